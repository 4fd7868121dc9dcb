/*
 * Builds one tappable text row per package in the subscription offering, sorted by product id, and
 * appends each row to the profile screen's offerings layout. Each row shows the localized product
 * id and the formatted price, and its click listener gets the package, its Google product id and a
 * list of collected Google product ids.
 */
package app.listeners2

import android.widget.TextView
import com.renvirex.telmelio.activities.ProfileActivity
import com.renvirex.telmelio.api.ApiService
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.models.googleProduct

class RevenueCatOfferingsHandler(private val activity: ProfileActivity, private val service: ApiService) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        val packages = mutableListOf<String>()

        offerings.getOffering("telmelio_subscription_offering")?.availablePackages?.sortedBy { it.product.id }?.forEach { pack ->
            val button = TextView(activity).apply {
                text = "${activity.localize(pack.product.id)} - ${pack.product.price.formatted}"
                setPadding(32, 32, 32, 16)
            }

            // The same list instance goes to every listener and keeps growing through the loop. A
            // package without a Google product adds nothing to the list and gets a null id.
            pack.product.googleProduct?.let { packages.add(it.productId) }
            val productId = pack.product.googleProduct?.productId
            button.setOnClickListener(ProfileProductClickListener(activity, service, pack, productId, packages))
            activity.revenuecatOfferingsLinearLayout.addView(button)
        }
    }
}
