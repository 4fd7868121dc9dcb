package app.listeners2

import com.renvirex.telmelio.activities.AddCreditsActivity
import com.renvirex.telmelio.activities.ProfileActivity
import com.renvirex.telmelio.api.ApiService
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

/**
 * Runs when a purchase completes and reloads the user for the activity that
 * started it. This class takes in 3 parameters: the [ApiService] instance, the
 * activity that initiated the purchase (either [AddCreditsActivity] or [ProfileActivity]),
 * and a flag selecting which of the two it is (0 for credits, anything else for the profile).
 */
class PurchaseCompletionHandler(
    private val api: ApiService,
    private val activity: LocalizedBaseActivity,
    private val type: Int
) : Function2<StoreTransaction?, CustomerInfo, Unit> {

    /**
     * Neither the transaction nor the customer info is read. The user is fetched again from the
     * API instead.
     */
    override operator fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        when(type) {
            0 -> { // credits
                // Update user data after credit purchase
                val userCallback = UserFetchCallback(activity as AddCreditsActivity)
                api.getUser().enqueue(userCallback)
            }
            else -> { // profile
                // Update user data after a purchase from the profile
                val userCallback = ProfileUserCallback(activity as ProfileActivity)
                api.getUser().enqueue(userCallback)
            }
        }
    }
}
