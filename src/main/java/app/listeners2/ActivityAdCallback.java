/*
 * Reacts to full-screen events of a loaded rewarded ad for one of three host activities, picked by
 * an integer variant. setupAd in ActivityRewardedAdLoadCallback creates it with variant 0 for
 * AddCreditsActivity, 1 for InterstitialPleaseSubscribeActivity and 2 for MainActivity. Each event
 * casts the stored activity to its variant's type, then either clears that activity's ad field or
 * asks it to load another.
 */
package app.listeners2;

import com.renvirex.telmelio.activities.AddCreditsActivity;
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.activities.MainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ActivityAdCallback extends FullScreenContentCallback {
    /**
     * Values other than 0 and 1 fall into the MainActivity branch; a variant that does not match
     * the activity's real type throws ClassCastException at the cast.
     */
    public final int variant;
    public final LocalizedBaseActivity activity;

    public ActivityAdCallback(LocalizedBaseActivity localizedBaseActivity, int variant) {
        this.variant = variant;
        this.activity = localizedBaseActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int variant = this.variant;
        LocalizedBaseActivity localizedBaseActivity = this.activity;
        // Only variant 1 acts on dismissal, dropping the interstitial screen's reference to the ad
        // just closed.
        switch (variant) {
            case 0:
                return;
            case 1:
                ((InterstitialPleaseSubscribeActivity) localizedBaseActivity).rewardedAd = null;
                return;
            default:
                ((MainActivity) localizedBaseActivity).getClass();
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        // Variant 0 forgets its ad as soon as it is clicked; other variants ignore clicks.
        switch (this.variant) {
            case 0:
                ((AddCreditsActivity) this.activity).creditsRewardedAd = null;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int variant = this.variant;
        LocalizedBaseActivity localizedBaseActivity = this.activity;
        // When showing fails, variant 0 only clears its ad, while the other variants request a new
        // ad at once.
        switch (variant) {
            case 0:
                ((AddCreditsActivity) localizedBaseActivity).creditsRewardedAd = null;
                return;
            case 1:
                ((InterstitialPleaseSubscribeActivity) localizedBaseActivity).loadRewardedAd();
                return;
            default:
                ((MainActivity) localizedBaseActivity).loadRewardedAd();
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {}

    @Override
    public final void onAdImpression() {
        int variant = this.variant;
        LocalizedBaseActivity localizedBaseActivity = this.activity;
        // Variants other than 0 start loading the next ad on impression, while the current one is
        // still on screen.
        switch (variant) {
            case 0:
                return;
            case 1:
                ((InterstitialPleaseSubscribeActivity) localizedBaseActivity).loadRewardedAd();
                return;
            default:
                ((MainActivity) localizedBaseActivity).loadRewardedAd();
                return;
        }
    }
}
