package com.renvirex.telmelio.activities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.renvirex.telmelio.api.ApiService;

import app.listeners2.LocalizedBaseActivity;

public class InterstitialPleaseSubscribeActivity extends LocalizedBaseActivity {
    // The members the prompt's listeners read (FilterClickListener 0, ActivityClickListener 0,
    // RewardWatchListener); the screen itself is filled in with the main screen.
    public static final int REQUEST_CODE = 0;

    /** The loaded rewarded ad, null until one has loaded. */
    public RewardedAd rewardedAdLoader;

    public void loadRewardedAd() {
        RewardedAd.load(this, "rewarded", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAdLoader = ad;
            }
        });
    }

    /** Goes on past the prompt; watchedAd tells that a rewarded ad was watched to the end. */
    public void proceed(ApiService apiService, boolean watchedAd) {
        finish();
    }
}
