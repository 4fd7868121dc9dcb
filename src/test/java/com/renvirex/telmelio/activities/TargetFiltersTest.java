package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.crypto.FilterBuilder;
import app.filters.CostumeKey;
import app.filters.RaidFilter;
import app.filters.q_2;
import app.models.RaidTier;

/** Quests, invasions, raids and max battles: what the backend offers is listed, and a choice is kept where the overlay reads it. */
@RunWith(RobolectricTestRunner.class)
public class TargetFiltersTest {
    /** The check box of the row of layout whose text ends with label. */
    private static CheckBox rowOf(LinearLayout layout, String label) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView text = layout.getChildAt(i).findViewById(R.id.listItemTextView);
            if (text == null) {
                text = layout.getChildAt(i).findViewById(R.id.listItemRaidCardTextView);
            }
            if (text.getText().toString().endsWith(label)) {
                CheckBox box = layout.getChildAt(i).findViewById(R.id.listItemCheckBox);
                return box != null ? box : layout.getChildAt(i).findViewById(R.id.listItemRaidCardCheckBox);
            }
        }
        throw new AssertionError(label);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.prefs_tag), 0);
    }

    private static String pref(int key) {
        return prefs().getString(RuntimeEnvironment.getApplication().getString(key), "");
    }

    @Test
    public void questChoicesAreSavedForTheQuestRequest() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        ActivityController<QuestsFiltersActivity> controller = Robolectric.buildActivity(QuestsFiltersActivity.class).setup();
        QuestsFiltersActivity activity = controller.get();
        FilterScreens.until(() -> activity.questRewardsLayout.getChildCount() == 4);
        assertEquals(4, activity.questTemplatesLayout.getChildCount());

        rowOf(activity.questTemplatesLayout, "challenge_catch_easy").performClick();
        rowOf(activity.questRewardsLayout, "7_25_598_0_1").performClick();
        controller.pause().stop().destroy();

        List<TelmeLioProtobuf.PokestopQuestFilter> sent = FilterBuilder.buildQuestFilters(
                pref(R.string.sp_quest_templates_list_tag), pref(R.string.sp_quest_rewards_list_tag), 0);
        assertEquals(2, sent.size());
        assertEquals("CHALLENGE_CATCH_EASY", sent.get(0).getTemplate());
        assertEquals(7, sent.get(1).getRewardType());
        assertEquals(598, sent.get(1).getRewardForm());

        QuestsFiltersActivity reopened = Robolectric.setupActivity(QuestsFiltersActivity.class);
        FilterScreens.until(() -> reopened.questRewardsLayout.getChildCount() == 4);
        assertTrue(rowOf(reopened.questRewardsLayout, "7_25_598_0_1").isChecked());
        assertEquals(false, rowOf(reopened.questRewardsLayout, "3_0_0_0_500").isChecked());
    }

    @Test
    public void invasionChoicesAreSavedForTheInvasionRequest() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        ActivityController<IncidentInvasionsFiltersActivity> controller =
                Robolectric.buildActivity(IncidentInvasionsFiltersActivity.class).setup();
        IncidentInvasionsFiltersActivity activity = controller.get();
        FilterScreens.until(() -> activity.charactersListLayout.getChildCount() == 3);

        rowOf(activity.charactersListLayout, "character_41").performClick();
        rowOf(activity.rewardsSlot1ListLayout, "147_0_0").performClick();
        rowOf(activity.rewardsSlot2ListLayout, "443_0_0").performClick();
        controller.pause().stop().destroy();

        assertEquals("41", pref(R.string.sp_incident_invasions_characters_list_tag));
        List<TelmeLioProtobuf.IncidentInvasionFilter> slot1 = FilterBuilder.buildInvasionFilters(
                "", pref(R.string.sp_incident_invasions_rewards_slot1_list_tag), 1);
        assertEquals(147, slot1.get(0).getRewardPokedexId());
        assertEquals("443_0_0", pref(R.string.sp_incident_invasions_rewards_slot2_list_tag));

        IncidentInvasionsFiltersActivity reopened = Robolectric.setupActivity(IncidentInvasionsFiltersActivity.class);
        FilterScreens.until(() -> reopened.charactersListLayout.getChildCount() == 3);
        assertTrue(rowOf(reopened.charactersListLayout, "character_41").isChecked());
        assertTrue(rowOf(reopened.rewardsSlot2ListLayout, "443_0_0").isChecked());
    }

    @Test
    public void raidBossAndHotRaidChoicesGoIntoTheConfigs() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        ActivityController<RaidsFiltersActivity> controller = Robolectric.buildActivity(RaidsFiltersActivity.class).setup();
        RaidsFiltersActivity activity = controller.get();
        FilterScreens.until(() -> activity.raidBossListLayout.getChildCount() == 4);

        rowOf(activity.raidBossListLayout, "raid_boss_68_0_0").performClick();
        activity.hotnessSlider.setProgress(3);
        activity.findViewById(R.id.raidsFiltersSecondsRemainingStepPlus).performClick();
        activity.findViewById(R.id.raidsFiltersSecondsRemainingStepPlus).performClick();
        activity.findViewById(R.id.raidsFiltersSecondsRemainingStepMinus).performClick();
        assertEquals("1", activity.secondsRemainingStepNumber.getText().toString());
        controller.pause().stop().destroy();

        List<RaidFilter> bosses = q_2.c.raidFilters.bossIdList;
        assertEquals(1, bosses.size());
        TelmeLioProtobuf.RaidFilter sent = bosses.get(0).toProto();
        assertEquals(68, sent.getPokemonId().getPokedexId());
        assertEquals(TelmeLioProtobuf.RaidHotness.HOT, q_2.c.raidFilters.hotRaidFilter.toProto().getMinRaidHotness());
        assertEquals(1, q_2.c.raidFilters.hotRaidFilter.lastLobbyExpirationAfter);
        assertTrue(FilterScreens.savedConfigs().contains("\"minHotness\":3"));

        RaidsFiltersActivity reopened = Robolectric.setupActivity(RaidsFiltersActivity.class);
        FilterScreens.until(() -> reopened.raidBossListLayout.getChildCount() == 4);
        assertTrue(rowOf(reopened.raidBossListLayout, "raid_boss_68_0_0").isChecked());
        assertEquals(3, reopened.hotnessSlider.getProgress());
    }

    @Test
    public void maxBattleBossChosenInThePickerGoesIntoTheConfigs() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        ActivityController<StationBattlesFiltersActivity> controller =
                Robolectric.buildActivity(StationBattlesFiltersActivity.class).setup();
        StationBattlesFiltersActivity activity = controller.get();
        FilterScreens.until(() -> activity.bosses.size() == 3);

        activity.findViewById(R.id.stationBattleFiltersSelectButton).performClick();
        FilterScreens.tapRow(FilterScreens.search("94_0_0", 1), 0);
        FilterScreens.clickYes();
        assertEquals("Selected: 1", activity.stationBattleFiltersSelectedTitle.getText().toString());
        controller.pause().stop().destroy();

        assertEquals(new CostumeKey(94, 0, 0), q_2.c.stationBattleFilters.bossIdList.get(0).pokemonId);
        assertEquals(94, q_2.c.stationBattleFilters.bossIdList.get(0).pokemonId.toProto().getPokedexId());

        StationBattlesFiltersActivity reopened = Robolectric.setupActivity(StationBattlesFiltersActivity.class);
        FilterScreens.until(() -> reopened.bosses.size() == 3);
        assertEquals("Selected: 1", reopened.stationBattleFiltersSelectedTitle.getText().toString());
    }
}
