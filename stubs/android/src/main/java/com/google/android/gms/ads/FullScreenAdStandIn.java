// Part of the Google Mobile Ads stand-in, with no counterpart in the SDK: what its full-screen ads
// (RewardedAd, InterstitialAd) share. Showing runs the callbacks a seen ad runs, in order (shown,
// impression, the reward if any, dismissed), once; showing it again fails. Nothing is displayed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shown) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                return;
            }
            shown = true;
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
