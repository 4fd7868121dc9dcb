/*
 * Receives the outcome of a rewarded-ad load for AddCreditsActivity (variant 0),
 * InterstitialPleaseSubscribeActivity (1) or MainActivity (any other value). On success, setupAd
 * tags the ad with the signed-in user's id for server-side verification. It stores the ad on the
 * activity where that activity has a field for it, and attaches an ActivityAdCallback with the
 * matching variant so later show events reach the same activity. Success and failure both reset
 * the in-progress flag for variants 1 and 2, and failure clears the stored ad for variants 0 and
 * 1. AppState.user must be set before a load completes.
 */
package app.listeners2;

import com.renvirex.telmelio.activities.AddCreditsActivity;
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.activities.MainActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import app.models.User;
import app.state.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityRewardedAdLoadCallback extends RewardedAdLoadCallback {
    /**
     * Selects the host activity type; the stored activity is cast to it, so the pair must match.
     */
    public final int variant;
    public final LocalizedBaseActivity activity;

    public ActivityRewardedAdLoadCallback(LocalizedBaseActivity localizedBaseActivity, int variant) {
        this.variant = variant;
        this.activity = localizedBaseActivity;
    }

    public final void setupAd(RewardedAd ad) {
        int variant = this.variant;
        LocalizedBaseActivity localizedBaseActivity = this.activity;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                ServerSideVerificationOptions.Builder optionsBuilder = new ServerSideVerificationOptions.Builder();
                // The user id goes into the ServerSideVerificationOptions, so the reward
                // verification request for this ad carries it.
                User user = AppState.user;
                if (user != null) {
                    optionsBuilder.userId = user.userId;
                    ad.setServerSideVerificationOptions(new ServerSideVerificationOptions(optionsBuilder));
                    AddCreditsActivity addCreditsActivity = (AddCreditsActivity) localizedBaseActivity;
                    addCreditsActivity.creditsRewardedAd = ad;
                    ad.setFullScreenContentCallback(new ActivityAdCallback(addCreditsActivity, 0));
                    return;
                }
                // Reached when AppState.user is null: the Kotlin helper throws
                // UninitializedPropertyAccessException for "user", so the ad is neither stored nor
                // given a callback; the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(ad, "ad");
                ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
                User user2 = AppState.user;
                if (user2 != null) {
                    builder.userId = user2.userId;
                    ad.setServerSideVerificationOptions(new ServerSideVerificationOptions(builder));
                    InterstitialPleaseSubscribeActivity interstitialPleaseSubscribeActivity = (InterstitialPleaseSubscribeActivity) localizedBaseActivity;
                    interstitialPleaseSubscribeActivity.rewardedAd = ad;
                    ad.setFullScreenContentCallback(new ActivityAdCallback(interstitialPleaseSubscribeActivity, 1));
                    // Cleared only after the ad and its callback are in place, so the flag is
                    // false once a load has finished either way.
                    interstitialPleaseSubscribeActivity.adLoadStarted = false;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(ad, "ad");
                ServerSideVerificationOptions.Builder optionsBuilder2 = new ServerSideVerificationOptions.Builder();
                User user3 = AppState.user;
                if (user3 != null) {
                    optionsBuilder2.userId = user3.userId;
                    ad.setServerSideVerificationOptions(new ServerSideVerificationOptions(optionsBuilder2));
                    // MainActivity gets no stored ad here, only its ActivityAdCallback with
                    // variant 2 and the flag reset.
                    MainActivity mainActivity = (MainActivity) localizedBaseActivity;
                    mainActivity.getClass();
                    ad.setFullScreenContentCallback(new ActivityAdCallback(mainActivity, 2));
                    mainActivity.rewardAdRequested = false;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int variant = this.variant;
        LocalizedBaseActivity localizedBaseActivity = this.activity;
        // Failure mirrors the success path: variants 0 and 1 drop any ad reference, and variants 1
        // and 2 reset their load flag so it does not stay set after an error.
        switch (variant) {
            case 0:
                ((AddCreditsActivity) localizedBaseActivity).creditsRewardedAd = null;
                return;
            case 1:
                InterstitialPleaseSubscribeActivity interstitialPleaseSubscribeActivity = (InterstitialPleaseSubscribeActivity) localizedBaseActivity;
                interstitialPleaseSubscribeActivity.rewardedAd = null;
                interstitialPleaseSubscribeActivity.adLoadStarted = false;
                return;
            default:
                MainActivity mainActivity = (MainActivity) localizedBaseActivity;
                mainActivity.getClass();
                mainActivity.rewardAdRequested = false;
                return;
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        // Every variant takes the same path, because setupAd switches on the variant itself.
        switch (this.variant) {
            case 0:
                setupAd(ad);
                return;
            case 1:
                setupAd(ad);
                return;
            default:
                setupAd(ad);
                return;
        }
    }
}
