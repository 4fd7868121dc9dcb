/*
 * Routes each tap on an overlay control to one of thirteen actions, chosen by the integer given at
 * construction. The opening actions are 0 for a feed and 2 for the target menu. Each one inflates
 * a layout and sizes it to 80% of the display width and 70% of its height. It then adds the layout
 * through the service's window manager as an application overlay and wires its close button with a
 * new OverlayClickListener carrying the matching closing code. Closing codes 3 and 8–12 remove
 * that layout and clear the service's loaded flag for it, so the next open calls the loader again.
 * Action 1 checks a cooldown measured from SessionState.startTimeMillis before recording a new
 * start time and location. All state lives on the shared TelmeLioService and SessionState, so a
 * closing code only works after the matching opening branch has assigned the layout field it
 * removes.
 */
package app.feed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.models.SessionState
import com.renvirex.telmelio.R
import com.renvirex.telmelio.services.TelmeLioService
import app.filters.q_2

// Click handler shared by the overlay menus; [action] selects which control was clicked.
class OverlayClickListener(private val service: TelmeLioService, private val action: Int) : View.OnClickListener {
    /**
     * InflateParams is suppressed because every layout here is inflated with a null root; no
     * parent exists until addView attaches the tree to its own window.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onClick(view: View) {
        // Used as a statement with no else branch, so any code not listed falls through silently.
        // Codes 5–7 switch raid tabs, 4 hides the raid menu, and 3 and 8–12 close feeds. Code 2
        // opens the target menu, 1 starts a cooldown-gated session and 0 opens the feed for the
        // current target.
        when (action) {
            // Codes 5, 6 and 7 are attached to the raids, hot raids and lobby tracker tab buttons
            // when the raid feed opens. They map to tab indexes 0, 1 and 2, not to the order the
            // codes appear here.
            7 -> service.selectRaidFeedTab(2)
            5 -> service.selectRaidFeedTab(0)
            6 -> service.selectRaidFeedTab(1)
            // The raid feed's close button carries code 4. Unlike the other feeds, closing is
            // delegated to the service instead of being done inline.
            4 -> service.hideRaidFeedMenu()
            3 -> {
                // Code 3 is only wired to the close button of the map layout inflated when no
                // snipe filters are active. The field must hold the view that was added, or the
                // window manager has nothing of its own to remove.
                service.windowManager.removeViewImmediate(service.spawnsFeedMenuLayoutMapPokemon)
                // Clearing the flag makes the next open of this feed call loadMapPokemon again,
                // because the open branch loads only when the flag is false.
                service.spawnsMapPokemonLoaded = false
            }
            10 -> {
                // Code 10 belongs to the wild-encounter variant of the spawns feed, which is
                // opened when snipeMapPokemonFilters reports active filters.
                service.windowManager.removeViewImmediate(service.spawnsFeedMenuLayoutWildEncounter)
                service.spawnsWildEncounterLoaded = false
            }
            11 -> {
                // Code 11 pairs with the quests feed opened for target mode 2.
                service.windowManager.removeViewImmediate(service.pokestopQuestsFeedMenuLayout)
                service.pokestopQuestsLoaded = false
            }
            9 -> {
                // Code 9 pairs with the invasions feed opened for target mode 3.
                service.windowManager.removeViewImmediate(service.incidentInvasionsFeedMenuLayout)
                service.incidentInvasionsLoaded = false
            }
            12 -> {
                // Code 12 pairs with the encounters feed opened for target mode 5.
                service.windowManager.removeViewImmediate(service.incidentPokestopEncountersFeedMenuLayout)
                service.incidentPokestopEncountersLoaded = false
            }
            8 -> {
                // Code 8 pairs with the station battles feed opened for target mode 6.
                service.windowManager.removeViewImmediate(service.stationBattlesFeedMenuLayout)
                service.stationBattlesLoaded = false
            }
            2 -> {
                val inflater = LayoutInflater.from(service)
                // A fresh menu is inflated on every click, and the service's reference is
                // overwritten with it.
                service.targetMenuLayout = inflater.inflate(R.layout.overlay_target_menu, null) as LinearLayout
                // toInt truncates the scaled sizes. On a 1080 × 2400 display the window is 864
                // pixels wide (1080 × 0.8) and 1680 pixels tall (2400 × 0.7). The same arithmetic
                // is repeated for every feed below.
                val displayHeight = (service.resources.displayMetrics.heightPixels * 0.7f).toInt()
                val displayWidth = (service.resources.displayMetrics.widthPixels * 0.8f).toInt()
                // Flags of 0 leave out FLAG_NOT_FOCUSABLE, so the overlay can take focus and
                // keyboard input. TYPE_APPLICATION_OVERLAY requires the draw-over-other-apps
                // permission on Android 8.0 and later.
                val params = WindowManager.LayoutParams(
                    displayWidth,
                    displayHeight,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    0,
                    PixelFormat.TRANSLUCENT
                )
                params.gravity = Gravity.CENTER
                // ADJUST_PAN shifts the window so a focused field stays visible when the soft
                // keyboard opens, instead of resizing the overlay.
                params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                // The window manager field is reassigned before each addView. The closing codes
                // later read this same field to remove the views.
                service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                service.windowManager.addView(service.targetMenuLayout, params)



                // The lookups run against the inflated tree, so they find the controls whether or
                // not the view has been attached yet.
                val radioGroup = service.targetMenuLayout.findViewById<RadioGroup>(R.id.radioGroup)
                val closeButton = service.targetMenuLayout.findViewById<Button>(R.id.btn_close)

                // Retrieve references to each RadioButton by its ID.
                val spawnsRB = service.targetMenuLayout.findViewById<RadioButton>(R.id.rb_spawns)
                val questsRB = service.targetMenuLayout.findViewById<RadioButton>(R.id.rb_quests)
                val invasionsRB = service.targetMenuLayout.findViewById<RadioButton>(R.id.rb_invasions)
                val raidsRB = service.targetMenuLayout.findViewById<RadioButton>(R.id.rb_raids)
                val pokestopEncountersRB = service.targetMenuLayout.findViewById<RadioButton>(R.id.rb_pokestop_encounters)
                val maxBattlesRB = service.targetMenuLayout.findViewById<RadioButton>(R.id.rb_max_battles)

                // Determine which mode is currently active and set the corresponding RadioButton as checked.
                val currentMode = q_2.c.globalConfigs.telmelioTarget
                // Target modes 1–6 map to the six radio buttons in order. Any other value,
                // including 0, checks the spawns button so the group never opens with nothing
                // selected.
                val checkedId = when (currentMode) {
                    1 -> spawnsRB.id
                    2 -> questsRB.id
                    3 ->  invasionsRB.id
                    4 -> raidsRB.id
                    5 -> pokestopEncountersRB.id
                    6 -> maxBattlesRB.id
                    // Fallback behavior.
                    else -> spawnsRB.id
                }
                // The initial check happens before the listener is attached. This keeps the
                // preselection from being reported to RadioGroupListener as if the user had chosen
                // it.
                radioGroup.check(checkedId)

                // Attach custom listeners to handle option selection and closing behavior.
                radioGroup.setOnCheckedChangeListener(
                    RadioGroupListener(
                        spawnsRB,
                        questsRB,
                        invasionsRB,
                        raidsRB,
                        pokestopEncountersRB,
                        maxBattlesRB,
                        service
                    )
                )
                // The close button gets the same six radio buttons and the service, so its handler
                // can read the final selection when the menu is dismissed.
                closeButton.setOnClickListener(
                    MenuButtonClickListener(
                        spawnsRB,
                        questsRB,
                        invasionsRB,
                        raidsRB,
                        pokestopEncountersRB,
                        maxBattlesRB,
                        service
                    )
                )

            }
            // The location request is issued on every tap, before the cooldown is checked, so it
            // runs even when the cooldown rejects the tap.
            1 -> {
                service.requestCurrentLocation()
                val currentTime = System.currentTimeMillis()
                // The cooldown length comes from the service's companion and is recomputed on each
                // tap rather than cached.
                val cooldownDuration = (TelmeLioService.computeCooldownMs())

                // Calculate the remaining cooldown time
                val timeSinceActivation = currentTime - SessionState.startTimeMillis
                // Clamping at zero keeps the remaining time from going negative once the elapsed
                // time passes the cooldown.
                val cooldownLeftMillis = if (timeSinceActivation >= cooldownDuration) {
                    0L
                } else {
                    cooldownDuration - timeSinceActivation
                }
                // Integer division truncates at each step. For example, 125,900 ms left gives 125
                // seconds and 2 minutes.
                val remainingSeconds = (cooldownLeftMillis / 1000).toLong()
                val remainingMinutes = remainingSeconds / 60
                val remainingHours = remainingMinutes / 60

                // Any positive remainder blocks the start. A remainder under one second still
                // shows a toast that reads "0s".
                if (cooldownLeftMillis > 0) {
                    // Show a toast message with the remaining cooldown time

                    val formattedTime = when {
                        // Above ten minutes only whole minutes are shown: 900 seconds left reads
                        // "15m". From one to ten minutes the leftover seconds are appended: 125
                        // seconds reads "2m 5s". Under a minute only seconds appear, as in "45s".
                        remainingMinutes > 0 -> {
                            if (remainingMinutes > 10) {
                                "Remaining cooldown: $remainingMinutes" + "m"
                            } else {
                                "Remaining cooldown: $remainingMinutes" + "m" + " ${remainingSeconds - remainingMinutes * 60}" + "s"
                            }
                        }
                        else -> "Remaining cooldown: $remainingSeconds" + "s"
                    }
                    // The toast uses the service as its context, since this listener has no
                    // activity of its own.
                    Toast.makeText(service, formattedTime, Toast.LENGTH_SHORT).show()
                } else {
                    // Storing a new start time restarts the cooldown window that the next tap
                    // measures against.
                    SessionState.startTimeMillis = System.currentTimeMillis()
                    SessionState.isActive = true
                    // Copies the latest known coordinates into the session position. This copy
                    // reflects whatever was current before this tap's location request completes,
                    // not necessarily that request's result.
                    SessionState.latitude = SessionState.currentLatitude
                    SessionState.longitude = SessionState.currentLongitude
                    // The service redraws its cooldown indicators after the new session start has
                    // been recorded.
                    service.updateCooldownBars()
                }

            }



            // Opens the feed for the current target mode, the same value the target menu
            // preselects from.
            0 -> {
                // The mode is read at the moment of the click, so a selection made in the target
                // menu takes effect the next time a feed is opened.
                val mode = q_2.c.globalConfigs.telmelioTarget

                // No else branch exists, so a mode outside 1–6 opens nothing. The target menu, by
                // contrast, falls back to spawns.
                when (mode) {
                    1 -> {
                        // Both spawns variants inflate the same layout resource but store it in
                        // separate service fields with separate close codes, refresh codes and
                        // loaded flags. The wild-encounter variant uses close code 10 and refresh
                        // code 8; the map variant uses 3 and 7.
                        if (q_2.c.snipeMapPokemonFilters.hasActiveFilters()) {
                            val inflater = LayoutInflater.from(service)
                            service.spawnsFeedMenuLayoutWildEncounter = inflater.inflate(R.layout.overlay_spawns_feed, null) as ConstraintLayout
                            val displayHeight = (service.resources.displayMetrics.heightPixels * 0.7f).toInt()
                            val displayWidth = (service.resources.displayMetrics.widthPixels * 0.8f).toInt()
                            val params = WindowManager.LayoutParams(
                                displayWidth,
                                displayHeight,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                0,
                                PixelFormat.TRANSLUCENT
                            )
                            params.gravity = Gravity.CENTER
                            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                            service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            // The window manager field is fetched again before this addView, as in
                            // every opening branch.
                            service.windowManager.addView(service.spawnsFeedMenuLayoutWildEncounter, params)

                            val closeButton = service.spawnsFeedMenuLayoutWildEncounter.findViewById<Button>(R.id.overlay_spawns_feed_close_button)
                            service.spawnsSwipeRefreshLayoutWildEncounter = service.spawnsFeedMenuLayoutWildEncounter.findViewById(R.id.overlay_spawns_feed_swipe_refresh_layout)
                            service.spawnsLayoutWildEncounter = service.spawnsFeedMenuLayoutWildEncounter.findViewById(R.id.overlay_spawns_feed_list)
                            // Close code 10 removes exactly the field assigned above and resets
                            // spawnsWildEncounterLoaded.
                            closeButton.setOnClickListener(OverlayClickListener(service, 10))
                            // The swipe refresh container is made visible explicitly when the feed
                            // is shown.
                            service.spawnsSwipeRefreshLayoutWildEncounter.visibility = View.VISIBLE
                            // Refresh code 8 ties pull-to-refresh to this variant's feed inside
                            // RefreshListener.
                            service.spawnsSwipeRefreshLayoutWildEncounter.setOnRefreshListener(RefreshListener(service, 8))
                            // Loading is skipped while the flag is already true. Because the close
                            // code sets it back to false, reopening after a close always reloads.
                            if (!service.spawnsWildEncounterLoaded) service.loadWildEncounters()
                        }
                        else {
                            val inflater = LayoutInflater.from(service)
                            service.spawnsFeedMenuLayoutMapPokemon = inflater.inflate(R.layout.overlay_spawns_feed, null) as ConstraintLayout
                            val displayHeight = (service.resources.displayMetrics.heightPixels * 0.7f).toInt()
                            val displayWidth = (service.resources.displayMetrics.widthPixels * 0.8f).toInt()
                            val params = WindowManager.LayoutParams(
                                displayWidth,
                                displayHeight,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                0,
                                PixelFormat.TRANSLUCENT
                            )
                            params.gravity = Gravity.CENTER
                            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                            service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            service.windowManager.addView(service.spawnsFeedMenuLayoutMapPokemon, params)

                            val closeButton = service.spawnsFeedMenuLayoutMapPokemon.findViewById<Button>(R.id.overlay_spawns_feed_close_button)
                            service.spawnsSwipeRefreshLayoutMapPokemon = service.spawnsFeedMenuLayoutMapPokemon.findViewById(R.id.overlay_spawns_feed_swipe_refresh_layout)
                            service.spawnsLayoutMapPokemon = service.spawnsFeedMenuLayoutMapPokemon.findViewById(R.id.overlay_spawns_feed_list)
                            // Close code 3 pairs with the map variant's field and its
                            // spawnsMapPokemonLoaded flag.
                            closeButton.setOnClickListener(OverlayClickListener(service, 3))
                            service.spawnsSwipeRefreshLayoutMapPokemon.visibility = View.VISIBLE
                            service.spawnsSwipeRefreshLayoutMapPokemon.setOnRefreshListener(RefreshListener(service, 7))
                            // As with the other variant, this load runs only when the loaded flag
                            // is false.
                            if (!service.spawnsMapPokemonLoaded) service.loadMapPokemon()
                        }
                    }
                    // The quests feed uses close code 11 and refresh code 1, and loads only when
                    // pokestopQuestsLoaded is false.
                    2 -> {
                        val inflater = LayoutInflater.from(service)
                        service.pokestopQuestsFeedMenuLayout = inflater.inflate(R.layout.overlay_pokestop_quests_feed, null) as ConstraintLayout
                        val displayHeight = (service.resources.displayMetrics.heightPixels * 0.7f).toInt()
                        val displayWidth = (service.resources.displayMetrics.widthPixels * 0.8f).toInt()
                        val params = WindowManager.LayoutParams(
                            displayWidth,
                            displayHeight,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            0,
                            PixelFormat.TRANSLUCENT
                        )
                        params.gravity = Gravity.CENTER
                        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        service.windowManager.addView(service.pokestopQuestsFeedMenuLayout, params)

                        val closeButton = service.pokestopQuestsFeedMenuLayout.findViewById<Button>(R.id.overlay_pokestop_quests_feed_close_button)
                        service.pokestopQuestsSwipeRefreshLayout = service.pokestopQuestsFeedMenuLayout.findViewById(R.id.overlay_pokestop_quests_feed_swipe_refresh_layout)
                        service.pokestopQuestsLayout = service.pokestopQuestsFeedMenuLayout.findViewById(R.id.overlay_pokestop_quests_feed_list)
                        closeButton.setOnClickListener(OverlayClickListener(service, 11))
                        service.pokestopQuestsSwipeRefreshLayout.visibility = View.VISIBLE
                        service.pokestopQuestsSwipeRefreshLayout.setOnRefreshListener(RefreshListener(service, 1))
                        if (!service.pokestopQuestsLoaded) service.loadPokestopQuests()
                    }
                    // The invasions feed uses close code 9 and refresh code 2, and is guarded by
                    // incidentInvasionsLoaded.
                    3 -> {
                        val inflater = LayoutInflater.from(service)
                        service.incidentInvasionsFeedMenuLayout = inflater.inflate(R.layout.overlay_incident_invasions_feed, null) as ConstraintLayout
                        val displayHeight = (service.resources.displayMetrics.heightPixels * 0.7f).toInt()
                        val displayWidth = (service.resources.displayMetrics.widthPixels * 0.8f).toInt()
                        val params = WindowManager.LayoutParams(
                            displayWidth,
                            displayHeight,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            0,
                            PixelFormat.TRANSLUCENT
                        )
                        params.gravity = Gravity.CENTER
                        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        service.windowManager.addView(service.incidentInvasionsFeedMenuLayout, params)

                        val closeButton = service.incidentInvasionsFeedMenuLayout.findViewById<Button>(R.id.overlay_incident_invasions_feed_close_button)
                        service.incidentInvasionsSwipeRefreshLayout = service.incidentInvasionsFeedMenuLayout.findViewById(R.id.overlay_incident_invasions_feed_swipe_refresh_layout)
                        service.incidentInvasionsLayout = service.incidentInvasionsFeedMenuLayout.findViewById(R.id.overlay_incident_invasions_feed_list)
                        closeButton.setOnClickListener(OverlayClickListener(service, 9))
                        service.incidentInvasionsSwipeRefreshLayout.visibility = View.VISIBLE
                        service.incidentInvasionsSwipeRefreshLayout.setOnRefreshListener(RefreshListener(service, 2))
                        if (!service.incidentInvasionsLoaded) service.loadInvasions()
                    }
                    // The raid feed has three tabs, each with its own swipe container and list.
                    // Its close code 4 goes through hideRaidFeedMenu, and no loaded flag is
                    // checked here.
                    4 -> {
                        val inflater = LayoutInflater.from(service)
                        service.raidFeedMenuLayout = inflater.inflate(R.layout.overlay_raids_feed, null) as ConstraintLayout
                        val displayHeight = (service.resources.displayMetrics.heightPixels * 0.7f).toInt()
                        val displayWidth = (service.resources.displayMetrics.widthPixels * 0.8f).toInt()
                        val params = WindowManager.LayoutParams(
                            displayWidth,
                            displayHeight,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            0,
                            PixelFormat.TRANSLUCENT
                        )
                        params.gravity = Gravity.CENTER
                        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        service.windowManager.addView(service.raidFeedMenuLayout, params)
                        val closeButton = service.raidFeedMenuLayout.findViewById<Button>(R.id.overlay_raids_feed_close_button)
                        closeButton.setOnClickListener(OverlayClickListener(service, 4))

                        service.getSharedPreferences(service.getString(R.string.prefs_tag), Context.MODE_PRIVATE)
                        // All three swipe containers and lists are stored on the service so
                        // selectRaidFeedTab and the refresh logic can reach them after this click
                        // returns.
                        service.raidsSwipeRefreshLayout = service.raidFeedMenuLayout.findViewById(R.id.overlay_raids_feed_swipe_refresh_layout)
                        service.hotRaidsSwipeRefreshLayout = service.raidFeedMenuLayout.findViewById(R.id.overlay_hot_raids_feed_swipe_refresh_layout)
                        service.lobbyTrackerSwipeRefreshLayout = service.raidFeedMenuLayout.findViewById(R.id.overlay_lobby_tracker_feed_swipe_refresh_layout)
                        service.raidsLayout = service.raidFeedMenuLayout.findViewById(R.id.overlay_raids_feed_list)
                        service.hotRaidsLayout = service.raidFeedMenuLayout.findViewById(R.id.overlay_hot_raids_feed_list)
                        service.lobbyTrackerLayout = service.raidFeedMenuLayout.findViewById(R.id.overlay_lobby_tracker_feed_list)

                        // Restores the tab saved in raidFeedTab, so the feed reopens on the last
                        // tab the user viewed rather than always on the first.
                        service.selectRaidFeedTab(service.raidFeedTab)

                        service.raidsButton = service.raidFeedMenuLayout.findViewById(R.id.overlay_raids_tab_layout_raid_button)
                        service.hotRaidsButton = service.raidFeedMenuLayout.findViewById(R.id.overlay_raids_tab_layout_hot_raid_button)
                        service.lobbyTrackerButton = service.raidFeedMenuLayout.findViewById(R.id.overlay_raids_tab_layout_lobby_tracker_button)

                        // Each tab button gets its own listener whose code selects tab 0, 1 or 2
                        // through the branches at the top of onClick.
                        service.raidsButton.setOnClickListener(OverlayClickListener(service, 5))
                        service.hotRaidsButton.setOnClickListener(OverlayClickListener(service, 6))
                        service.lobbyTrackerButton.setOnClickListener(OverlayClickListener(service, 7))
                    }
                    // The encounters feed uses close code 12 and refresh code 0, and is guarded by
                    // incidentPokestopEncountersLoaded.
                    5 -> {
                        val inflater = LayoutInflater.from(service)
                        service.incidentPokestopEncountersFeedMenuLayout = inflater.inflate(R.layout.overlay_incident_pokestop_encounters_feed, null) as ConstraintLayout
                        val displayHeight = (service.resources.displayMetrics.heightPixels * 0.7f).toInt()
                        val displayWidth = (service.resources.displayMetrics.widthPixels * 0.8f).toInt()
                        val params = WindowManager.LayoutParams(
                            displayWidth,
                            displayHeight,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            0,
                            PixelFormat.TRANSLUCENT
                        )
                        params.gravity = Gravity.CENTER
                        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        service.windowManager.addView(service.incidentPokestopEncountersFeedMenuLayout, params)

                        val closeButton = service.incidentPokestopEncountersFeedMenuLayout.findViewById<Button>(R.id.overlay_incident_pokestop_encounters_feed_close_button)
                        service.incidentPokestopEncountersSwipeRefreshLayout = service.incidentPokestopEncountersFeedMenuLayout.findViewById(R.id.overlay_incident_pokestop_encounters_feed_swipe_refresh_layout)
                        service.incidentPokestopEncountersLayout = service.incidentPokestopEncountersFeedMenuLayout.findViewById(R.id.overlay_incident_pokestop_encounters_feed_list)
                        closeButton.setOnClickListener(OverlayClickListener(service, 12))
                        service.incidentPokestopEncountersSwipeRefreshLayout.visibility = View.VISIBLE
                        service.incidentPokestopEncountersSwipeRefreshLayout.setOnRefreshListener(RefreshListener(service, 0))
                        if (!service.incidentPokestopEncountersLoaded) service.loadIncidentPokestopEncounters()
                    }
                    // The station battles feed uses close code 8 and refresh code 6, and is
                    // guarded by stationBattlesLoaded.
                    6 -> {
                        val inflater = LayoutInflater.from(service)
                        service.stationBattlesFeedMenuLayout = inflater.inflate(R.layout.overlay_station_battles_feed, null) as ConstraintLayout
                        val displayHeight = (service.resources.displayMetrics.heightPixels * 0.7f).toInt()
                        val displayWidth = (service.resources.displayMetrics.widthPixels * 0.8f).toInt()
                        val params = WindowManager.LayoutParams(
                            displayWidth,
                            displayHeight,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            0,
                            PixelFormat.TRANSLUCENT
                        )
                        params.gravity = Gravity.CENTER
                        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        service.windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        service.windowManager.addView(service.stationBattlesFeedMenuLayout, params)

                        val closeButton = service.stationBattlesFeedMenuLayout.findViewById<Button>(R.id.overlay_station_battles_feed_close_button)
                        service.stationBattlesSwipeRefreshLayout = service.stationBattlesFeedMenuLayout.findViewById(R.id.overlay_station_battles_feed_swipe_refresh_layout)
                        service.stationBattlesLayout = service.stationBattlesFeedMenuLayout.findViewById(R.id.overlay_station_battles_feed_list)
                        closeButton.setOnClickListener(OverlayClickListener(service, 8))
                        service.stationBattlesSwipeRefreshLayout.visibility = View.VISIBLE
                        service.stationBattlesSwipeRefreshLayout.setOnRefreshListener(RefreshListener(service, 6))
                        // As in the other feeds, loading runs only when the flag is false, and
                        // closing with code 8 clears that flag.
                        if (!service.stationBattlesLoaded) service.loadStationBattles()
                    }
                }
            }
        }
    }
}
