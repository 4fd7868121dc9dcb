// Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases.PurchasesConfiguration).
package com.revenuecat.purchases

import android.content.Context

/**
 * Unlike the SDK's, this keeps neither the context nor the API key.
 */
class PurchasesConfiguration(builder: Builder) {
    val appUserID: String? = builder.appUserID

    class Builder(val context: Context, val apiKey: String) {
        internal var appUserID: String? = null

        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }

        fun build() = PurchasesConfiguration(this)
    }
}
