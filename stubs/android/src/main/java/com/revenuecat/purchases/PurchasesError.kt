// Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases.PurchasesError,
// PurchasesErrorCode).
package com.revenuecat.purchases

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage)"
}

/**
 * This enum has one code only, where the SDK's PurchasesErrorCode has many.
 */
enum class PurchasesErrorCode {
    PurchaseNotAllowedError,
}
