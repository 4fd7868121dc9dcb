// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.rewarded.RewardedAd): a load
// always delivers an ad; showing it runs the callbacks of a watched rewarded ad (FullScreenAdStandIn),
// the reward among them.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAdStandIn {
    /**
     * One shared item with no amount or type, unlike the SDK's RewardItem.
     */
    private static final RewardItem REWARD = new RewardItem() {};

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    /** There is no ad server to call back, so the options go nowhere. */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {}

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(() -> listener.onUserEarnedReward(REWARD));
    }
}
