/*
 * Exercises the two filter editor screens, each opened on the filter at index 0 of the list it
 * edits. It checks what the save button writes into that filter and into the protobuf message
 * built from it. The species picker is driven by FilterScreens searches and row taps, and spinners
 * are set by position. Tier gates are checked by clicking a control and asserting that it stays
 * off. The PVP test also shows that leaving with back and confirming discards unsaved changes.
 */
package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import app.filters.FilterPokemonFormId;
import app.filters.IVSet;
import app.filters.MapPokemonFilter;
import app.filters.PvpMapPokemonFilter;
import app.filters.q_2;
import app.models.RaidTier;

@RunWith(RobolectricTestRunner.class)
public class SpawnsFiltersEditorsTest {
    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> editor) {
        // The index goes under the extra key read from string resources, so a filter must already
        // sit at index 0 before the editor opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.extra_spawns_filter_index), 0);
        return Robolectric.buildActivity(editor, intent).setup();
    }

    @Test
    public void pickerSearchAndLevelsLandInTheFilter() throws Exception {
        FilterScreens.signIn(RaidTier.BRONZE);
        q_2.c.snipeMapPokemonFilters.mapPokemonFilters.add(new MapPokemonFilter("a"));
        SpawnsFiltersEditActivity editor = open(SpawnsFiltersEditActivity.class).get();

        editor.pokemonCheck.performClick();
        editor.pokemonButton.performClick();
        // Searching "CHAR" must leave exactly one row; tapping it selects the species that the
        // saved set holds as id 4, form 0.
        FilterScreens.tapRow(FilterScreens.search("CHAR", 1), 0);
        // Clearing the search shows all 3 rows again, and the earlier pick survives, so confirming
        // still shows "Selected: 1".
        FilterScreens.search("", 3);
        FilterScreens.clickYes();
        assertEquals("Selected: 1", editor.pokemonSelectedText.getText().toString());

        editor.levelCheck.performClick();
        // Level positions start at 1: position 9 stores levelMin 10 and position 29 stores
        // levelMax 30.
        editor.levelMinSpinner.setSelection(9);
        editor.levelMaxSpinner.setSelection(29);
        // An empty CP field keeps its stored value; the save still goes through.
        editor.combatPointsMinEdit.setText("");
        editor.combatPointsMaxEdit.setText("800");
        editor.findViewById(R.id.spawnsFiltersEditSaveButton).performClick();

        MapPokemonFilter filter = q_2.c.snipeMapPokemonFilters.mapPokemonFilters.get(0);
        assertTrue(editor.isFinishing());
        assertTrue(filter.filterPokemonId);
        assertEquals(Set.of(new FilterPokemonFormId(4, 0)), filter.pokemonIdList);
        assertEquals(10, filter.levelMin);
        assertEquals(30, filter.levelMax);
        // 1 is the value the new filter already held, since the empty field left cpMin unchanged.
        assertEquals(1, filter.cpMin);
        assertEquals(800, filter.cpMax);
        // toProto carries the chosen species id into the message, and for this filter the CP
        // multiplier flag comes out true.
        TelmeLioProtobuf.MapPokemonFilterV3 sent = filter.toProto();
        assertEquals(4, sent.getPokemonId(0).getPokedexId());
        assertTrue(sent.getFilterCpMultiplier());
    }

    @Test
    public void levelNeedsBronze() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        q_2.c.snipeMapPokemonFilters.mapPokemonFilters.add(new MapPokemonFilter("a"));
        SpawnsFiltersEditActivity editor = open(SpawnsFiltersEditActivity.class).get();

        // At Basic the level check box refuses to turn on, and its spinner stays disabled.
        editor.levelCheck.performClick();
        assertFalse(editor.levelCheck.isChecked());
        assertFalse(editor.levelMinSpinner.isEnabled());
    }

    @Test
    public void pvpEditorSavesSpeciesLeagueAndIvSetsOrDiscardsAndGatesGender() throws Exception {
        FilterScreens.signIn(RaidTier.SILVER);
        q_2.c.snipeMapPokemonFilters.pvpMapPokemonFilters.add(new PvpMapPokemonFilter("p"));
        SpawnsFiltersPVPEditActivity discarded = open(SpawnsFiltersPVPEditActivity.class).get();
        discarded.findViewById(R.id.spawnsFiltersPVPEditLeagueUltraRadioButton).performClick();
        // Back with an unsaved Ultra choice asks before discarding; yes finishes the editor, and
        // the stored pvpLeague stays 0.
        discarded.getOnBackPressedDispatcher().onBackPressed();
        FilterScreens.clickYes();
        assertTrue(discarded.isFinishing());
        assertEquals(0, q_2.c.snipeMapPokemonFilters.pvpMapPokemonFilters.get(0).pvpLeague);

        SpawnsFiltersPVPEditActivity editor = open(SpawnsFiltersPVPEditActivity.class).get();
        editor.findViewById(R.id.spawnsFiltersPVPEditPokemonButton).performClick();
        // "pika" must leave one row, which is saved as species id 25, form 0.
        FilterScreens.tapRow(FilterScreens.search("pika", 1), 0);
        FilterScreens.clickYes();
        editor.findViewById(R.id.spawnsFiltersPVPEditLeagueUltraRadioButton).performClick();
        // At Silver the gender check box also stays off, and the saved filter keeps filterGender
        // false.
        editor.genderCheck.performClick();
        assertFalse(editor.genderCheck.isChecked());
        editor.specificIvCheck.performClick();
        // IV positions equal the values, so 15, 14 and 13 are added as the set shown as
        // "15/14/13".
        editor.specificIvAtkSpinner.setSelection(15);
        editor.specificIvDefSpinner.setSelection(14);
        editor.specificIvStaSpinner.setSelection(13);
        editor.specificIvAddButton.performClick();
        assertEquals("15/14/13", ((TextView) editor.specificIvSelectedList.getChildAt(0)
                .findViewById(R.id.specificIvSetTitleTextView)).getText().toString());
        editor.findViewById(R.id.spawnsFiltersPVPEditSaveButton).performClick();

        PvpMapPokemonFilter filter = q_2.c.snipeMapPokemonFilters.pvpMapPokemonFilters.get(0);
        assertTrue(editor.isFinishing());
        assertEquals(Set.of(new FilterPokemonFormId(25, 0)), filter.pokemonIdList);
        // Ultra league is stored as 2.
        assertEquals(2, filter.pvpLeague);
        assertTrue(filter.filterSpecificIv);
        assertFalse(filter.filterGender);
        assertEquals(Set.of(new IVSet(15, 14, 13)), filter.specificIvSet);
        TelmeLioProtobuf.PVPMapPokemonFilter sent = filter.toProto();
        assertEquals(25, sent.getPokemonId(0).getPokedexId());
    }
}
