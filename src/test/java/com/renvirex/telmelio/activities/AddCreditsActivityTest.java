/*
 * Opens the add credits screen as a signed-in guest and checks the shown balance and the three
 * offered packs. It then clicks the watch-ad button and waits until the balance text changes to
 * the value the backend reports.
 */
package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.state.AppState;
import testing.Await;
import testing.TestEnv;

/** Add credits: the packs on offer, and the balance read again after a watched ad. */
@RunWith(RobolectricTestRunner.class)
public class AddCreditsActivityTest {
    @Before
    public void signIn() throws Exception {
        TestEnv.signInGuest(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aWatchedAdRefreshesTheBalance() throws Exception {
        // The local balance is set before the activity is built, so the first text shows 5; the
        // later 0 can only come from the backend's answer.
        AppState.user.balance = 5;
        AddCreditsActivity activity = Robolectric.buildActivity(AddCreditsActivity.class).setup().get();
        // Runs the work already posted to the main looper so the balance and pack rows are filled
        // before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Credits: 5", activity.creditsTextView.getText().toString());
        assertEquals(3, activity.creditPackLinearLayout.getChildCount());
        assertEquals("telmelio_credits_100 - €0.99",
                ((TextView) activity.creditPackLinearLayout.getChildAt(0)).getText().toString());

        // The ad flow finishes asynchronously, so the test polls the text instead of asserting
        // right after the click.
        activity.findViewById(com.renvirex.telmelio.R.id.creditsWatchAdButton).performClick();
        // the backend answers with the balance it knows
        Await.until(() -> activity.creditsTextView.getText().toString().equals("Credits: 0"));
    }
}
