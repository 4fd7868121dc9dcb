package app.listeners2

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity
import com.renvirex.telmelio.api.ApiService

/**
 * The reward of the subscribe prompt's rewarded ad: the watched ad lets the user go on. Variant 0
 * is the prompt's button, 1 its "no ad yet" dialog.
 */
class RewardWatchListener(
    private val activity: InterstitialPleaseSubscribeActivity,
    private val apiService: ApiService,
    private val variant: Int
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Both variants proceed the same way. This runs only once the reward is earned, not when
        // the ad is closed early.
        activity.proceed(apiService, true)
    }
}
