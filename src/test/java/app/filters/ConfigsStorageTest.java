/*
 * Robolectric tests that drive the static q_2 holder through its c field. One test fills every
 * kind of filter, calls q_2.T, swaps in fresh defaults and calls load, then expects an equal but
 * distinct Configs. One test loads with nothing stored and expects the defaults. The last steps b0
 * down from SILVER to BASIC and checks which flags each tier leaves set.
 */
package app.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import app.models.RaidTier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings holder: a save and a load keep every kind of filter; b0 applies the tier's limits. */
@RunWith(RobolectricTestRunner.class)
public class ConfigsStorageTest {
    /**
     * The Robolectric application is the Context handed to q_2.T and q_2.load.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshConfigs() {
        // Each test starts from a new Configs(null, 15), so changes one test makes to the shared
        // static field never reach the next.
        q_2.c = new Configs(null, 15);
    }

    @Test
    public void savedConfigsLoadBackEqual() {
        Configs configs = q_2.B();
        GlobalConfigs global = configs.globalConfigs;
        global.useCustomGeofence = true;
        global.customGeofenceLatitude = 48.8566;
        global.customGeofenceLongitude = 2.3522;
        global.customGeofenceRadius = 750;
        global.telmelioTarget = 4;
        global.telmelioInteractionMode = 2;
        global.telmelioInteractionModeDeeplinkUrl = "geo:{lat},{lng}";

        MapPokemonFilter spawns = new MapPokemonFilter("Rare");
        spawns.pokemonIdList.add(new FilterPokemonFormId(25, 0));
        spawns.filterPokemonId = true;
        spawns.costumeList.add(3);
        spawns.ivSumMin = 40;
        spawns.filterIvSum = true;
        spawns.levelMin = 20;
        spawns.filterLevel = true;
        configs.snipeMapPokemonFilters.mapPokemonFilters.add(spawns);

        PvpMapPokemonFilter pvp = new PvpMapPokemonFilter("Great league");
        pvp.pvpLeague = 1;
        pvp.specificIvSet.add(new IVSet(0, 15, 15));
        pvp.filterSpecificIv = true;
        pvp.gender = 2;
        configs.snipeMapPokemonFilters.pvpMapPokemonFilters.add(pvp);

        configs.raidFilters.bossIdList.add(new RaidFilter(new CostumeKey(150, 0, 0),
                new HashSet<>(Arrays.asList(1, 2)), new HashSet<>(Arrays.asList(3)), new HashSet<>(Arrays.asList(1, 2, 3))));
        configs.raidFilters.hotRaidFilter.minHotness = 4;
        configs.raidFilters.hotRaidFilter.maxLastLobbyCount = 8;
        configs.stationBattleFilters.bossIdList.add(new StationBattleFilter(new CostumeKey(6, 0, 12)));

        q_2.T(context, RaidTier.TITANIUM);
        // Replacing c with defaults before load means the equality below can only hold if what
        // q_2.T stored was read back.
        q_2.c = new Configs(null, 15);
        q_2.load(context);

        // Not the same object but equal: load must build a new Configs that matches field by
        // field, nested filters included.
        assertNotSame(configs, q_2.c);
        assertEquals(configs, q_2.c);
        // The raid filter also has to survive conversion to its proto, keeping pokedex id 150.
        assertEquals(150, q_2.c.raidFilters.bossIdList.get(0).toProto().getPokemonId().getPokedexId());
    }

    @Test
    public void nothingSavedKeepsTheDefaults() {
        q_2.load(context);
        assertEquals(new Configs(null, 15), q_2.c);
        // 2000 is the radius a fresh Configs is expected to carry when nothing was saved.
        assertEquals(2000, q_2.c.globalConfigs.customGeofenceRadius);
    }

    @Test
    public void tierLimitsClearWhatTheTierDoesNotAllow() {
        MapPokemonFilter spawns = new MapPokemonFilter("All");
        spawns.filterLevel = true;
        spawns.filterSpecificIv = true;
        PvpMapPokemonFilter pvp = new PvpMapPokemonFilter("PVP");
        pvp.enabled = true;
        pvp.filterSpecificIv = true;
        pvp.filterGender = true;
        q_2.c.snipeMapPokemonFilters.mapPokemonFilters.add(spawns);
        q_2.c.snipeMapPokemonFilters.pvpMapPokemonFilters.add(pvp);

        // The assertions read the spawns and pvp objects held here, so the tier limits must change
        // those same objects in place. SILVER clears only filterGender, BRONZE also clears
        // filterSpecificIv on both filters, and BASIC clears filterLevel and pvp.enabled.
        q_2.b0(RaidTier.SILVER);
        assertTrue(spawns.filterLevel && spawns.filterSpecificIv && pvp.enabled && pvp.filterSpecificIv);
        assertFalse(pvp.filterGender);

        q_2.b0(RaidTier.BRONZE);
        assertTrue(spawns.filterLevel && pvp.enabled);
        assertFalse(spawns.filterSpecificIv || pvp.filterSpecificIv);

        q_2.b0(RaidTier.BASIC);
        assertFalse(spawns.filterLevel || pvp.enabled);
    }
}
