// Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases.Offerings, Offering, Package):
// the products the stand-in's Purchases offers.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
}

class Offering(val identifier: String, val availablePackages: List<Package>)

class Package(val product: StoreProduct)
