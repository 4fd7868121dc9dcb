/*
 * Routes clicks from the subscription interstitial by variant. Variant 0 continues through the
 * activity's proceed call with the API service and a false flag. Any other variant shows the
 * activity's loaded rewarded ad and hands reward handling to RewardWatchListener, or calls
 * onRewardedAdUnavailable when no ad is loaded.
 */
package app.listeners2;

import android.view.View;

import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.api.ApiService;

import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialClickListener implements View.OnClickListener {
    public final int variant;
    public final InterstitialPleaseSubscribeActivity activity;
    /**
     * Passed to proceed in variant 0 and to RewardWatchListener otherwise; only the variant 0 path
     * checks it for null.
     */
    public final ApiService apiService;

    public InterstitialClickListener(InterstitialPleaseSubscribeActivity interstitialPleaseSubscribeActivity, ApiService apiService, int i) {
        this.variant = i;
        this.activity = interstitialPleaseSubscribeActivity;
        this.apiService = apiService;
    }

    @Override
    public final void onClick(View view) {
        Unit result;
        int variant = this.variant;
        ApiService apiService = this.apiService;
        InterstitialPleaseSubscribeActivity interstitialPleaseSubscribeActivity = this.activity;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(interstitialPleaseSubscribeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(apiService, "apiService");
                interstitialPleaseSubscribeActivity.proceed(apiService, false);
                return;
            default:
                Intrinsics.checkNotNullParameter(interstitialPleaseSubscribeActivity, "this$0");
                // The ad field is read at click time, so an ad that finished loading after this
                // listener was created is still shown.
                RewardedAd rewardedAd = interstitialPleaseSubscribeActivity.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.show(interstitialPleaseSubscribeActivity, new RewardWatchListener(interstitialPleaseSubscribeActivity, apiService, 0));
                    // result serves only as a flag: Unit when an ad was shown, null when none was
                    // loaded.
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                // No rewarded ad was loaded
                if (result == null) {
                    interstitialPleaseSubscribeActivity.onRewardedAdUnavailable();
                    return;
                }
                return;
        }
    }
}
