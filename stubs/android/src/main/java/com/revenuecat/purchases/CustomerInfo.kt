// Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases.CustomerInfo, EntitlementInfos,
// EntitlementInfo): what the stand-in's Purchases reports about the user's entitlements.
package com.revenuecat.purchases

import java.util.Date

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo>
        get() = all.filterValues { it.isActive }
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val productIdentifier: String,
    val expirationDate: Date?,
)
