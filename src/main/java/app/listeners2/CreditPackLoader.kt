package app.listeners2

import android.widget.TextView
import com.renvirex.telmelio.activities.AddCreditsActivity
import com.renvirex.telmelio.api.ApiService
import com.revenuecat.purchases.Offerings

/**
 * A callback that lists the packages of the credit pack offering in the [AddCreditsActivity],
 * one clickable entry per package.
 */
class CreditPackLoader(
    private val activity: AddCreditsActivity,
    private val api: ApiService
) : Function1<Offerings, Unit> {

    override operator fun invoke(offerings: Offerings) {
        // A missing offering or a null package list adds nothing. Entries are appended to the
        // layout without clearing it first.
        offerings.getOffering("telmelio_credit_pack_offering")?.availablePackages?.let { packages ->
            for (pack in packages) {
                val button = TextView(activity).apply {
                    // label of the pack followed by its price
                    text = activity.creditPackLabel(pack.product.id) + " - " + pack.product.price.formatted
                    setPadding(32, 32, 32, 16)
                    // Each entry starts the purchase of its own package when tapped.
                    setOnClickListener(PurchaseClickListener(activity, pack, api))
                }

                activity.creditPackLinearLayout.addView(button)
            }
        }
    }
}
