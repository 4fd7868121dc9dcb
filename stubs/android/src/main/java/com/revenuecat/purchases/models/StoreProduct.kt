// Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases.models.StoreProduct, Price,
// StoreTransaction, GoogleProrationMode).
package com.revenuecat.purchases.models

interface StoreProduct {
    val id: String
    val price: Price
}

/**
 * Only formatted is kept here; the SDK's Price also carries amountMicros and currencyCode.
 */
class Price(val formatted: String)

class StoreTransaction(val productIds: List<String>)

enum class GoogleProrationMode {
    IMMEDIATE_WITHOUT_PRORATION,
    IMMEDIATE_AND_CHARGE_PRORATED_PRICE,
}
