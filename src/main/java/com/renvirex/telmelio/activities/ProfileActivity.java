/*
 * Builds a token-carrying ApiService, fills the user id and the tier text from AppState.user, and
 * opens AddCreditsActivity from its button. RevenueCat is configured for the user first, because
 * the offerings are fetched through Purchases.getSharedInstance. The offerings reach
 * RevenueCatOfferingsHandler together with this activity and the service, while errors go to
 * ERROR_LOGGER_ONE.
 */
package com.renvirex.telmelio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.api.ApiService;
import com.revenuecat.purchases.ListenerConversionsCommonKt;
import com.revenuecat.purchases.Purchases;

import app.listeners2.LocalizedBaseActivity;
import app.listeners2.RevenueCatOfferingsHandler;
import app.network.ResponseChecks;
import app.state.AppState;
import okhttp3.OkHttpClient;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * The user, the tier and the subscriptions on offer with their prices; a tap on one starts its
 * purchase (RevenueCatOfferingsHandler). Also the way to the add-credits screen.
 */
public class ProfileActivity extends LocalizedBaseActivity {
    public TextView profileTierTextView;
    public LinearLayout revenuecatOfferingsLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        ApiService apiService = ResponseChecks.createService(AppState.accessToken, new OkHttpClient.Builder(), "client",
                ResponseChecks.retrofitBuilder("https://api.service.example/").addConverterFactory(ProtoConverterFactory.create()),
                "retrofit", ApiService.class);

        ((TextView) findViewById(R.id.profileUserTextView)).setText(AppState.user.userId);
        profileTierTextView = findViewById(R.id.profileTierTextView);
        // Shows the tier read at creation; a tier change while this screen stays open shows only
        // once the screen is created again.
        profileTierTextView.setText("Tier: ".concat(AppState.user.tier.getDisplayName()));
        revenuecatOfferingsLinearLayout = findViewById(R.id.revenuecatOfferingsLinearLayout);
        // Each tap starts a new AddCreditsActivity on top of this screen.
        findViewById(R.id.profileAddCreditsButton).setOnClickListener(view -> startActivity(new Intent(this, AddCreditsActivity.class)));

        // Only Google users have purchases set up at login
        AppState.user.configureRevenueCat(this);
        // The call is asynchronous. revenuecatOfferingsLinearLayout and profileTierTextView are
        // public and set before it, so they exist by the time the handler runs.
        ListenerConversionsCommonKt.getOfferingsWith(Purchases.getSharedInstance(), (kotlin.jvm.functions.Function1) app.listeners2.JsonConfigLambda.ERROR_LOGGER_ONE,
                new RevenueCatOfferingsHandler(this, apiService));
    }
}
