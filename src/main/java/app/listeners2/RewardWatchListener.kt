package app.listeners2

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity
import com.renvirex.telmelio.api.ApiService

/** The subscribe prompt's rewarded ad was watched to the end (variants 0 and 1): go on past the prompt. */
class RewardWatchListener(
    private val activity: InterstitialPleaseSubscribeActivity,
    private val apiService: ApiService,
    private val variant: Int
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        activity.proceed(apiService, true)
    }
}
