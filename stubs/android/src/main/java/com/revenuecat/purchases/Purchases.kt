// Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases.Purchases), which cannot be had
// here. It answers unpaid: no entitlement is active and no purchase goes through. Only a test may
// mark a product paid (markPaidForTest); nothing in the app calls that.
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class Purchases private constructor(val appUserID: String?) {

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        post { callback.onReceived(customerInfo()) }
    }

    internal fun getOfferings(onSuccess: (Offerings) -> Unit) {
        // The offerings are fixed here; the SDK fetches them from RevenueCat's servers.
        post { onSuccess(OFFERINGS) }
    }

    internal fun purchase(params: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit,
                          onSuccess: (StoreTransaction?, CustomerInfo) -> Unit) {
        val productId = params.packageToPurchase.product.id
        post {
            if (productId in paidForTest) {
                onSuccess(StoreTransaction(listOf(productId)), customerInfo())
            } else {
                onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "The stand-in store sells nothing."), false)
            }
        }
    }

    private fun customerInfo(): CustomerInfo {
        // The expiry is dated 30 days from each call, so it moves on every read; the SDK reports
        // the store's date.
        val expires = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))
        val active = paidForTest.mapNotNull { productId ->
            ENTITLEMENTS[productId]?.let { it to EntitlementInfo(it, true, productId, expires) }
        }
        return CustomerInfo(EntitlementInfos(active.toMap()))
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    companion object {
        private const val SUBSCRIPTIONS = "telmelio_subscription_offering"
        private const val CREDIT_PACKS = "telmelio_credit_pack_offering"

        // Subscriptions (ids sort from the lowest tier up) and the entitlement each one unlocks.
        private val ENTITLEMENTS = mapOf(
            "telmelio_tier1_bronze" to "telmelio_bronze",
            "telmelio_tier2_silver" to "telmelio_silver",
            "telmelio_tier3_gold" to "telmelio_gold",
        )

        private val OFFERINGS = Offerings(mapOf(
            offering(SUBSCRIPTIONS, "telmelio_tier1_bronze" to "€1.99", "telmelio_tier2_silver" to "€3.99",
                "telmelio_tier3_gold" to "€6.99"),
            offering(CREDIT_PACKS, "telmelio_credits_100" to "€0.99", "telmelio_credits_500" to "€3.99",
                "telmelio_credits_1200" to "€7.99"),
        ))

        private val paidForTest: MutableSet<String> = ConcurrentHashMap.newKeySet()
        private var instance: Purchases? = null

        private fun offering(id: String, vararg products: Pair<String, String>) =
            id to Offering(id, products.map { (productId, price) -> Package(GoogleStoreProduct(productId, Price(price))) })

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration.appUserID).also { instance = it }

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "Purchases is not configured: call Purchases.configure first")

        /** For tests only: the product counts as paid, so its entitlement is active and buying it succeeds. */
        @JvmStatic
        fun markPaidForTest(productId: String) {
            paidForTest += productId
        }

        /** For tests only: every product is unpaid again. */
        @JvmStatic
        fun clearPaidForTest() {
            paidForTest.clear()
        }
    }
}
