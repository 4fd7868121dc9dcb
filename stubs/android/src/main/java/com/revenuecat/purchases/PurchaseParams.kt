// Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases.PurchaseParams).
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.GoogleProrationMode

class PurchaseParams(builder: Builder) {
    val packageToPurchase: Package = builder.packageToPurchase
    val oldProductId: String? = builder.oldProductId
    val googleProrationMode: GoogleProrationMode? = builder.googleProrationMode

    /**
     * The SDK's builder also takes a StoreProduct; this stub's takes only a Package.
     */
    class Builder(val activity: Activity, val packageToPurchase: Package) {
        internal var oldProductId: String? = null
        internal var googleProrationMode: GoogleProrationMode? = null

        fun oldProductId(oldProductId: String) = apply { this.oldProductId = oldProductId }

        fun googleProrationMode(googleProrationMode: GoogleProrationMode) =
            apply { this.googleProrationMode = googleProrationMode }

        fun build() = PurchaseParams(this)
    }
}
