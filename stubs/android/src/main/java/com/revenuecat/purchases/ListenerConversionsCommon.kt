// Stand-in for the RevenueCat billing SDK's lambda helpers
// (com.revenuecat.purchases.ListenerConversionsCommonKt): they hand on to the stand-in Purchases.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreTransaction

fun Purchases.getOfferingsWith(onError: (error: PurchasesError) -> Unit, onSuccess: (offerings: Offerings) -> Unit) {
    // onError is never called here; the SDK calls it when offerings fail to load.
    getOfferings(onSuccess)
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: StoreTransaction?, customerInfo: CustomerInfo) -> Unit,
) {
    purchase(purchaseParams, onError, onSuccess)
}
