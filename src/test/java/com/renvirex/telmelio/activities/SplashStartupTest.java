/*
 * Runs the splash screen up to its first routing decision and checks which activity it starts. The
 * startup reply is controlled through system properties under stubs.server, and the user's state
 * through sign-in, secure prefs and accepted policy versions. Each test starts from TestEnv.start
 * with an empty gamemaster, so downloaded data can be detected. The After method clears the
 * properties so that a forced update, maintenance or terms version does not carry into the next
 * test.
 */
package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.renvirex.telmelio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.cache.GamemasterStore;
import app.crypto.SecurePrefs;
import app.listeners2.LocalizedBaseActivity;
import app.models.Gamemaster;
import app.state.AppState;
import testing.Await;
import testing.TestEnv;

/** Job 1: the splash screen waits 2 s, asks Startup and routes by its reply. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartupTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        TestEnv.start();
        // Starts from a gamemaster with no Pokémon, so the terms test can tell that startup filled
        // it.
        GamemasterStore.gamemaster = new Gamemaster(0L, new ArrayList<>());
    }

    @After
    public void defaultServer() {
        System.clearProperty("stubs.server.appVersion");
        System.clearProperty("stubs.server.maintenance");
        System.clearProperty("stubs.server.termsOfService");
    }

    /** Starts the app and returns the screen Startup routes to. */
    private Intent start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock 2 s forward, so delayed splash work runs without real
        // waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The route is chosen after an asynchronous reply, so the test polls until some activity
        // has been started and then takes it.
        Await.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private void acceptVersions(int terms, int privacy) {
        // apply updates the in-memory prefs at once, so the splash sees these versions even before
        // they reach disk.
        context.getSharedPreferences(context.getString(R.string.prefs_tag), Context.MODE_PRIVATE).edit()
                .putInt(context.getString(R.string.sp_terms_of_service_version_tag), terms)
                .putInt(context.getString(R.string.sp_privacy_policy_version_tag), privacy)
                .apply();
    }

    @Test
    public void storedUserLogsInByToken() throws Exception {
        TestEnv.signInGuest(context);
        // A stored user id sends the splash down the token login path; the route to MainActivity
        // and a changed token show that it logged in.
        new SecurePrefs(context).saveUserId(UUID.randomUUID().toString());
        acceptVersions(1, 1);
        String oldToken = AppState.accessToken;

        Intent next = start();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(AppState.accessToken);
        assertNotEquals(oldToken, AppState.accessToken);
    }

    @Test
    public void changedTermsGoToLoginWithTheNewVersionsAndStoreTheStartupData() throws Exception {
        TestEnv.signInGuest(context);
        acceptVersions(1, 1);
        // Server terms version 2 against an accepted 1 forces login, which receives the server's
        // versions: 2 for terms and 1 for privacy.
        System.setProperty("stubs.server.termsOfService", "2");

        Intent next = start();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(context.getString(R.string.extra_terms_of_service_tag), 0));
        assertEquals(1, next.getIntExtra(context.getString(R.string.extra_privacy_policy_tag), 0));
        // Startup data is stored even on the way to login: the gamemaster in its prefs and in
        // GamemasterStore, and a localized-strings timestamp for the current locale.
        assertNotNull(context.getSharedPreferences("flymg_gamemaster_prefs", Context.MODE_PRIVATE).getString("gm", null));
        assertTrue(GamemasterStore.gamemaster.pokemon.size() > 0);
        String locale = Locale.getDefault().toString();
        assertTrue(context.getSharedPreferences("LocalizedStrings", Context.MODE_PRIVATE)
                .getLong(LocalizedBaseActivity.timestampKey(locale), 0) > 0);
    }

    @Test
    public void newVersionGoesToUpdate() throws Exception {
        // With no sign-in, an app version property of 70 alone routes to UpdateActivity.
        System.setProperty("stubs.server.appVersion", "70");

        assertEquals(UpdateActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void maintenanceGoesToError() throws Exception {
        System.setProperty("stubs.server.maintenance", "true");

        assertEquals(ErrorActivity.class.getName(), start().getComponent().getClassName());
    }
}
