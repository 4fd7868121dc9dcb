/*
 * Checks the profile screen after a guest sign-in. Three offerings are listed with prices, and a
 * click changes the shown tier and AppState.user.tier only when that product is marked paid and
 * the server reports a new tier. The paid flags and server tiers are set through static test
 * hooks, so the After method resets both and the next test starts unpaid at Basic.
 */
package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.models.RaidTier;
import app.state.AppState;
import stubs.server.StubServer;
import testing.Await;
import testing.TestEnv;

/** The profile: the subscriptions on offer, and what a purchase does to the tier. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * The signed-in guest's selected profile, which the server is told to give a tier to in the
     * paid test.
     */
    private String profileId;

    @Before
    public void signIn() throws Exception {
        profileId = TestEnv.signInGuest(RuntimeEnvironment.getApplication()).getUser().getSelectedProfile();
    }

    @After
    public void unpaid() {
        // Both resets are needed because these values are held outside the test instance; without
        // them a later test could open already at Silver.
        Purchases.clearPaidForTest();
        StubServer.resetTiersForTest();
    }

    private static ProfileActivity openWithOfferings() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Runs queued main-thread work so the offerings loaded during setup are in the layout
        // before any entry is read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String entry(ProfileActivity activity, int index) {
        // Each offerings child is read as a TextView whose text is the product id, a dash and the
        // price; a child of another type throws ClassCastException.
        return ((TextView) activity.revenuecatOfferingsLinearLayout.getChildAt(index)).getText().toString();
    }

    @Test
    public void theOfferingsAreListedAndAnUnpaidPurchaseLeavesTheTier() {
        ProfileActivity activity = openWithOfferings();
        assertEquals("Tier: Basic", activity.profileTierTextView.getText().toString());
        assertEquals(3, activity.revenuecatOfferingsLinearLayout.getChildCount());
        assertEquals("telmelio_tier1_bronze - €1.99", entry(activity, 0));
        assertTrue(entry(activity, 2).endsWith("€6.99"));

        // The second offering is not marked paid in this test, so the tier label and the model
        // must both stay at Basic.
        activity.revenuecatOfferingsLinearLayout.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Tier: Basic", activity.profileTierTextView.getText().toString());
        assertEquals(RaidTier.BASIC, AppState.user.tier);
    }

    @Test
    public void aPaidPurchaseShowsTheNewTier() throws Exception {
        Purchases.markPaidForTest("telmelio_tier2_silver");
        // the backend learns of the purchase from the store; its stand-in takes the tier from the test
        StubServer.setTierForTest(profileId, "SILVER");
        ProfileActivity activity = openWithOfferings();

        activity.revenuecatOfferingsLinearLayout.getChildAt(1).performClick();
        // The new tier arrives asynchronously, so the label is polled until it reads Silver rather
        // than checked after a single looper idle.
        Await.until(() -> activity.profileTierTextView.getText().toString().equals("Tier: Silver"));
        assertEquals(RaidTier.SILVER, AppState.user.tier);
    }
}
