/*
 * Tests the login screen against the test backend started before each case. Every case opens the
 * screen with terms and privacy version 1 in its intent and the consent box ticked. A guest login
 * must reach MainActivity, store five secure keys and both accepted versions, and let a later
 * splash go straight to MainActivity. A Google login must open the account chooser, show a toast
 * on cancel and finish as a Google user once an account comes back. A refused guest must see the
 * error toast and stay on the screen.
 */
package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvirex.telmelio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.crypto.SecurePrefs;
import app.state.AppState;
import testing.Await;
import testing.TestEnv;

/** Job 2: the login screen's guest and Google logins, kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        TestEnv.start();
    }

    /** The login screen as the splash screen opens it on a first start, the terms ticked. */
    private LoginActivity loginScreen() {
        // Both extras carry version 1, which the guest test later expects in the preferences under
        // the terms and privacy keys.
        Intent intent = new Intent(context, LoginActivity.class)
                .putExtra(context.getString(R.string.extra_terms_of_service_tag), 1)
                .putExtra(context.getString(R.string.extra_privacy_policy_tag), 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.tosAndPrivacyCheckbox.setChecked(true);
        return login;
    }

    @Test
    public void guestLoginEndsOnMainAndTheNextStartSkipsLogin() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.buttonGuest).performClick();

        // peek leaves the intent queued, so the get on the next line still returns it.
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedPreferences secure = new SecurePrefs(context).prefs;
        // Passing the key as the assertion message names whichever of the five keys is missing.
        for (String key : new String[] {"user_id", "profile_id", "refresh_token", "user", "access_token"}) {
            assertNotNull(key, secure.getString(key, null));
        }
        // A guest is expected to get the nil UUID, 00000000-0000-0000-0000-000000000000, as its
        // user id.
        assertEquals(new UUID(0L, 0L).toString(), AppState.user.userId);
        assertNotNull(AppState.accessToken);
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.prefs_tag), Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt(context.getString(R.string.sp_terms_of_service_version_tag), 0));
        assertEquals(1, prefs.getInt(context.getString(R.string.sp_privacy_policy_version_tag), 0));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling for two seconds also runs main-looper tasks posted with a delay up to that long,
        // so the splash's delayed start happens inside the test.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Await.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleLoginOpensTheAccountChooserAndItsAccountEndsOnMainAsAGoogleUser() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.buttonGoogle).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.accounts.ChooseTypeAndAccountActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The request code is read back so both results below answer the same request the screen
        // made.
        int requestCode = shadowOf(login).getLastIntentSenderRequest().requestCode;

        // A cancelled result with no data must produce the toast "16: Cancelled by user." and
        // leave the screen open for another try.
        shadowOf(login).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("16: Cancelled by user.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // Only the account name extra is supplied; that alone must be enough to finish the login
        // as a Google user.
        shadowOf(login).callOnActivityResult(requestCode, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "someone@example.org"));
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(AppState.user.isGoogleUser());
    }

    @Test
    public void refusedLoginShowsItsMessageAndStays() throws Exception {
        // The backend refuses a guest whose profile id is the nil UUID.
        new SecurePrefs(context).saveProfileId(new UUID(0L, 0L).toString());
        LoginActivity login = loginScreen();
        login.findViewById(R.id.buttonGuest).performClick();

        // The test waits for any toast first, then checks its exact text, because the refusal
        // arrives asynchronously.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unexpected Error (702)", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returning null shows that nothing was launched after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
