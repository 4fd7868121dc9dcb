/*
 * Drives the spawn filter list screen through its buttons, switches and dialogs, and checks the
 * filter lists under q_2.c.snipeMapPokemonFilters and the saved configs text. Each test signs in
 * at a tier through FilterScreens and may seed the lists before the activity is created, so that
 * it builds one row per filter. Normal and PVP filters keep separate lists and separate layouts.
 * The tests check that adds, deletes and imports land in the right list, that the tier caps how
 * many filters are enabled, and that export and import run through document intents answered
 * against a shadow content resolver.
 */
package com.renvirex.telmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.renvirex.telmelio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import app.filters.MapPokemonFilter;
import app.filters.MapPokemonFilters;
import app.filters.PvpMapPokemonFilter;
import app.filters.q_2;
import app.models.RaidTier;

@RunWith(RobolectricTestRunner.class)
public class SpawnsFiltersActivityTest {
    /**
     * Looked up on each call rather than kept in a field, so the test reads whatever q_2.c holds
     * at that moment.
     */
    private final MapPokemonFilters filters() {
        return q_2.c.snipeMapPokemonFilters;
    }

    /**
     * Any element that is not a MapPokemonFilter is cast to PvpMapPokemonFilter, so another type
     * throws ClassCastException; list order is kept, so whole lists can be compared.
     */
    private static List<String> titles(List<?> list) {
        return list.stream().map(f -> f instanceof MapPokemonFilter ? ((MapPokemonFilter) f).title : ((PvpMapPokemonFilter) f).title)
                .collect(Collectors.toList());
    }

    /**
     * Rows are the section layout's children in list order, so index n is the row of filter n in
     * that section's list.
     */
    private static View row(SpawnsFiltersActivity activity, boolean pvp, int index) {
        LinearLayout section = pvp ? activity.spawnsPVPFiltersActivityLinearLayout : activity.spawnsFiltersActivityLinearLayout;
        return section.getChildAt(index);
    }

    @Test
    public void addGivesNumberedNamesAndIsSaved() throws Exception {
        FilterScreens.signIn(RaidTier.BRONZE);
        SpawnsFiltersActivity activity = Robolectric.setupActivity(SpawnsFiltersActivity.class);

        activity.findViewById(R.id.spawnsFiltersAddButton).performClick();
        activity.findViewById(R.id.spawnsFiltersAddButton).performClick();
        activity.findViewById(R.id.spawnsPVPFiltersAddButton).performClick();

        // Two adds give "Spawn" then "Spawn 0": the first add takes the bare name and the next a
        // numbered one. The PVP list names its own filters starting from "PVP".
        assertEquals(List.of("Spawn", "Spawn 0"), titles(filters().mapPokemonFilters));
        assertEquals(List.of("PVP"), titles(filters().pvpMapPokemonFilters));
        assertEquals(2, activity.spawnsFiltersActivityLinearLayout.getChildCount());
        assertEquals(1, activity.spawnsPVPFiltersActivityLinearLayout.getChildCount());
        // The configs are JSON text, so a title is matched as its exact key and value; both new
        // filters must already be saved right after the clicks.
        assertTrue(FilterScreens.savedConfigs().contains("\"title\":\"Spawn 0\""));
        assertTrue(FilterScreens.savedConfigs().contains("\"title\":\"PVP\""));
    }

    @Test
    public void enablingStopsAtTheTierLimit() throws Exception {
        FilterScreens.signIn(RaidTier.BASIC);
        for (String title : new String[]{"a", "b", "c"}) {
            filters().mapPokemonFilters.add(new MapPokemonFilter(title));
        }
        // The three seeded filters start enabled; disabling the third leaves two enabled, which is
        // the Basic limit this test works against.
        filters().mapPokemonFilters.get(2).enabled = false;
        SpawnsFiltersActivity activity = Robolectric.setupActivity(SpawnsFiltersActivity.class);
        // Taken after setup, so the switch shows the disabled state of filter index 2.
        Switch third = row(activity, false, 2).findViewById(R.id.spawnsFilterSwitch);

        // Refused twice: the count must not drop on a refusal, or the second try gets through.
        third.performClick();
        third.performClick();
        assertFalse(third.isChecked());
        assertFalse(filters().mapPokemonFilters.get(2).enabled);
        assertEquals(2, activity.getFilterCount());
        assertEquals("Filter limit reached for your subscription tier", ShadowToast.getTextOfLatestToast());

        // Nothing new while the limit is full; the PVP list needs Bronze anyway.
        activity.findViewById(R.id.spawnsFiltersAddButton).performClick();
        activity.findViewById(R.id.spawnsPVPFiltersAddButton).performClick();
        // Size 3 shows the normal add was refused while the limit was full; the PVP list stays
        // empty because Basic is below Bronze.
        assertEquals(3, filters().mapPokemonFilters.size());
        assertEquals(0, filters().pvpMapPokemonFilters.size());

        ((Switch) row(activity, false, 0).findViewById(R.id.spawnsFilterSwitch)).performClick();
        // The click just before turns off the first filter and drops the count to 1, so this click
        // on the third switch is now allowed and brings the count back to 2.
        third.performClick();
        assertFalse(filters().mapPokemonFilters.get(0).enabled);
        assertTrue(filters().mapPokemonFilters.get(2).enabled);
        assertEquals(2, activity.getFilterCount());
    }

    @Test
    public void deleteAsksAndRemovesFromItsOwnList() throws Exception {
        FilterScreens.signIn(RaidTier.BRONZE);
        filters().mapPokemonFilters.add(new MapPokemonFilter("a"));
        filters().mapPokemonFilters.add(new MapPokemonFilter("b"));
        filters().pvpMapPokemonFilters.add(new PvpMapPokemonFilter("p"));
        SpawnsFiltersActivity activity = Robolectric.setupActivity(SpawnsFiltersActivity.class);

        row(activity, false, 1).findViewById(R.id.spawnsFilterDeleteButton).performClick();
        // Answering no on the confirm dialog must leave both normal filters in place.
        FilterScreens.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("a", "b"), titles(filters().mapPokemonFilters));

        // Both sections have a row 0, so this delete must come from the PVP list only and leave
        // "a" and "b" alone.
        row(activity, true, 0).findViewById(R.id.spawnsFilterDeleteButton).performClick();
        FilterScreens.clickYes();
        assertEquals(List.of("a", "b"), titles(filters().mapPokemonFilters));
        assertTrue(filters().pvpMapPokemonFilters.isEmpty());

        // Normal row 0 is filter "a"; after yes it leaves the list, its row leaves the layout and
        // its title leaves the saved configs.
        row(activity, false, 0).findViewById(R.id.spawnsFilterDeleteButton).performClick();
        FilterScreens.clickYes();
        assertEquals(List.of("b"), titles(filters().mapPokemonFilters));
        assertEquals(1, activity.spawnsFiltersActivityLinearLayout.getChildCount());
        assertFalse(FilterScreens.savedConfigs().contains("\"title\":\"a\""));
    }

    /** Answers the document request the last click started with uri; returns the request's code. */
    private static int answer(SpawnsFiltersActivity activity, String action, Uri uri) {
        // Takes the next pending start-for-result; the action check fails the test if the click
        // started a different kind of document request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        // Returns RESULT_OK with the uri as data, after which the activity writes or reads that
        // uri through the content resolver.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Returned so the caller can check that export and import use different request codes.
        return request.requestCode;
    }

    @Test
    public void exportThenImportKeepsOrOverwritesTakenTitles() throws Exception {
        FilterScreens.signIn(RaidTier.BRONZE);
        MapPokemonFilter mine = new MapPokemonFilter("a");
        mine.levelMin = 5;
        filters().mapPokemonFilters.add(mine);
        SpawnsFiltersActivity activity = Robolectric.setupActivity(SpawnsFiltersActivity.class);
        Uri uri = Uri.parse("content://documents/spawn_filters.json");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Anything written to this uri lands in the in-memory stream, which the test reads back as
        // the exported file.
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, file);

        activity.findViewById(R.id.spawnsFiltersExportButton).performClick();
        int exportCode = answer(activity, Intent.ACTION_CREATE_DOCUMENT, uri);
        String exported = file.toString("UTF-8");
        assertTrue(exported.contains("\"levelMin\":5"));

        // The replacements only work if the export holds exactly these JSON fragments: levelMin 5
        // becomes 20, and the empty PVP array gains one enabled filter titled "p". A fragment that
        // is not found is left unchanged, and the later assertions then fail.
        byte[] edited = exported.replace("\"levelMin\":5", "\"levelMin\":20")
                .replace("\"pvpMapPokemonFilters\":[]", "\"pvpMapPokemonFilters\":[{\"title\":\"p\",\"enabled\":true}]")
                .getBytes(StandardCharsets.UTF_8);
        // The supplier makes a fresh stream for each open, which matters because the same uri is
        // imported twice.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(edited));
        activity.findViewById(R.id.spawnsFiltersImportButton).performClick();
        // Answering no keeps filters whose titles are already taken, so "a" keeps levelMin 5,
        // while "p", new to the PVP list, is still added.
        FilterScreens.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        int importCode = answer(activity, Intent.ACTION_OPEN_DOCUMENT, uri);
        assertTrue(exportCode != importCode);
        assertEquals(1, filters().mapPokemonFilters.size());
        assertEquals(5, filters().mapPokemonFilters.get(0).levelMin);
        assertEquals(List.of("p"), titles(filters().pvpMapPokemonFilters));

        activity.findViewById(R.id.spawnsFiltersImportButton).performClick();
        // Answering yes overwrites by title: "a" takes levelMin 20 and "p" is replaced rather than
        // duplicated. Each list therefore still holds one filter, and the PVP section has one row.
        FilterScreens.clickYes();
        answer(activity, Intent.ACTION_OPEN_DOCUMENT, uri);
        assertEquals(1, filters().mapPokemonFilters.size());
        assertEquals(20, filters().mapPokemonFilters.get(0).levelMin);
        assertEquals(1, filters().pvpMapPokemonFilters.size());
        assertEquals(1, activity.spawnsPVPFiltersActivityLinearLayout.getChildCount());
        assertTrue(FilterScreens.savedConfigs().contains("\"levelMin\":20"));
    }

    @Test
    public void eachSectionKeepsItsOwnCollapsedState() throws Exception {
        FilterScreens.signIn(RaidTier.BRONZE);
        SpawnsFiltersActivity activity = Robolectric.setupActivity(SpawnsFiltersActivity.class);
        activity.pvpFiltersHideIcon.performClick();
        assertEquals(View.GONE, activity.spawnsPVPFiltersActivityLinearLayout.getVisibility());

        // A second instance must restore the PVP section as GONE from stored state while the
        // normal section stays visible, so the collapsed flag is kept per section.
        SpawnsFiltersActivity reopened = Robolectric.setupActivity(SpawnsFiltersActivity.class);
        assertEquals(View.GONE, reopened.spawnsPVPFiltersActivityLinearLayout.getVisibility());
        assertEquals(View.VISIBLE, reopened.spawnsFiltersActivityLinearLayout.getVisibility());
    }
}
