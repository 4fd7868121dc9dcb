// Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases.models.GoogleStoreProduct and
// its extension property StoreProduct.googleProduct, GoogleStoreProductKt.getGoogleProduct in Java).
package com.revenuecat.purchases.models

class GoogleStoreProduct(val productId: String, override val price: Price) : StoreProduct {
    override val id: String
        get() = productId
}

val StoreProduct.googleProduct: GoogleStoreProduct?
    get() = this as? GoogleStoreProduct
