package com.renvirex.telmelio.activities;

import android.app.AlertDialog;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.R;
import com.renvirex.telmelio.api.ApiService;

import app.listeners2.ActivityClickListener;
import app.listeners2.FilterClickListener;
import app.listeners2.InterstitialActionListener;
import app.listeners2.ActivityRewardedAdLoadCallback;
import app.listeners2.InterstitialClickListener;
import app.listeners2.LocalizedBaseActivity;
import app.network.ResponseChecks;
import app.state.AppState;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * Shown by the overlay when the service is not allowed to go on: watch a rewarded ad and go on,
 * go to the profile to subscribe, or stop the service.
 */
public class InterstitialPleaseSubscribeActivity extends LocalizedBaseActivity
        implements Callback<TelmeLioProtobuf.TelmeLioStartServiceAPIResponse> {
    public static final int REQUEST_CODE = 0;

    public RewardedAd rewardedAd;
    public boolean adLoadStarted;
    public ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_please_subscribe);

        apiService = ResponseChecks.createService(AppState.accessToken, new OkHttpClient.Builder(), "client",
                ResponseChecks.retrofitBuilder("https://api.service.example/").addConverterFactory(ProtoConverterFactory.create()),
                "retrofit", ApiService.class);

        findViewById(R.id.subscribeWatchAdButton).setOnClickListener(new InterstitialClickListener(this, apiService, 1));
        // Both buttons share one service, so every StartService of this screen goes out with the
        // token read in onCreate.
        findViewById(R.id.subscribeContinueButton).setOnClickListener(new InterstitialClickListener(this, apiService, 0));
        findViewById(R.id.subscribeProfileButton).setOnClickListener(new InterstitialActionListener(this, 0));
        findViewById(R.id.subscribeStopButton).setOnClickListener(new InterstitialActionListener(this, 1));

        loadRewardedAd();
    }

    public void loadRewardedAd() {
        // The flag stays set while a load is pending, so no second request starts.
        if (!adLoadStarted) {
            adLoadStarted = true;
            RewardedAd.load(this, getString(R.string.ad_rewarded_service_id), new AdRequest.Builder().build(),
                    new ActivityRewardedAdLoadCallback(this, 1));
        }
    }

    /**
     * After a watched ad the backend opens another stretch of service time (StartService), then the
     * prompt closes. Without a reward the prompt only closes; the overlay asks again if the service
     * is still not allowed.
     */
    public void proceed(ApiService apiService, boolean rewarded) {
        if (!rewarded) {
            finish();
            return;
        }
        // The profile is read when the reward arrives, not when the screen opened.
        apiService.startService(TelmeLioProtobuf.TelmeLioStartServiceAPIRequest.newBuilder()
                .setVersion(69)
                .setProfileId(AppState.user.selectedProfile).build()).enqueue(this);
    }

    /** No ad is loaded yet: try again (showing the ad or loading one), or subscribe. */
    public void onRewardedAdUnavailable() {
        // Retry runs with the same apiService as the buttons; the other button leads to the
        // profile, as the subscribe button does.
        new AlertDialog.Builder(this)
                .setTitle(R.string.subscribe_no_ad_title)
                .setMessage(R.string.subscribe_no_ad_message)
                .setPositiveButton(R.string.subscribe_no_ad_retry, new FilterClickListener(0, this, apiService))
                .setNegativeButton(R.string.subscribe_profile, new ActivityClickListener(this, 0))
                .show();
    }

    @Override
    public void onResponse(Call<TelmeLioProtobuf.TelmeLioStartServiceAPIResponse> call,
                           Response<TelmeLioProtobuf.TelmeLioStartServiceAPIResponse> response) {
        // Any HTTP status closes the prompt, an error status as well; only a failure to get a
        // response keeps it open.
        finish();
    }

    @Override
    public void onFailure(Call<TelmeLioProtobuf.TelmeLioStartServiceAPIResponse> call, Throwable throwable) {
        // The prompt stays open, so the user can still choose another way on.
        throwable.printStackTrace();
    }
}
