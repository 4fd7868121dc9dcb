package app.listeners2

import com.revenuecat.purchases.PurchasesError

/** The error path of a purchase: a purchase that does not go through changes nothing. */
object PurchaseCallbacks {
    @JvmField
    val onPurchaseError: (PurchasesError, Boolean) -> Unit = { _, _ -> }
}
