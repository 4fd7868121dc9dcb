package com.renvirex.telmelio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.R;
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.filters.Configs;
import app.filters.CostumeKey;
import app.filters.MapPokemonFilter;
import app.filters.RaidFilter;
import app.filters.StationBattleFilter;
import app.filters.q_2;
import app.models.RaidTier;
import app.models.SessionState;
import app.state.AppState;
import testing.Overlay;
import testing.TestEnv;

/**
 * The overlay service against the backend stand-in, from a device at Alexanderplatz, Berlin: the
 * chat head's tap for each target, the feeds and their snipe buttons, the cooldown button, and the
 * subscribe prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class TelmeLioServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<TelmeLioService> controller;
    private TelmeLioService service;

    @Before
    public void signIn() throws Exception {
        TestEnv.signInGuest(app);
        q_2.c = new Configs(null, 15);
    }

    private void startService() throws Exception {
        controller = Overlay.start();
        service = controller.get();
    }

    private void click(View view) throws InterruptedException {
        assertTrue(view.performClick());
        Overlay.awaitAnswer(service);
    }

    @Test
    public void aTapTeleportsToTheNearestMatchingPointOfEachTargetByTheInteractionMode() throws Exception {
        app.getSharedPreferences(app.getString(R.string.prefs_tag), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.sp_quest_templates_list_tag), "CHALLENGE_CATCH_EASY")
                .putString(app.getString(R.string.sp_incident_invasions_characters_list_tag), "41")
                .commit();
        q_2.c.raidFilters.bossIdList.add(new RaidFilter(new CostumeKey(150, 0, 0), new HashSet(), new HashSet(), new HashSet()));
        q_2.c.stationBattleFilters.bossIdList.add(new StationBattleFilter(new CostumeKey(6, 0, 0)));
        startService();

        // Each tap starts from where the last one went, and leaves that point out of the next request.
        Overlay.tapAndExpect(service, 5, 0, 1, "52.5267,13.4065");
        Overlay.tapAndExpect(service, 1, 0, 0, "52.5209,13.4094");
        MapPokemonFilter females = new MapPokemonFilter("females");
        females.filterGender = true;
        females.gender = 2;
        q_2.c.snipeMapPokemonFilters.mapPokemonFilters.add(females);
        Overlay.tapAndExpect(service, 1, 0, 2, "52.5305,13.3847");
        Overlay.tapAndExpect(service, 2, 0, 0, "52.5186,13.4081");
        Overlay.tapAndExpect(service, 3, 0, 1, "52.5106,13.4012");
        Overlay.tapAndExpect(service, 4, 0, 2, "52.5164,13.3812");
        Overlay.tapAndExpect(service, 4, 1, 0, "48.1362,11.5769");
        Overlay.tapAndExpect(service, 4, 2, 1, "52.5164,13.3812");
        Overlay.tapAndExpect(service, 6, 0, 2, "52.5145,13.4002");
    }

    /** Opens the target's feed and checks its rows; the first row's snipe button teleports. */
    private void feed(int target, Supplier<ViewGroup> list, int rows, String coords) throws InterruptedException {
        q_2.c.globalConfigs.telmelioTarget = target;
        click(service.feedFrameLayout);
        assertEquals(rows, list.get().getChildCount());
        snipe(list.get(), coords);
    }

    private void snipe(ViewGroup list, String coords) throws InterruptedException {
        View row = list.getChildAt(0);
        for (int id : new int[]{R.id.item_pokestop_quests_snipe, R.id.item_incident_invasions_snipe, R.id.item_raids_snipe,
                R.id.item_incident_pokestop_encounters_snipe, R.id.item_station_battles_snipe}) {
            if (row.findViewById(id) != null) {
                click(row.findViewById(id));
            }
        }
        Overlay.assertTeleport(2, coords);
    }

    @Test
    public void eachFeedListsItsPointsNearestFirstAndASnipeTeleports() throws Exception {
        startService();
        q_2.c.globalConfigs.telmelioInteractionMode = 2;
        assertEquals(View.GONE, service.feedFrameLayout.getVisibility());
        // A long press shows the buttons; its release is no tap.
        long now = SystemClock.uptimeMillis();
        Overlay.touch(service, MotionEvent.ACTION_DOWN, now, now);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Overlay.touch(service, MotionEvent.ACTION_UP, now, now + 600);
        assertEquals(View.VISIBLE, service.feedFrameLayout.getVisibility());
        assertTrue(service.chatHeadBubble.isEnabled());

        feed(1, () -> service.spawnsLayoutMapPokemon, 8, "52.5209,13.4094");
        MapPokemonFilter females = new MapPokemonFilter("females");
        females.filterGender = true;
        females.gender = 2;
        q_2.c.snipeMapPokemonFilters.mapPokemonFilters.add(females);
        feed(1, () -> service.spawnsLayoutWildEncounter, 3, "52.5305,13.3847");
        feed(2, () -> service.pokestopQuestsLayout, 5, "52.5244,13.4103");
        feed(3, () -> service.incidentInvasionsLayout, 4, "52.5221,13.4131");
        feed(4, () -> service.raidsLayout, 6, "52.5252,13.3959");
        // The raid feed opens on its last tab; the hot raids come hottest first, the lobbies fewest first.
        click(service.feedFrameLayout);
        click(service.hotRaidsButton);
        assertEquals(6, service.hotRaidsLayout.getChildCount());
        snipe(service.hotRaidsLayout, "52.5048,13.4147");
        click(service.feedFrameLayout);
        assertEquals(5, service.hotRaidsLayout.getChildCount());
        click(service.lobbyTrackerButton);
        assertEquals(5, service.lobbyTrackerLayout.getChildCount());
        // The countdown is in seconds: a lobby opens at most 120 s on.
        String lobby = ((TextView) service.lobbyTrackerLayout.getChildAt(0).findViewById(R.id.item_raids_lobby_tracker)).getText().toString();
        assertTrue(lobby, lobby.matches("1 waiting - starting in (\\d\\d?|1[01]\\d|120)s"));
        snipe(service.lobbyTrackerLayout, "48.1433,11.5692");
        feed(5, () -> service.incidentPokestopEncountersLayout, 3, "48.1385,11.5701");
        feed(6, () -> service.stationBattlesLayout, 4, "48.1412,11.5752");

        // A snipe closes its feed; the service takes the chat head and any open window with it.
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertEquals(1, windows.getViews().size());
        click(service.targetFrameLayout);
        assertEquals(2, windows.getViews().size());
        controller.destroy();
        assertEquals(0, windows.getViews().size());
    }

    @Test
    public void theCooldownButtonStartsACooldownThatTheNextRequestMarks() throws Exception {
        startService();
        q_2.c.globalConfigs.telmelioInteractionMode = 2;
        q_2.c.globalConfigs.telmelioTarget = 3;
        // No cooldown yet: the button starts one where the device is.
        long before = System.currentTimeMillis();
        click(service.cooldownFrameLayout);
        assertTrue(SessionState.isActive);
        assertTrue(SessionState.startTimeMillis >= before);
        assertEquals(52.5219, SessionState.latitude, 1e-9);

        // The teleport 23 m away takes a minute of cooldown; the server records where it began.
        Overlay.tap(service);
        Overlay.assertTeleport(2, "52.5221,13.4131");
        assertTrue(service.cooldownBar.getProgress() > 500);
        click(service.cooldownFrameLayout);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Remaining cooldown: "));
        TelmeLioProtobuf.Cooldown marked = Overlay.api().startService(TelmeLioProtobuf.TelmeLioStartServiceAPIRequest.newBuilder()
                .setVersion(69).setProfileId(AppState.user.selectedProfile).build()).execute().body().getProfile().getCooldown();
        assertEquals(52.5219, marked.getCooldownLatitude(), 1e-9);
        assertTrue(marked.getCooldownElapsedMs() < 60_000);
    }

    @Test
    public void aSubscribeStatusOpensTheSubscribePrompt() throws Exception {
        startService();
        // The app thinks the user is Silver, the backend knows better: the CP filter needs Bronze.
        AppState.user.tier = RaidTier.SILVER;
        MapPokemonFilter cp = new MapPokemonFilter("cp");
        cp.filterCp = true;
        cp.cpMin = 500;
        cp.cpMax = 1000;
        q_2.c.snipeMapPokemonFilters.mapPokemonFilters.add(cp);
        q_2.c.globalConfigs.telmelioTarget = 1;
        click(service.feedFrameLayout);
        assertEquals(InterstitialPleaseSubscribeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The free service time is over: a tap finds the service expired.
        System.setProperty("stubs.server.freeServiceMs", "0");
        try {
            q_2.c.snipeMapPokemonFilters.mapPokemonFilters.clear();
            Overlay.tap(service);
        } finally {
            System.clearProperty("stubs.server.freeServiceMs");
        }
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialPleaseSubscribeActivity.class.getName(), prompt.getComponent().getClassName());
        assertTrue((prompt.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
