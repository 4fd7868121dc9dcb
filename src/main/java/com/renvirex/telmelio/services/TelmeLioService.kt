/*
 * Runs the foreground overlay service that draws a chat head over other apps and sends feed
 * requests built from SessionState and the config reached through q_2.c. A start intent sets the
 * cooldown origin and start time, loads the quest and invasion filters and asks for the device
 * position. Each load method shows its spinner, disables the buttons and enqueues one ApiService
 * call whose callback gets this service. teleportToCoords moves SessionState's current position
 * and blacklist, and updateCooldownBars redraws the bar from that position on a one-second tick on
 * the main thread.
 */
package com.renvirex.telmelio.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.crypto.FilterBuilder
import app.crypto.KeystoreCipher
import app.feed.ChatHeadTouchListener
import app.feed.InvasionFeedCallback
import app.feed.LocalizedService
import app.feed.MapPokemonFeedCallback
import app.feed.OverlayClickListener
import app.feed.PokestopEncounterFeedCallback
import app.feed.PokestopQuestFeedCallback
import app.feed.RaidCallback
import app.feed.LobbyCounterFeedCallback
import app.feed.RaidsFeedCallback
import app.feed.HotRaidsFeedCallback
import app.feed.RefreshListener
import app.feed.StationBattleFeedCallback
import app.feed.WildEncounterFeedCallback
import app.filters.q_2
import app.listeners2.JsonConfigLambda
import app.listeners2.SuccessListener
import app.models.Poi
import app.models.SessionState
import app.state.AppState
import app.tasks.DispatchRunnable
import com.google.android.gms.location.LocationServices
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import com.renvirex.telmelio.R
import com.renvirex.telmelio.api.ApiService
import kotlin.jvm.internal.Ref

/**
 * The overlay service. It runs in the foreground with a notification and shows the chat head: a
 * tap asks the backend for the nearest point of the current target and teleports there, a drag
 * moves the collapsed head, and a long press on it shows the feed, cooldown and target buttons.
 * The feed windows list the points; their snipe buttons teleport to one. Every overlay window is
 * removed when the service is destroyed.
 */
class TelmeLioService : LocalizedService() {
    /**
     * Adds the chat head window in onCreate and removes every attached window in onDestroy and
     * hideRaidFeedMenu.
     */
    lateinit var windowManager: WindowManager
    /**
     * The only window added in onCreate; the bubble, bar and the three button frames are looked up
     * inside it.
     */
    lateinit var chatHeadContainer: View
    lateinit var chatHeadBubble: View
    lateinit var chatHead: View
    lateinit var cooldownFrameLayout: View
    lateinit var feedFrameLayout: View
    lateinit var targetFrameLayout: View
    lateinit var cooldownBar: ProgressBar

    /** Only the bubble shows while collapsed; a long press shows the buttons (DispatchRunnable kind 3). */
    @JvmField
    var isCooldownCollapsed = true
    @JvmField
    var nextCoordsAllowedAt = 0L
    /** The raid feed's tab: 0 raids, 1 hot raids, 2 lobby tracker. */
    @JvmField
    var raidFeedTab = 0

    /**
     * These window, list and refresh fields are never assigned in this class, so they must be set
     * before any method that reads them runs; reading one too early throws
     * UninitializedPropertyAccessException.
     */
    lateinit var targetMenuLayout: LinearLayout
    lateinit var spawnsFeedMenuLayoutMapPokemon: ConstraintLayout
    lateinit var spawnsFeedMenuLayoutWildEncounter: ConstraintLayout
    lateinit var pokestopQuestsFeedMenuLayout: ConstraintLayout
    lateinit var incidentInvasionsFeedMenuLayout: ConstraintLayout
    lateinit var incidentPokestopEncountersFeedMenuLayout: ConstraintLayout
    lateinit var stationBattlesFeedMenuLayout: ConstraintLayout
    lateinit var raidFeedMenuLayout: ConstraintLayout

    lateinit var spawnsSwipeRefreshLayoutMapPokemon: SwipeRefreshLayout
    lateinit var spawnsSwipeRefreshLayoutWildEncounter: SwipeRefreshLayout
    lateinit var pokestopQuestsSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var incidentInvasionsSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var incidentPokestopEncountersSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var stationBattlesSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var raidsSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var hotRaidsSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var lobbyTrackerSwipeRefreshLayout: SwipeRefreshLayout

    lateinit var spawnsLayoutMapPokemon: LinearLayout
    lateinit var spawnsLayoutWildEncounter: LinearLayout
    lateinit var pokestopQuestsLayout: LinearLayout
    lateinit var incidentInvasionsLayout: LinearLayout
    lateinit var incidentPokestopEncountersLayout: LinearLayout
    lateinit var stationBattlesLayout: LinearLayout
    lateinit var raidsLayout: LinearLayout
    lateinit var hotRaidsLayout: LinearLayout
    lateinit var lobbyTrackerLayout: LinearLayout

    lateinit var raidsButton: View
    lateinit var hotRaidsButton: View
    lateinit var lobbyTrackerButton: View

    /** Set when a feed is loaded, cleared when its window closes. */
    @JvmField
    var spawnsMapPokemonLoaded = false
    @JvmField
    var spawnsWildEncounterLoaded = false
    @JvmField
    var pokestopQuestsLoaded = false
    @JvmField
    var incidentInvasionsLoaded = false
    @JvmField
    var incidentPokestopEncountersLoaded = false
    @JvmField
    var stationBattlesLoaded = false

    /** The quest and invasion filters, from what the filter screens saved. */
    var pokestopQuestTemplateFilterList: List<TelmeLioProtobuf.PokestopQuestFilter> = emptyList()
    /**
     * Empty until a start intent runs loadFilterLists, so a quest or invasion load before that
     * sends no filters of these kinds.
     */
    var pokestopQuestRewardFilterList: List<TelmeLioProtobuf.PokestopQuestFilter> = emptyList()
    var incidentInvasionCharacterFilterList: List<TelmeLioProtobuf.IncidentInvasionFilter> = emptyList()
    var incidentInvasionRewardSlot1FilterList: List<TelmeLioProtobuf.IncidentInvasionFilter> = emptyList()
    var incidentInvasionRewardSlot2FilterList: List<TelmeLioProtobuf.IncidentInvasionFilter> = emptyList()

    /**
     * Bound to the main looper, so the cooldown tick updates views on the UI thread.
     */
    private lateinit var handler: Handler
    /**
     * One shared Runnable, so removeCallbacks can cancel the pending tick; a new lambda on each
     * post could not be found again.
     */
    private val cooldownTick = Runnable { updateCooldownBars() }

    /**
     * Only started, never bound.
     */
    override fun onBind(intent: Intent?) = null

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    override fun onCreate() {
        // startForeground comes first because a foreground-started service must post its
        // notification soon after starting; the overlay and listeners follow.
        super.onCreate()
        handler = Handler(mainLooper)
        // Low importance posts the ongoing notification without sound; creating a channel whose id
        // already exists changes no settings.
        val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        // The stop action sends an intent back to this service, so onStartCommand sees it and
        // calls stopSelf.
        val stopIntent = Intent(this, TelmeLioService::class.java).setAction(getString(R.string.service_telmelio_stop))
        // FLAG_IMMUTABLE is needed because the platform requires a mutability flag on
        // PendingIntents.
        val stop = PendingIntent.getService(this, REQUEST_CODE, stopIntent, PendingIntent.FLAG_IMMUTABLE)
        startForeground(NOTIFICATION_ID, Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.service_notification_text))
            .setOngoing(true)
            .addAction(Notification.Action.Builder(null, getString(R.string.service_notification_stop), stop).build())
            .build())

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        chatHeadContainer = LayoutInflater.from(this).inflate(R.layout.overlay_chat_head, null)
        chatHeadBubble = chatHeadContainer.findViewById(R.id.chatHeadBubble)
        chatHead = chatHeadContainer.findViewById(R.id.chatHead)
        cooldownBar = chatHeadContainer.findViewById(R.id.cooldownBar)
        cooldownFrameLayout = chatHeadContainer.findViewById(R.id.cooldownFrameLayout)
        feedFrameLayout = chatHeadContainer.findViewById(R.id.feedFrameLayout)
        targetFrameLayout = chatHeadContainer.findViewById(R.id.targetFrameLayout)
        // An application overlay needs the draw-over-other-apps permission; FLAG_NOT_FOCUSABLE
        // keeps key input going to the app underneath.
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // With TOP and START, params.x and params.y are offsets from the top-left corner; the same
        // params object goes to the touch listener below.
        params.gravity = Gravity.TOP or Gravity.START
        windowManager.addView(chatHeadContainer, params)

        // A mutable box shared by the touch listener and the long-press runnable, so both read and
        // write one flag.
        val movedFlag = Ref.BooleanRef()
        val handlerRef = Ref.ObjectRef<Handler>().apply { element = handler }
        val longPress = DispatchRunnable(3, movedFlag, this)
        chatHeadBubble.setOnTouchListener(ChatHeadTouchListener(params, movedFlag, this, handlerRef, longPress))
        // The click kinds 0, 1 and 2 tell OverlayClickListener which of the feed, cooldown and
        // target frames was tapped.
        feedFrameLayout.setOnClickListener(OverlayClickListener(this, 0))
        cooldownFrameLayout.setOnClickListener(OverlayClickListener(this, 1))
        targetFrameLayout.setOnClickListener(OverlayClickListener(this, 2))
    }

    /**
     * Only the stop and start actions do anything; a null intent or any other action returns
     * without changes. START_NOT_STICKY means the system does not recreate the service after
     * killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == getString(R.string.service_telmelio_stop)) {
            stopSelf()
        } else if (intent != null && intent.action == getString(R.string.service_telmelio_start)) {
            // A missing coordinate extra becomes 0.0, while a missing start time keeps the value
            // SessionState already held.
            SessionState.latitude = intent.getDoubleExtra(getString(R.string.extra_cooldown_lat_tag), 0.0)
            SessionState.longitude = intent.getDoubleExtra(getString(R.string.extra_cooldown_lng_tag), 0.0)
            SessionState.startTimeMillis = intent.getLongExtra(getString(R.string.extra_cooldown_ms_tag), SessionState.startTimeMillis)
            // The filters load before any feed request, because the quest and invasion requests
            // read these lists.
            loadFilterLists()
            // The location answer arrives asynchronously, so the bar drawn next uses whatever
            // current position SessionState already held.
            requestCurrentLocation()
            updateCooldownBars()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancels a pending tick so updateCooldownBars does not run after the service is gone.
        handler.removeCallbacks(cooldownTick)
        // Windows closed earlier have no parent; removing a view that is not attached throws
        // IllegalArgumentException, hence the check.
        for (window in listOf(chatHeadContainer) + feedWindows()) {
            if (window.parent != null) windowManager.removeViewImmediate(window)
        }
        super.onDestroy()
    }

    /** The windows opened from the buttons, those that were ever made. */
    private fun feedWindows(): List<View> = listOfNotNull(
        if (::targetMenuLayout.isInitialized) targetMenuLayout else null,
        if (::spawnsFeedMenuLayoutMapPokemon.isInitialized) spawnsFeedMenuLayoutMapPokemon else null,
        if (::spawnsFeedMenuLayoutWildEncounter.isInitialized) spawnsFeedMenuLayoutWildEncounter else null,
        if (::pokestopQuestsFeedMenuLayout.isInitialized) pokestopQuestsFeedMenuLayout else null,
        if (::incidentInvasionsFeedMenuLayout.isInitialized) incidentInvasionsFeedMenuLayout else null,
        if (::incidentPokestopEncountersFeedMenuLayout.isInitialized) incidentPokestopEncountersFeedMenuLayout else null,
        if (::stationBattlesFeedMenuLayout.isInitialized) stationBattlesFeedMenuLayout else null,
        if (::raidFeedMenuLayout.isInitialized) raidFeedMenuLayout else null,
    )

    /** The quest and invasion filter lists, as QuestsFiltersActivity and IncidentInvasionsFiltersActivity save them. */
    @Suppress("UNCHECKED_CAST")
    private fun loadFilterLists() {
        // Missing keys become an empty string, and the nullable result of getString is turned into
        // an empty string as well.
        val prefs = getSharedPreferences(getString(R.string.prefs_tag), MODE_PRIVATE)
        fun saved(key: Int) = prefs.getString(getString(key), "") ?: ""
        pokestopQuestTemplateFilterList = FilterBuilder.buildQuestFilters(saved(R.string.sp_quest_templates_list_tag), null, 2)
                as List<TelmeLioProtobuf.PokestopQuestFilter>
        pokestopQuestRewardFilterList = FilterBuilder.buildQuestFilters(null, saved(R.string.sp_quest_rewards_list_tag), 1)
                as List<TelmeLioProtobuf.PokestopQuestFilter>
        incidentInvasionCharacterFilterList = FilterBuilder.buildInvasionFilters(saved(R.string.sp_incident_invasions_characters_list_tag), null, 2)
                as List<TelmeLioProtobuf.IncidentInvasionFilter>
        incidentInvasionRewardSlot1FilterList = FilterBuilder.buildInvasionFilters(null, saved(R.string.sp_incident_invasions_rewards_slot1_list_tag), 1)
                as List<TelmeLioProtobuf.IncidentInvasionFilter>
        incidentInvasionRewardSlot2FilterList = FilterBuilder.buildInvasionFilters(null, saved(R.string.sp_incident_invasions_rewards_slot2_list_tag), 1)
                as List<TelmeLioProtobuf.IncidentInvasionFilter>
    }

    /** Enables or disables the chat head and its buttons while a request is under way. */
    fun setActionButtonsEnabled(enabled: Boolean) {
        // Every request starter in this class passes false before enqueuing, so a second tap
        // cannot start another request while one is under way.
        for (view in listOf(chatHeadBubble, cooldownFrameLayout, feedFrameLayout, targetFrameLayout)) {
            view.isEnabled = enabled
        }
    }

    /** A one-line row for a feed list. */
    fun createMessageView(message: String): View {
        // Inflating with a null root and attachToRoot false leaves the row unattached for the
        // caller to add to a list; the cast fails unless the layout's root is a TextView.
        val view = LayoutInflater.from(this).inflate(R.layout.item_feed_message, null, false) as TextView
        view.text = message
        return view
    }

    /** The remaining cooldown on the bar; redrawn every second until it runs out. */
    fun updateCooldownBars() {
        // Dropping the pending tick first keeps repeated calls from stacking several one-second
        // loops.
        handler.removeCallbacks(cooldownTick)
        val cooldownMs = computeCooldownMs()
        val remainingMs = Math.max(0L, cooldownMs - (System.currentTimeMillis() - SessionState.startTimeMillis))
        // A max of 1000 draws the remaining share in steps of a tenth of a percent.
        cooldownBar.max = 1000
        // The bar shows the share of the cooldown still left. For 3 km the cooldown is 2 minutes
        // (120000 ms); 30000 ms after the start, 90000 ms remain and the progress is 90000 * 1000
        // / 120000 = 750. A zero cooldown draws 0 and avoids dividing by zero.
        cooldownBar.progress = if (cooldownMs == 0L) 0 else (remainingMs * 1000 / cooldownMs).toInt()
        // Ticks only while time remains, so the loop stops once the cooldown runs out or when
        // there is none.
        if (remainingMs > 0) handler.postDelayed(cooldownTick, 1000)
    }

    /** Reads the device's position into the current position (SessionState.currentLatitude and currentLongitude). */
    @SuppressLint("MissingPermission")
    fun requestCurrentLocation() {
        // Location permission must already be granted; the lint check is suppressed, and without
        // the permission the location client raises a SecurityException.
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener(SuccessListener(JsonConfigLambda.LOCATION_COORDS, 1))
    }

    fun hideRaidFeedMenu() {
        // Throws if the raid window was never built or is already removed.
        windowManager.removeViewImmediate(raidFeedMenuLayout)
    }

    /** Shows one raid tab's list and loads it: 0 raids, 1 hot raids, 2 lobby tracker. */
    fun selectRaidFeedTab(tab: Int) {
        // Only tabs 0 to 2 are valid; any other value fails at layouts[tab] after raidFeedTab has
        // been set.
        raidFeedTab = tab
        val layouts = listOf(raidsSwipeRefreshLayout, hotRaidsSwipeRefreshLayout, lobbyTrackerSwipeRefreshLayout)
        layouts.forEachIndexed { index, layout -> layout.visibility = if (index == tab) View.VISIBLE else View.GONE }
        // Refresh kinds 3, 4 and 5 stand for the three raid tabs, so a pull on the visible list
        // reloads that tab.
        layouts[tab].setOnRefreshListener(RefreshListener(this, 3 + tab))
        layouts[tab].isRefreshing = true
        setActionButtonsEnabled(false)
        // All three tabs send the same boss filters; tab 0 uses its own request type, while tabs 1
        // and 2 share one request that also carries the hot raid filter.
        val raidFilters = q_2.c.raidFilters
        when (tab) {
            0 -> api().raidFeed(TelmeLioProtobuf.CoordsRaidAPIRequestV2.newBuilder()
                .setProfileId(profileId())
                .addAllRaidFilters(raidFilters.bossIdList.map { it.toProto() })
                .addAllBlacklist(SessionState.blacklist)
                .setGeofenceType(geofenceType())
                .setCustomGeofence(geofence())
                .setCooldown(cooldown())
                .setMarkCooldown(SessionState.isActive)
                .setCurrentLatitude(SessionState.currentLatitude)
                .setCurrentLongitude(SessionState.currentLongitude)
                .build()).enqueue(RaidsFeedCallback(this))
            else -> {
                // One request serves both hot raids and the lobby tracker; only the endpoint and
                // the callback differ.
                val request = TelmeLioProtobuf.CoordsHotRaidAPIRequest.newBuilder()
                    .setProfileId(profileId())
                    .addAllRaidFilters(raidFilters.bossIdList.map { it.toProto() })
                    .addHotRaidFilters(raidFilters.hotRaidFilter.toProto())
                    .addAllBlacklist(SessionState.blacklist)
                    .setGeofenceType(geofenceType())
                    .setCustomGeofence(geofence())
                    .setCooldown(cooldown())
                    .setMarkCooldown(SessionState.isActive)
                    .setCurrentLatitude(SessionState.currentLatitude)
                    .setCurrentLongitude(SessionState.currentLongitude)
                    .build()
                if (tab == 1) api().hotRaidFeed(request).enqueue(HotRaidsFeedCallback(this))
                else api().lobbyCounterFeed(request).enqueue(LobbyCounterFeedCallback(this))
            }
        }
    }

    fun loadMapPokemon() {
        // The flag is set before the request, so it is true even if the call fails.
        spawnsMapPokemonLoaded = true
        spawnsSwipeRefreshLayoutMapPokemon.isRefreshing = true
        setActionButtonsEnabled(false)
        val filters = q_2.c.snipeMapPokemonFilters
        // applyTier runs before the filter list is read, so the request carries the list as it
        // stands after the tier is applied.
        filters.applyTier(AppState.user.tier)
        // Only enabled filters are sent.
        api().mapPokemonFeed(TelmeLioProtobuf.CoordsMapPokemonAPIRequestV4.newBuilder()
            .setProfileId(profileId())
            .addAllFilters(filters.mapPokemonFilters.filter { it.enabled }.map { it.toProto() })
            .addAllBlacklist(SessionState.blacklist)
            .setGeofenceType(geofenceType())
            .setCustomGeofence(geofence())
            .setCooldown(cooldown())
            .setMarkCooldown(SessionState.isActive)
            .setCurrentLatitude(SessionState.currentLatitude)
            .setCurrentLongitude(SessionState.currentLongitude)
            .build()).enqueue(MapPokemonFeedCallback(this))
    }

    fun loadWildEncounters() {
        spawnsWildEncounterLoaded = true
        spawnsSwipeRefreshLayoutWildEncounter.isRefreshing = true
        setActionButtonsEnabled(false)
        // Uses the same filter object as loadMapPokemon and also sends the enabled PvP filters.
        val filters = q_2.c.snipeMapPokemonFilters
        filters.applyTier(AppState.user.tier)
        api().wildEncounterFeed(TelmeLioProtobuf.CoordsWildEncounterAPIRequest.newBuilder()
            .setProfileId(profileId())
            .addAllFilters(filters.mapPokemonFilters.filter { it.enabled }.map { it.toProto() })
            .addAllPvpFilters(filters.pvpMapPokemonFilters.filter { it.enabled }.map { it.toProto() })
            .addAllBlacklist(SessionState.blacklist)
            .setGeofenceType(geofenceType())
            .setCustomGeofence(geofence())
            .setCooldown(cooldown())
            .setMarkCooldown(SessionState.isActive)
            .setCurrentLatitude(SessionState.currentLatitude)
            .setCurrentLongitude(SessionState.currentLongitude)
            .build()).enqueue(WildEncounterFeedCallback(this))
    }

    fun loadPokestopQuests() {
        pokestopQuestsLoaded = true
        pokestopQuestsSwipeRefreshLayout.isRefreshing = true
        setActionButtonsEnabled(false)
        // Both filter lists come from loadFilterLists and stay empty until a start intent has run.
        api().pokestopQuestFeed(TelmeLioProtobuf.CoordsPokestopQuestAPIRequestV2.newBuilder()
            .setProfileId(profileId())
            .addAllTemplateFilters(pokestopQuestTemplateFilterList)
            .addAllRewardFilters(pokestopQuestRewardFilterList)
            .addAllBlacklist(SessionState.blacklist)
            .setGeofenceType(geofenceType())
            .setCustomGeofence(geofence())
            .setCooldown(cooldown())
            .setMarkCooldown(SessionState.isActive)
            .setCurrentLatitude(SessionState.currentLatitude)
            .setCurrentLongitude(SessionState.currentLongitude)
            .build()).enqueue(PokestopQuestFeedCallback(this))
    }

    fun loadInvasions() {
        incidentInvasionsLoaded = true
        incidentInvasionsSwipeRefreshLayout.isRefreshing = true
        setActionButtonsEnabled(false)
        // Three independent filter lists are sent: characters and each of the two reward slots.
        api().incidentInvasionFeed(TelmeLioProtobuf.CoordsIncidentInvasionAPIRequestV2.newBuilder()
            .setProfileId(profileId())
            .addAllCharacterFilters(incidentInvasionCharacterFilterList)
            .addAllRewardSlot1Filters(incidentInvasionRewardSlot1FilterList)
            .addAllRewardSlot2Filters(incidentInvasionRewardSlot2FilterList)
            .addAllBlacklist(SessionState.blacklist)
            .setGeofenceType(geofenceType())
            .setCustomGeofence(geofence())
            .setCooldown(cooldown())
            .setMarkCooldown(SessionState.isActive)
            .setCurrentLatitude(SessionState.currentLatitude)
            .setCurrentLongitude(SessionState.currentLongitude)
            .build()).enqueue(InvasionFeedCallback(this))
    }

    fun loadIncidentPokestopEncounters() {
        incidentPokestopEncountersLoaded = true
        incidentPokestopEncountersSwipeRefreshLayout.isRefreshing = true
        setActionButtonsEnabled(false)
        // Carries no filters, only the blacklist, geofence, cooldown and current position every
        // request shares.
        api().incidentPokestopEncounterFeed(TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIRequest.newBuilder()
            .setProfileId(profileId())
            .addAllBlacklist(SessionState.blacklist)
            .setGeofenceType(geofenceType())
            .setCustomGeofence(geofence())
            .setCooldown(cooldown())
            .setMarkCooldown(SessionState.isActive)
            .setCurrentLatitude(SessionState.currentLatitude)
            .setCurrentLongitude(SessionState.currentLongitude)
            .build()).enqueue(PokestopEncounterFeedCallback(this))
    }

    fun loadStationBattles() {
        stationBattlesLoaded = true
        stationBattlesSwipeRefreshLayout.isRefreshing = true
        setActionButtonsEnabled(false)
        // Each station battle boss entry becomes a filter that holds just its Pokémon id.
        api().stationBattleFeed(TelmeLioProtobuf.CoordsStationBattleAPIRequest.newBuilder()
            .setProfileId(profileId())
            .addAllStationBattleFilters(q_2.c.stationBattleFilters.bossIdList.map { filter ->
                TelmeLioProtobuf.StationBattleFilter.newBuilder().setPokemonId(filter.pokemonId.toProto()).build()
            })
            .addAllBlacklist(SessionState.blacklist)
            .setGeofenceType(geofenceType())
            .setCustomGeofence(geofence())
            .setCooldown(cooldown())
            .setMarkCooldown(SessionState.isActive)
            .setCurrentLatitude(SessionState.currentLatitude)
            .setCurrentLongitude(SessionState.currentLongitude)
            .build()).enqueue(StationBattleFeedCallback(this))
    }

    // The parts every Coords request carries, as ChatHeadTouchListener builds them.
    private fun api(): ApiService = retrofit.create(ApiService::class.java)

    /**
     * Throws NullPointerException if no profile id was ever stored; the stored value is decrypted
     * through KeystoreCipher on every request.
     */
    private fun profileId(): String = KeystoreCipher.decrypt(
        getSharedPreferences("telmelio_secure_prefs", MODE_PRIVATE).getString("profile_id", null)!!)

    /**
     * 2 selects the custom geofence from the config, 1 the other kind.
     */
    private fun geofenceType(): Int = if (q_2.c.globalConfigs.useCustomGeofence) 2 else 1

    /**
     * Built from the config on every call, even when geofenceType reports 1.
     */
    private fun geofence(): TelmeLioProtobuf.Geofence = TelmeLioProtobuf.Geofence.newBuilder()
        .setCenterLatitude(q_2.c.globalConfigs.customGeofenceLatitude)
        .setCenterLongitude(q_2.c.globalConfigs.customGeofenceLongitude)
        .setRadius(q_2.c.globalConfigs.customGeofenceRadius)
        .build()

    /**
     * The elapsed time is clamped at 0, so a start time later than the clock sends 0, not a
     * negative value.
     */
    private fun cooldown(): TelmeLioProtobuf.Cooldown = TelmeLioProtobuf.Cooldown.newBuilder()
        .setCooldownLatitude(SessionState.latitude)
        .setCooldownLongitude(SessionState.longitude)
        .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
        .build()

    companion object {
        /** The raid feed's first tab. */
        const val TAB_RAIDS = 0
        /** Request code of the notification's stop action. */
        const val REQUEST_CODE = 4
        private const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "telmelio_service"

        /** Distance in km up to which each cooldown in minutes applies; farther takes 120 minutes. */
        private val COOLDOWN_KM = doubleArrayOf(1.0, 2.0, 4.0, 5.0, 6.0, 7.0, 8.0, 10.0, 12.0, 18.0, 26.0, 42.0,
            65.0, 81.0, 100.0, 220.0, 250.0, 350.0, 375.0, 460.0, 500.0, 565.0, 700.0, 800.0, 900.0, 1000.0,
            1100.0, 1200.0)
        private val COOLDOWN_MINUTES = intArrayOf(1, 1, 2, 2, 4, 5, 6, 7, 8, 10, 15, 19, 22, 25, 35, 40, 45, 51,
            54, 62, 65, 69, 78, 84, 92, 99, 107, 114)

        /**
         * Hands the point's coordinates on by the interaction mode: 0 opens the deep link with
         * {coords}, {lat} and {lng} filled in, 1 sends a geo: intent to the chosen app, 2 copies
         * "lat,lng" to the clipboard. The point becomes the current position (the cooldown bar
         * shows what the jump takes) and is left out of the next request.
         */
        @JvmStatic
        fun teleportToCoords(service: TelmeLioService, poi: Poi?) {
            // A null point only shows a toast; position, blacklist and bar stay unchanged.
            if (poi == null) {
                Toast.makeText(service, service.getString(R.string.teleport_no_result), Toast.LENGTH_SHORT).show()
                return
            }
            // The state changes before any app is opened, so the position and blacklist are
            // updated even if no app can take the intent.
            SessionState.currentLatitude = poi.latitude
            SessionState.currentLongitude = poi.longitude
            SessionState.blacklist.add(poi.poiId)
            service.updateCooldownBars()
            // For a point at 40.5, -3.7 the text is "40.5,-3.7", which mode 1 sends as
            // geo:40.5,-3.7.
            val coords = "${poi.latitude},${poi.longitude}"
            val globalConfigs = q_2.c.globalConfigs
            // Any mode other than 0 or 1 falls to the clipboard branch.
            val intent = when (globalConfigs.telmelioInteractionMode) {
                // Placeholders the URL lacks are left out; a URL without any is opened as it is.
                0 -> Intent(Intent.ACTION_VIEW, Uri.parse(globalConfigs.telmelioInteractionModeDeeplinkUrl
                    .replace("{coords}", coords).replace("{lat}", "${poi.latitude}").replace("{lng}", "${poi.longitude}")))
                1 -> Intent(Intent.ACTION_VIEW, Uri.parse("geo:$coords")).setPackage(globalConfigs.telmelioInteractionModeIntentApp)
                else -> {
                    val clipboard = service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("coords", coords))
                    Toast.makeText(service, coords, Toast.LENGTH_SHORT).show()
                    // Returns early because the clipboard mode opens no activity.
                    return
                }
            }
            try {
                // NEW_TASK is needed because the activity is started from a service context, not
                // an activity.
                service.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(service, service.getString(R.string.teleport_no_app), Toast.LENGTH_SHORT).show()
            }
        }

        /** Asks for one raid by id and teleports to it (the raid feeds' snipe buttons). */
        @JvmStatic
        fun requestRaidById(service: TelmeLioService, poiId: String) {
            // Sends no geofence, because the raid is asked for by its id.
            service.setActionButtonsEnabled(false)
            // The companion may call the private api, profileId and cooldown helpers of the
            // service it is given.
            service.api().raidId(TelmeLioProtobuf.CoordsRaidIdAPIRequestV2.newBuilder()
                .setProfileId(service.profileId())
                .addIds(poiId)
                .addAllBlacklist(SessionState.blacklist)
                .setCooldown(service.cooldown())
                .setMarkCooldown(SessionState.isActive)
                .setCurrentLatitude(SessionState.currentLatitude)
                .setCurrentLongitude(SessionState.currentLongitude)
                .build()).enqueue(RaidCallback(service))
        }

        /** The cooldown a jump from the cooldown origin to the current position takes. */
        @JvmStatic
        fun computeCooldownMs(): Long {
            val distance = FloatArray(1)
            // distanceBetween writes the distance in meters into the array's first slot.
            Location.distanceBetween(SessionState.latitude, SessionState.longitude, SessionState.currentLatitude, SessionState.currentLongitude, distance)
            val km = distance[0] / 1000.0
            // Identical points give no cooldown.
            if (km <= 0.0) return 0L
            // indexOfFirst returns -1 past the last distance of 1200 km, which falls back to 120
            // minutes; 0.5 km matches index 0, giving 1 minute or 60000 ms.
            val index = COOLDOWN_KM.indexOfFirst { km <= it }
            return (if (index < 0) 120 else COOLDOWN_MINUTES[index]) * 60_000L
        }
    }
}
