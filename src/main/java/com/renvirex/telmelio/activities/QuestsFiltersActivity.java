/*
 * Lets the user pick quest templates and rewards to filter by, and stores both choices as
 * comma-joined strings in private shared preferences. onCreate builds a protobuf Retrofit client
 * that sends the stored access token, loads the saved selections into two insertion-ordered sets,
 * then asynchronously requests the available quests and hands this activity to
 * PokestopQuestsCallback. The sets are written back in onPause and onStop, but only while the
 * changed flag is set.
 */
package com.renvirex.telmelio.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.api.ApiService;

import kotlin.text.StringsKt;

import java.util.LinkedHashSet;

import app.network.ResponseChecks;

import app.listeners2.LocalizedBaseActivity;
import common.PokestopQuestsCallback;

import okhttp3.OkHttpClient;

import app.network.AuthInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.protobuf.ProtoConverterFactory;

import kotlin.collections.CollectionsKt;

import app.state.AppState;

import app.callbacks.LifecycleCallback;

import kotlin.jvm.internal.Intrinsics;

public final class QuestsFiltersActivity extends LocalizedBaseActivity {

    /**
     * Filled from the comma-separated preference string. A LinkedHashSet drops repeats and keeps
     * first-seen order, so a stored "a,b,a" becomes a then b and is saved back as "a,b". An empty
     * stored string splits into one empty entry.
     */
    public final LinkedHashSet questTemplates = new LinkedHashSet();
    public final LinkedHashSet questRewards = new LinkedHashSet();

    public Retrofit retrofit;
    public LinearLayout questTemplatesLayout;
    public LinearLayout questRewardsLayout;

    /**
     * Gates saveFilters: while this is false, pausing or stopping writes nothing back.
     */
    public boolean changed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quests_filters);

        // AppState.accessToken must be set before this screen opens; a null token throws here,
        // before any network setup.
        String accessToken = AppState.accessToken;
        if (accessToken == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accessToken");
            throw null;
        }

        Retrofit.Builder retrofitBuilder = ResponseChecks.retrofitBuilder("https://api.service.example/")
                .addConverterFactory(ProtoConverterFactory.create());
        // Every request through this client carries the access token via AuthInterceptor, and the
        // Retrofit instance below is bound to this client.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(accessToken))
                .build();
        Intrinsics.checkNotNullExpressionValue(okHttpClient, "Builder()\n              \u2026\n                .build()");
        Retrofit retrofit = retrofitBuilder
                .client(okHttpClient)
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "builder.build()");

        this.retrofit = retrofit;

        View templatesLayoutView = findViewById(R.id.questTemplatesListLayout);
        Intrinsics.checkNotNullExpressionValue(templatesLayoutView, "findViewById(R.id.questTemplatesListLayout)");
        questTemplatesLayout = (LinearLayout) templatesLayoutView;

        View rewardsLayoutView = findViewById(R.id.questRewardsListLayout);
        Intrinsics.checkNotNullExpressionValue(rewardsLayoutView, "findViewById(R.id.questRewardsListLayout)");
        questRewardsLayout = (LinearLayout) rewardsLayoutView;

        // Registering with this activity as the lifecycle owner lets the dispatcher drop the
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new LifecycleCallback(this, 5));

        SharedPreferences preferences = getSharedPreferences(getString(R.string.prefs_tag), MODE_PRIVATE);
        String templatesString = preferences.getString(getString(R.string.sp_quest_templates_list_tag), "");
        // Splitting on "," with a limit of 0 keeps every piece, including empty ones between
        // consecutive commas.
        questTemplates.addAll(CollectionsKt.toList(StringsKt.split(
                templatesString == null ? "" : templatesString,
                new String[]{","}, false, 0)));
        String rewardsString = preferences.getString(getString(R.string.sp_quest_rewards_list_tag), "");
        questRewards.addAll(CollectionsKt.toList(StringsKt.split(
                rewardsString != null ? rewardsString : "",
                new String[]{","}, false, 0)));

        Retrofit apiRetrofit = this.retrofit;
        if (apiRetrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
            throw null;
        }
        // The request is queued only after both sets are loaded, so the stored selections are
        // already in place when the response is handled.
        apiRetrofit.create(ApiService.class).availablePokestopQuests().enqueue(
                new PokestopQuestsCallback(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Runs again in onStop when both events fire; each write replaces the stored strings, so
        // repeating it gives the same result.
        saveFilters(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        saveFilters(this);
    }

    public final void saveFilters(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences(getString(R.string.prefs_tag), MODE_PRIVATE).edit();
        if (changed) {
            editor.putString(getString(R.string.sp_quest_templates_list_tag),
                    CollectionsKt.joinToString(questTemplates, ",", "", "", -1, "...", null));
            editor.putString(getString(R.string.sp_quest_rewards_list_tag),
                    CollectionsKt.joinToString(questRewards, ",", "", "", -1, "...", null));
        }
        // apply writes asynchronously and is reached even when nothing was put.
        editor.apply();
    }
}
