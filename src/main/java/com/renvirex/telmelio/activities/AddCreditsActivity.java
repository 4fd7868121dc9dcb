/*
 * Builds a token-carrying ApiService, shows the balance held in AppState.user, lists the credit
 * packs through the RevenueCat offerings and loads a rewarded ad in the background. The watch-ad
 * button shows the ad only once creditsRewardedAd has been set. The activity is its own reward
 * listener: on a reward it fetches the user again, so that updateCreditsText can show the new
 * balance. RevenueCat is configured for the user before Purchases.getSharedInstance is called.
 */
package com.renvirex.telmelio.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.renvirex.telmelio.R;
import com.renvirex.telmelio.api.ApiService;
import com.revenuecat.purchases.ListenerConversionsCommonKt;
import com.revenuecat.purchases.Purchases;

import app.listeners2.CreditPackLoader;
import app.listeners2.ActivityRewardedAdLoadCallback;
import app.listeners2.LocalizedBaseActivity;
import app.listeners2.UserFetchCallback;
import app.network.ResponseChecks;
import app.state.AppState;
import okhttp3.OkHttpClient;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * The balance, the credit packs on offer (CreditPackLoader) and a rewarded ad. After a purchase
 * (UserFetchCallback) or a reward the balance is read again from the backend, which credits both.
 */
public class AddCreditsActivity extends LocalizedBaseActivity implements OnUserEarnedRewardListener {
    public static final int REQUEST_CODE = 0;

    public RewardedAd creditsRewardedAd;
    public LinearLayout creditPackLinearLayout;
    public TextView creditsTextView;
    public ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credits);

        // The token is read once here, so a token set later is not carried by this service.
        apiService = ResponseChecks.createService(AppState.accessToken, new OkHttpClient.Builder(), "client",
                ResponseChecks.retrofitBuilder("https://api.service.example/").addConverterFactory(ProtoConverterFactory.create()),
                "retrofit", ApiService.class);

        creditsTextView = findViewById(R.id.creditsTextView);
        creditPackLinearLayout = findViewById(R.id.creditPackLinearLayout);
        updateCreditsText();

        // Only Google users have purchases set up at login
        AppState.user.configureRevenueCat(this);
        ListenerConversionsCommonKt.getOfferingsWith(Purchases.getSharedInstance(), (kotlin.jvm.functions.Function1) app.listeners2.JsonConfigLambda.ERROR_LOGGER_TWO,
                new CreditPackLoader(this, apiService));

        // The load is asynchronous, and nothing in this class assigns creditsRewardedAd, so the
        // watch button depends on the field being set once a load completes.
        RewardedAd.load(this, getString(R.string.ad_rewarded_add_credits_id), new AdRequest.Builder().build(),
                new ActivityRewardedAdLoadCallback(this, 0));
        findViewById(R.id.creditsWatchAdButton).setOnClickListener(view -> {
            // A tap before an ad is there does nothing and shows no message.
            if (creditsRewardedAd != null) {
                creditsRewardedAd.show(this, this);
            }
        });
    }

    public void updateCreditsText() {
        // Shows the balance AppState.user holds at the moment of the call, so it has to run again
        // after the user is fetched.
        creditsTextView.setText("Credits: " + AppState.user.balance);
    }

    public String creditPackLabel(String productId) {
        return localize(productId);
    }

    /** The ad's verification options name the user, so the backend credits the reward. */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Nothing is added locally; the fetched user reaches UserFetchCallback together with this
        // activity.
        apiService.getUser().enqueue(new UserFetchCallback(this));
    }
}
