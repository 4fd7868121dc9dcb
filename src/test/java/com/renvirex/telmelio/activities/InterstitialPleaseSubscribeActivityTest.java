/*
 * Checks the subscribe prompt's three buttons with a signed-in guest, building a fresh activity
 * through open() for each case. A watched ad must end with the activity finishing, which is
 * awaited because it happens asynchronously. The profile button must start ProfileActivity. The
 * stop button must stop TelmeLioService and finish the prompt. With no ad loaded, the watch-ad
 * button shows a dialog whose negative button leads to the profile.
 */
package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.services.TelmeLioService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Await;
import testing.TestEnv;

/** The subscribe prompt: watch an ad and go on, go to the profile, or stop the service. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialPleaseSubscribeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        TestEnv.signInGuest(app);
    }

    private static InterstitialPleaseSubscribeActivity open() {
        // setup() runs the activity through create, start and resume, so its buttons are laid out
        // and clickable.
        return Robolectric.buildActivity(InterstitialPleaseSubscribeActivity.class).setup().get();
    }

    @Test
    public void aWatchedAdLetsTheServiceGoOn() throws Exception {
        InterstitialPleaseSubscribeActivity activity = open();
        activity.findViewById(R.id.subscribeWatchAdButton).performClick();
        Await.until(activity::isFinishing);
    }

    @Test
    public void theProfileAndTheStopButtons() {
        open().findViewById(R.id.subscribeProfileButton).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second prompt is built for the stop case so its finishing state is checked on an
        // activity no other click has touched.
        InterstitialPleaseSubscribeActivity activity = open();
        activity.findViewById(R.id.subscribeStopButton).performClick();
        // getNextStoppedService returns the intent the activity passed to stopService, so the
        // component name shows which service was stopped.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(TelmeLioService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAdTheDialogOffersTheProfile() {
        InterstitialPleaseSubscribeActivity activity = open();
        // the ad failed to load or was already shown
        activity.rewardedAd = null;
        activity.findViewById(R.id.subscribeWatchAdButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog it is the negative button, not the positive one, that leads to
        // ProfileActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's follow-up work is posted to the main looper and only runs once it is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(ProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
