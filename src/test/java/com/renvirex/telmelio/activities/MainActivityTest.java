/*
 * Robolectric tests of MainActivity with a signed-in guest and fresh configs. Settings typed in
 * one activity must survive a pause and show again in a new one, and bad input must be handled on
 * pause. Further cases cover the preset, target and deep-link dialogs, intent mode with its app
 * list, and Start with every permission granted or with an outdated version. The rest check Stop
 * against a running service, the drawer's three items, and that only the BASIC tier shows the
 * banner.
 */
package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.services.TelmeLioService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.filters.Configs;
import app.filters.q_2;
import app.models.RaidTier;
import app.state.AppState;
import testing.Await;
import testing.Overlay;
import testing.TestEnv;

/** The main screen: settings, dialogs, Start and Stop, the drawer, the ads of the free tier. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // The configs are reset before the guest signs in, so whatever the sign-in path reads sees
        // defaults, never the previous test's settings.
        q_2.c = new Configs(null, 15);
        TestEnv.signInGuest(app);
    }

    @After
    public void serverDefaults() {
        // Clears the app version that anOutdatedVersionOpensTheUpdateScreen sets, so later tests
        // get the stub server's default again.
        System.clearProperty("stubs.server.appVersion");
    }

    /**
     * The controller is returned instead of the activity so tests can drive pause, stop and resume
     * themselves.
     */
    private static ActivityController<MainActivity> open() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void settingsAreSavedOnPauseAndShownAgain() {
        ActivityController<MainActivity> controller = open();
        MainActivity activity = controller.get();
        activity.geofenceCustomRadioButton.performClick();
        activity.geofenceCenterEditText.setText("40.7, -74.0");
        activity.geofenceRadiusEditText.setText("5000");
        activity.findViewById(R.id.interactionModeClipboardRadioButton).performClick();
        // Pausing is what saves the screen's fields; the stop only completes the lifecycle.
        controller.pause().stop();

        // a new process starts from what was saved
        q_2.c = new Configs(null, 15);
        // The new activity must rebuild every field from what was saved, not from the defaults
        // just put in c.
        MainActivity again = open().get();
        assertTrue(again.geofenceCustomRadioButton.isChecked());
        assertTrue(again.geofenceCenterEditText.isEnabled());
        // The centre comes back reformatted with six decimals and no space: "40.7, -74.0" reads
        // back as "40.700000,-74.000000".
        assertEquals("40.700000,-74.000000", again.geofenceCenterEditText.getText().toString());
        assertEquals("5000", again.geofenceRadiusEditText.getText().toString());
        assertEquals(R.id.interactionModeClipboardRadioButton, again.interactionModeRadioGroup.getCheckedRadioButtonId());
        assertEquals(View.GONE, again.deepLinkTextView.getVisibility());
    }

    @Test
    public void aBadCentreKeepsTheSavedOneAndABadRadiusResets() {
        ActivityController<MainActivity> controller = open();
        MainActivity activity = controller.get();
        activity.geofenceCenterEditText.setText("48.85,2.35");
        activity.geofenceRadiusEditText.setText("750");
        // This first pause stores a valid centre of 48.85, 2.35 and a radius of 750 as the
        // baseline.
        controller.pause().resume();
        activity.geofenceCenterEditText.setText(" 12.0,13.0");
        activity.geofenceRadiusEditText.setText("12a");
        // On the second pause, the centre with a leading space is rejected and the saved one kept.
        // The radius "12a" goes back to 2000, not to the 750 saved before.
        controller.pause();

        // A delta of 0 demands the exact saved doubles, not approximations.
        assertEquals(48.85, q_2.c.globalConfigs.customGeofenceLatitude, 0);
        assertEquals(2.35, q_2.c.globalConfigs.customGeofenceLongitude, 0);
        assertEquals(2000, q_2.c.globalConfigs.customGeofenceRadius);
    }

    @Test
    public void dialogsSetThePresetTheTargetAndTheDeepLink() {
        MainActivity activity = open().get();
        activity.geofenceCustomRadioButton.performClick();
        activity.geofencePresetButton.performClick();
        // Item 1 of the preset list must fill both the centre and a 10000 radius.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("51.507400,-0.127800", activity.geofenceCenterEditText.getText().toString());
        assertEquals("10000", activity.geofenceRadiusEditText.getText().toString());

        activity.findViewById(R.id.targetChangeButton).performClick();
        AlertDialog targetDialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioGroup targets = (RadioGroup) shadowOf(targetDialog).getView();
        ((RadioButton) targets.getChildAt(3)).setChecked(true);
        targetDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Raids", activity.telmelioTargetPickTextView.getText().toString());
        assertEquals(4, q_2.c.globalConfigs.telmelioTarget);
        // With target 4 chosen, the filters button opens RaidsFiltersActivity.
        activity.findViewById(R.id.targetFiltersButton).performClick();
        assertEquals(RaidsFiltersActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        String url = "https://maps.example/go?ll={coords}";
        // Text that is not a URL is refused with the toast "Invalid URL" and leaves the shown link
        // unchanged; the placeholder URL that follows is accepted as typed.
        editDeepLink(activity, "not a url");
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast());
        editDeepLink(activity, url);
        assertEquals(url, activity.deepLinkTextView.getText().toString());
        activity.deepLinkResetButton.performClick();
        // Confirming the reset dialog with its positive button restores default_deeplink_string.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.default_deeplink_string), activity.deepLinkTextView.getText().toString());
    }

    /**
     * The dialog's view is an EditText. The main looper is idled after the positive click so the
     * dialog's result reaches the screen before the caller checks it.
     */
    private static void editDeepLink(MainActivity activity, String text) {
        activity.deepLinkEditButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void intentModeShowsTheAppListWhosePickGetsTheTeleportAndAMissingAppFallsBackToTheFirst() throws Exception {
        q_2.c.globalConfigs.telmelioInteractionMode = 1;
        q_2.c.globalConfigs.telmelioInteractionModeIntentApp = "com.example.removed";
        // Interaction mode 1 with an app package that is not installed is stored through q_2.T
        // before the screen opens.
        q_2.T(app, RaidTier.BASIC);
        ActivityController<MainActivity> controller = open();
        MainActivity activity = controller.get();

        assertEquals(View.VISIBLE, activity.intentAppSpinner.getVisibility());
        assertEquals(View.GONE, activity.deepLinkTextView.getVisibility());
        // A stored app missing from the list falls back to position 0. The pause then writes
        // position 0's package back in place of the missing one.
        assertEquals(0, activity.intentAppSpinner.getSelectedItemPosition());
        controller.pause();
        assertEquals("com.theappninjas.fakegpsjoystick", q_2.c.globalConfigs.telmelioInteractionModeIntentApp);

        controller.resume();
        activity.intentAppSpinner.setSelection(1);
        controller.pause();
        // After position 1 is picked and saved, tapping the overlay must launch a geo: intent
        // aimed at the package in position 1.
        Overlay.tap(Overlay.start().get());
        Intent teleport = shadowOf(app).getNextStartedActivity();
        assertEquals("geo", teleport.getData().getScheme());
        assertEquals("com.lexa.fakegps", teleport.getPackage());
    }

    /**
     * Grants the overlay permission, turns on the GPS provider and grants fine location and
     * notifications, the conditions the Start tests rely on.
     */
    private void allowStart() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void startStartsTheServiceWithTheCooldownAfterTheInterstitial() throws Exception {
        allowStart();
        MainActivity activity = open().get();
        assertTrue(activity.startButton.isEnabled());
        assertFalse(activity.stopButton.isEnabled());
        activity.startButton.performClick();

        Await.until(() -> shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(TelmeLioService.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getString(R.string.service_telmelio_start), intent.getAction());
        // a profile that never teleported: no cooldown position, 7,320,000 ms since the last one
        assertEquals(0.0, intent.getDoubleExtra(activity.getString(R.string.extra_cooldown_lat_tag), -1), 0);
        assertEquals(0.0, intent.getDoubleExtra(activity.getString(R.string.extra_cooldown_lng_tag), -1), 0);
        long since = intent.getLongExtra(activity.getString(R.string.extra_cooldown_ms_tag), 0);
        // The cooldown time must lie 7,320,000 ms, that is 122 minutes, before now, within a
        // 60,000 ms tolerance for the test's own run time.
        assertEquals(System.currentTimeMillis() - 7_320_000L, since, 60_000);
    }

    @Test
    public void anOutdatedVersionOpensTheUpdateScreen() throws Exception {
        // The stub server reports version 70 so the app counts as outdated. Start must then open
        // UpdateActivity and finish instead of starting the service.
        System.setProperty("stubs.server.appVersion", "70");
        allowStart();
        MainActivity activity = open().get();
        activity.startButton.performClick();

        Await.until(activity::isFinishing);
        assertEquals(UpdateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void stopStopsTheRunningService() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, TelmeLioService.class);
        // Listing TelmeLioService among the running services is enough for the screen to show
        // Running and disable Start.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        MainActivity activity = open().get();
        assertEquals("Running", activity.statusStatusTextView.getText().toString());
        assertFalse(activity.startButton.isEnabled());

        activity.stopButton.performClick();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(TelmeLioService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void theDrawerOpensTheProfileTheCommunityAndLogsOut() {
        MainActivity activity = open().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.menu_profile, 0);
        assertEquals(ProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Intent community = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_discord_server)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registering an app for the community link's VIEW intent gives the intent somewhere to
        // resolve, so the drawer item can start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(community, browser);
        activity.navigationView.getMenu().performIdentifierAction(R.id.menu_discord, 0);
        // Comparing the data checks that exactly the community link was opened.
        assertEquals(community.getData(), shadowOf(app).getNextStartedActivity().getData());

        activity.navigationView.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        SharedPreferences secure = app.getSharedPreferences("telmelio_secure_prefs", Context.MODE_PRIVATE);
        // Logging out must remove profile_id and refresh_token from the secure preferences.
        assertFalse(secure.contains("profile_id"));
        assertFalse(secure.contains("refresh_token"));
        SharedPreferences prefs = app.getSharedPreferences(activity.getString(R.string.prefs_tag), Context.MODE_PRIVATE);
        // The terms version must be reset to 0, not removed; a default of -1 makes a missing key
        // fail.
        assertEquals(0, prefs.getInt(activity.getString(R.string.sp_terms_of_service_version_tag), -1));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheFreeTierSeesTheBanner() {
        AppState.user.tier = RaidTier.BASIC;
        // Each open builds a new activity, so each banner check reflects the tier set just before
        // it.
        assertEquals(View.VISIBLE, open().get().mAdView.getVisibility());
        AppState.user.tier = RaidTier.BRONZE;
        assertEquals(View.GONE, open().get().mAdView.getVisibility());
    }
}
