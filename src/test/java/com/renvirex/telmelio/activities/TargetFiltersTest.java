/*
 * Covers four target filter screens whose choices are loaded from the backend. Each test signs in
 * at Basic and waits until the list reaches its expected size. It then ticks rows found by label,
 * closes the activity through its lifecycle, and opens a fresh one to see the choices restored.
 * Last, it starts the overlay through the Overlay helper and expects the given coordinates back
 * from that target's request.
 */
package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirex.telmelio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.filters.q_2;
import app.models.RaidTier;
import testing.Await;
import testing.Overlay;

/**
 * Quests, invasions, raids and max battles: what the backend offers is listed, and a choice is saved
 * and is what the overlay's next request for that target sends. From Alexanderplatz, each choice's
 * nearest point is not the nearest point of the target.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetFiltersTest {
    /** The check box of the row of layout whose text ends with label. */
    private static CheckBox rowOf(LinearLayout layout, String label) {
        // Rows are scanned in order and the first label ending with the text wins, so a suffix
        // shared by two labels picks the earlier row.
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView text = layout.getChildAt(i).findViewById(R.id.listItemTextView);
            // Plain rows and raid card rows use different view ids; a row with neither text view
            // throws NullPointerException on the next line.
            if (text == null) {
                text = layout.getChildAt(i).findViewById(R.id.listItemRaidCardTextView);
            }
            if (text.getText().toString().endsWith(label)) {
                CheckBox box = layout.getChildAt(i).findViewById(R.id.listItemCheckBox);
                return box != null ? box : layout.getChildAt(i).findViewById(R.id.listItemRaidCardCheckBox);
            }
        }
        // No match fails the test with the missing label as the message.
        throw new AssertionError(label);
    }

    @Test
    public void questChoicesGoIntoTheOverlaysQuestRequest() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        ActivityController<QuestsFiltersActivity> controller = Robolectric.buildActivity(QuestsFiltersActivity.class).setup();
        QuestsFiltersActivity activity = controller.get();
        // Rows appear only after the backend reply, so the test waits for all 4 reward rows before
        // touching either layout.
        Await.until(() -> activity.questRewardsLayout.getChildCount() == 4);
        assertEquals(4, activity.questTemplatesLayout.getChildCount());

        rowOf(activity.questTemplatesLayout, "challenge_catch_easy").performClick();
        rowOf(activity.questRewardsLayout, "7_25_598_0_1").performClick();
        // Closing the activity before reopening means the ticks must come back from stored state,
        // not from the old views.
        controller.pause().stop().destroy();

        QuestsFiltersActivity reopened = Robolectric.setupActivity(QuestsFiltersActivity.class);
        Await.until(() -> reopened.questRewardsLayout.getChildCount() == 4);
        assertTrue(rowOf(reopened.questRewardsLayout, "7_25_598_0_1").isChecked());
        // A reward that was never ticked must still be unticked after reopening.
        assertEquals(false, rowOf(reopened.questRewardsLayout, "3_0_0_0_500").isChecked());

        // The nearest quest, 52.5244,13.4103, has neither.
        Overlay.tapAndExpect(Overlay.start().get(), 2, 0, 2, "52.5186,13.4081");
    }

    @Test
    public void invasionChoicesGoIntoTheOverlaysInvasionRequest() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        ActivityController<IncidentInvasionsFiltersActivity> controller =
                Robolectric.buildActivity(IncidentInvasionsFiltersActivity.class).setup();
        IncidentInvasionsFiltersActivity activity = controller.get();
        Await.until(() -> activity.charactersListLayout.getChildCount() == 3);

        rowOf(activity.charactersListLayout, "character_41").performClick();
        // Each reward slot has its own layout, so labels are looked up slot by slot.
        rowOf(activity.rewardsSlot1ListLayout, "147_0_0").performClick();
        rowOf(activity.rewardsSlot2ListLayout, "443_0_0").performClick();
        // Same close-and-reopen pattern as the quest test, so character and slot 2 ticks must come
        // back from stored state.
        controller.pause().stop().destroy();

        IncidentInvasionsFiltersActivity reopened = Robolectric.setupActivity(IncidentInvasionsFiltersActivity.class);
        Await.until(() -> reopened.charactersListLayout.getChildCount() == 3);
        assertTrue(rowOf(reopened.charactersListLayout, "character_41").isChecked());
        assertTrue(rowOf(reopened.rewardsSlot2ListLayout, "443_0_0").isChecked());

        // The nearest invasion, 52.5221,13.4131, is character 4's.
        Overlay.tapAndExpect(Overlay.start().get(), 3, 0, 2, "52.5106,13.4012");
    }

    @Test
    public void raidBossAndHotRaidChoicesGoIntoTheOverlaysHotRaidRequest() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        ActivityController<RaidsFiltersActivity> controller = Robolectric.buildActivity(RaidsFiltersActivity.class).setup();
        RaidsFiltersActivity activity = controller.get();
        Await.until(() -> activity.raidBossListLayout.getChildCount() == 4);

        rowOf(activity.raidBossListLayout, "raid_boss_68_0_0").performClick();
        // Hotness 2 is saved as minHotness 2 in the configs.
        activity.hotnessSlider.setProgress(2);
        activity.findViewById(R.id.raidsFiltersSecondsRemainingStepPlus).performClick();
        activity.findViewById(R.id.raidsFiltersSecondsRemainingStepPlus).performClick();
        // The step starts at 0, so two pluses and one minus leave 1, which is stored as
        // lastLobbyExpirationAfter 1.
        activity.findViewById(R.id.raidsFiltersSecondsRemainingStepMinus).performClick();
        assertEquals("1", activity.secondsRemainingStepNumber.getText().toString());
        controller.pause().stop().destroy();

        // Checked after destroy, when the step value has reached the filter object and the hotness
        // value the saved configs.
        assertEquals(1, q_2.c.raidFilters.hotRaidFilter.lastLobbyExpirationAfter);
        assertTrue(FilterScreens.savedConfigs().contains("\"minHotness\":2"));

        RaidsFiltersActivity reopened = Robolectric.setupActivity(RaidsFiltersActivity.class);
        Await.until(() -> reopened.raidBossListLayout.getChildCount() == 4);
        assertTrue(rowOf(reopened.raidBossListLayout, "raid_boss_68_0_0").isChecked());
        assertEquals(2, reopened.hotnessSlider.getProgress());

        // On the hot raids tab: the nearest raid, 52.5252,13.3959, is boss 68's but very cold; the
        // nearest at least cold, 52.5048,13.4147, is boss 6's.
        Overlay.tapAndExpect(Overlay.start().get(), 4, 1, 2, "48.1306,11.5814");
    }

    @Test
    public void maxBattleBossChosenInThePickerGoesIntoTheOverlaysRequest() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        ActivityController<StationBattlesFiltersActivity> controller =
                Robolectric.buildActivity(StationBattlesFiltersActivity.class).setup();
        StationBattlesFiltersActivity activity = controller.get();
        // Max battle bosses are held in a list rather than shown as rows, so readiness means that
        // list reaching 3.
        Await.until(() -> activity.bosses.size() == 3);

        activity.findViewById(R.id.stationBattleFiltersSelectButton).performClick();
        // Searching "6_0_0" must leave one row; tapping it and confirming selects that boss.
        FilterScreens.tapRow(FilterScreens.search("6_0_0", 1), 0);
        FilterScreens.clickYes();
        assertEquals("Selected: 1", activity.stationBattleFiltersSelectedTitle.getText().toString());
        controller.pause().stop().destroy();

        StationBattlesFiltersActivity reopened = Robolectric.setupActivity(StationBattlesFiltersActivity.class);
        Await.until(() -> reopened.bosses.size() == 3);
        // The count label is rebuilt from stored state when the screen reopens.
        assertEquals("Selected: 1", reopened.stationBattleFiltersSelectedTitle.getText().toString());

        // The nearest max battle, 52.5289,13.4156, is boss 94's.
        Overlay.tapAndExpect(Overlay.start().get(), 6, 0, 2, "52.5145,13.4002");
    }
}
