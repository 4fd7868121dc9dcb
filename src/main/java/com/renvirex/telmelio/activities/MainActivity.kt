/*
 * Runs the main control screen: onCreate binds the views, attaches listeners and an authorized API
 * client, then fills the geofence, target and interaction-mode controls from the globalConfigs
 * reached through q_2. Edits stay in the views until saveSettings copies them back into
 * globalConfigs, which happens on pause, on stop and before launchService starts the foreground
 * service. The start and stop buttons follow isServiceRunning, so updateStatus is re-run after a
 * launch and on every resume. Banner and rewarded ads are loaded only when the user's tier is not
 * bronze or above.
 */
package com.renvirex.telmelio.activities

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import app.callbacks.ResultCallbacks
import app.completion.NavigationItemListener
import androidx.activity.result.contract.ActivityResultContracts
import app.intents.IntentApps
import app.listeners2.ChipCheckedListener
import app.listeners2.ClickActionListener
import app.listeners2.InteractionModeListener
import app.listeners2.ActivityRewardedAdLoadCallback
import app.listeners2.AdsInitializationListener
import app.listeners2.LocalizedBaseActivity
import app.listeners2.MainActionClickListener
import app.state.AppState
import com.renvirex.telmelio.R
import com.renvirex.telmelio.api.ApiService
import com.renvirex.telmelio.services.TelmeLioService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.navigation.NavigationView
import app.filters.q_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class MainActivity : LocalizedBaseActivity()  {

    val locationPermissionRequestCode = 812
    val notificationPermissionRequestCode = 817

    /**
     * Items of the intent-app spinner; saveSettings stores the selected name, and onCreate finds
     * it again here with indexOf.
     */
    val intentAppNames = IntentApps.names

    lateinit var tierTierTextView: TextView

    lateinit var statusStatusTextView: TextView
    lateinit var startButton: Button
    lateinit var stopButton: Button
    lateinit var geofenceRadioGroup: RadioGroup
    lateinit var geofenceCustomRadioButton: RadioButton
    lateinit var geofenceCenterTextView: TextView
    lateinit var geofenceCenterEditText: EditText
    lateinit var geofenceRadiusTextView: TextView
    lateinit var geofenceRadiusEditText: EditText
    lateinit var geofencePresetButton: Button

    lateinit var telmelioTargetPickTextView: TextView



    lateinit var interactionModeRadioGroup: RadioGroup

    lateinit var deepLinkTitleTextView: TextView
    lateinit var deepLinkTextView: TextView
    lateinit var deepLinkEditButton: Button
    lateinit var deepLinkResetButton: Button

    lateinit var intentTextView: TextView
    lateinit var intentAppSpinner: Spinner

    lateinit var mAdView: AdView

    @JvmField var rewardAdRequested = false

    lateinit var drawerLayout: DrawerLayout
    lateinit var navigationView: NavigationView

    /**
     * Sets the flag before calling RewardedAd.load, so a second call while a load is still pending
     * issues no second request; the result goes to an ActivityRewardedAdLoadCallback built with
     * this activity and 2.
     */
    fun loadRewardedAd() {
        if (!rewardAdRequested) {
            rewardAdRequested = true

            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                this,
                getString(R.string.ad_rewarded_add_credits_id),
                adRequest,
                ActivityRewardedAdLoadCallback(
                    this,
                    2
                )
            )
        }
    }

    /** A launcher for the screens opened from here, in the ObjectRef the drawer and the filters button share. */
    fun registerLauncher(callback: ActivityResultCallback<ActivityResult>, contract: ActivityResultContract<Intent, ActivityResult>): Ref.ObjectRef<ActivityResultLauncher<Intent>> {
        val launcherRef = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // onCreate creates the launcher before anything else uses it.
        launcherRef.element = registerForActivityResult(contract, callback)
        return launcherRef
    }

    fun updateTierText() {
        val user = AppState.user
        // Runs in onCreate and again in onResume, so a tier change made on another screen shows on
        // return.
        tierTierTextView.text = user.tier.displayName
    }

    /**
     * The label, field and preset button for both center and radius change together; onCreate
     * passes the custom radio button's checked state.
     */
    fun setGeofenceInputsEnabled(enabled: Boolean) {
        geofenceCenterTextView.isEnabled = enabled
        geofenceCenterEditText.isEnabled = enabled

        geofenceRadiusTextView.isEnabled = enabled
        geofenceRadiusEditText.isEnabled = enabled

        geofencePresetButton.isEnabled = enabled
    }

    fun updateTargetText() {
        // Any value outside 1 to 6, including 0, falls back to "Spawns", the same label as 1; for
        // example 4 shows "Raids".
        when (q_2.c.globalConfigs.telmelioTarget) {
            1 -> telmelioTargetPickTextView.text = "Spawns"
            2 -> telmelioTargetPickTextView.text = "Quests"
            3 -> telmelioTargetPickTextView.text = "Invasions"
            4 -> telmelioTargetPickTextView.text = "Raids"
            5 -> telmelioTargetPickTextView.text = "Pok\u00e9stop Encounters"
            6 -> telmelioTargetPickTextView.text = "Max Battles"
            else -> telmelioTargetPickTextView.text = "Spawns"
        }
    }

    /**
     * Exactly one of start and stop is enabled: both follow the same isRunning result, inverted
     * for start.
     */
    fun updateStatus() {
        val isRunning = isServiceRunning()

        statusStatusTextView.text = if (isRunning) {
            "Running"
        } else {
            "Stopped"
        }
        startButton.isEnabled = !isRunning
        stopButton.isEnabled = isRunning
    }

    fun saveSettings() {
        q_2.c.globalConfigs.useCustomGeofence = geofenceCustomRadioButton.isChecked

        // Get center coords from Geofence text
        val centerText = geofenceCenterEditText.text.toString()
        // matches() needs the whole text to be two signed decimals joined by one comma, with
        // optional spaces only after it: "40.5, -3.25" passes, while " 40.5,-3.25", "40.5;-3.25"
        // and "1e5,2" fail and leave the saved center untouched.
        val coordsPattern = Pattern.compile("([+-]?\\d+(\\.\\d+)?),\\s*([+-]?\\d+(\\.\\d+)?)")

        if (coordsPattern.matcher(centerText).matches()) {
            // Splitting on "," is enough because the pattern allows exactly one comma; trim drops
            // the space after it, so "40.5, -3.25" yields 40.5 and -3.25.
            val centerLat = centerText.split(",").first().trim().toDouble()
            val centerLong = centerText.split(",").last().trim().toDouble()

            q_2.c.globalConfigs.customGeofenceLatitude = centerLat
            q_2.c.globalConfigs.customGeofenceLongitude = centerLong
        }

        val radiusText = geofenceRadiusEditText.text.toString().trim()
        // Only plain digit strings that fit in an Int pass: "2500" stores 2500, while "", "-5",
        // "2.5" or "99999999999" (toIntOrNull gives null on overflow) store 2000. Unlike the
        // center, a bad radius replaces the saved value instead of keeping it.
        if (radiusText.isNotEmpty() && radiusText.all { c -> c.isDigit() } && radiusText.toIntOrNull() != null) {
            q_2.c.globalConfigs.customGeofenceRadius = radiusText.toInt()
        } else {
            q_2.c.globalConfigs.customGeofenceRadius = 2000 // Default if input fails
        }


        // interaction mode stuff
        q_2.B().globalConfigs.telmelioInteractionModeDeeplinkUrl = deepLinkTextView.text.toString()
        // The spinner's display name is stored as text, not its position, so reordering
        // IntentApps.names still restores the same app.
        q_2.B().globalConfigs.telmelioInteractionModeIntentApp = intentAppSpinner.selectedItem.toString()


        val user = AppState.user
        // Called only after every globalConfigs field above has been written, with this activity
        // and the user's tier.
        q_2.T(this, user.tier)
    }

    fun launchService(startServiceResponse: TelmeLioProtobuf.TelmeLioStartServiceAPIResponse){
        // Runs first, so globalConfigs hold the on-screen values before the service is started.
        saveSettings()

        val serviceIntent = Intent(this, TelmeLioService::class.java)
        serviceIntent.action = getString(R.string.service_telmelio_start)

        serviceIntent.putExtra(getString(R.string.extra_cooldown_lat_tag), startServiceResponse.profile.cooldown.cooldownLatitude)
        serviceIntent.putExtra(getString(R.string.extra_cooldown_lng_tag), startServiceResponse.profile.cooldown.cooldownLongitude)
        // Turns the elapsed time into an absolute start time: with now at 1,000,000 ms and 30,000
        // ms elapsed, the extra is 970,000. The three keys come from string resources, so renaming
        // one changes what the receiving side must look up.
        serviceIntent.putExtra(getString(R.string.extra_cooldown_ms_tag), System.currentTimeMillis()-startServiceResponse.profile.cooldown.cooldownElapsedMs)

        startForegroundService(serviceIntent)
        updateStatus()
    }

    /**
     * A mode value other than 0, 1 or 2 leaves every visibility as it was.
     */
    fun updateInteractionModeViews() {
        // Mode 0 shows only the deep link controls, mode 1 only the intent controls, and mode 2
        // hides both.
        if (q_2.c.globalConfigs.telmelioInteractionMode == 0){
            deepLinkTitleTextView.visibility = View.VISIBLE
            deepLinkTextView.visibility = View.VISIBLE
            deepLinkEditButton.visibility = View.VISIBLE
            deepLinkResetButton.visibility = View.VISIBLE

            intentTextView.visibility = View.GONE
            intentAppSpinner.visibility = View.GONE
        }
        else if (q_2.c.globalConfigs.telmelioInteractionMode == 1){
            deepLinkTitleTextView.visibility = View.GONE
            deepLinkTextView.visibility = View.GONE
            deepLinkEditButton.visibility = View.GONE
            deepLinkResetButton.visibility = View.GONE

            intentTextView.visibility = View.VISIBLE
            intentAppSpinner.visibility = View.VISIBLE
        }
        else if (q_2.c.globalConfigs.telmelioInteractionMode == 2){
            deepLinkTitleTextView.visibility = View.GONE
            deepLinkTextView.visibility = View.GONE
            deepLinkEditButton.visibility = View.GONE
            deepLinkResetButton.visibility = View.GONE

            intentTextView.visibility = View.GONE
            intentAppSpinner.visibility = View.GONE
        }
    }

    /**
     * Listeners are attached before the restore steps near the end, so the programmatic check()
     * calls on the geofence and interaction-mode groups fire those listeners. Every globalConfigs
     * read in this method comes after q_2.load(this) and q_2.b0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main_with_drawer)

        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.navigation_view)
        // One launcher is shared by the drawer's NavigationItemListener and the target filters
        // button; its results go to ResultCallbacks.IGNORE.
        val launcherRef = registerLauncher(ResultCallbacks.IGNORE, ActivityResultContracts.StartActivityForResult())
        navigationView.setNavigationItemSelectedListener(NavigationItemListener(1, this, launcherRef))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        drawerLayout.addDrawerListener(toggle)

        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState()

        // API client that sends the user's access token with each request
        val accessToken = AppState.accessToken
        val builder = Retrofit.Builder()
            .baseUrl("https://api.service.example/")
            .addConverterFactory(ProtoConverterFactory.create())
        // The interceptor captures the token read once above, so if AppState.accessToken changes
        // later this client keeps sending the old value until the activity is created again.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer $accessToken")
                        .build()
                )
            }
            .build()
        builder.client(okHttpClient)
        // Only the start button's listener receives this client.
        val apiService = builder.build()
            .create(ApiService::class.java)

        tierTierTextView = findViewById(R.id.tierTierTextView)
        updateTierText()
        var tierUpgradeImageButton: ImageView = findViewById(R.id.tierUpgradeImageView)
        // Each MainActionClickListener gets its own number: 0 here, 1 for stop, 2 for the preset
        // button, 3 for target change and 4 for the deep-link reset. ClickActionListener takes 1,
        // 2 and 3 together with a different second argument each time.
        tierUpgradeImageButton.setOnClickListener(MainActionClickListener(this, 0))



        statusStatusTextView = findViewById(R.id.statusStatusTextView)
        startButton = findViewById(R.id.buttonLaunchService)
        startButton.setOnClickListener(ClickActionListener(this, apiService, 1))
        stopButton = findViewById(R.id.buttonStopService)
        stopButton.setOnClickListener(MainActionClickListener(this, 1))

        geofenceRadioGroup = findViewById(R.id.geofenceRadioGroup)
        geofenceCustomRadioButton = findViewById(R.id.geofenceCustomRadioButton)
        val geofenceGlobalRadioButton = findViewById<RadioButton>(R.id.geofenceGlobalRadioButton)
        geofenceCenterTextView = findViewById(R.id.geofenceCenterTextView)
        geofenceCenterEditText = findViewById(R.id.geofenceCenterEditText)
        geofenceRadiusTextView = findViewById(R.id.geofenceRadiusTextView)
        geofenceRadiusEditText = findViewById(R.id.geofenceRadiusEditText)
        geofencePresetButton = findViewById(R.id.geofencePresetButton)

        // Create the adapter
        val items = arrayOf("Planet Earth", "Custom")
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, items)
        // Set the layout to use for the list when it is expanded
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Attached to the custom button only; switching the group either way changes this button's
        // checked state and so reaches this listener.
        geofenceCustomRadioButton.setOnCheckedChangeListener(ChipCheckedListener(this, 0))

        geofencePresetButton.setOnClickListener(MainActionClickListener(this, 2))

        telmelioTargetPickTextView = findViewById(R.id.telmelioTargetPickTextView)
        val targetChangeButton: Button = findViewById(R.id.targetChangeButton)
        targetChangeButton.setOnClickListener(MainActionClickListener(this, 3))
        val targetFiltersButton: Button = findViewById(R.id.targetFiltersButton)
        targetFiltersButton.setOnClickListener(ClickActionListener(this, launcherRef, 2))


        interactionModeRadioGroup = findViewById(R.id.interactionModeRadioGroup)
        val interactionModeIntentRadioButton = findViewById<RadioButton>(R.id.interactionModeIntentRadioButton)
        val interactionModeDeepLinkRadioButton = findViewById<RadioButton>(R.id.interactionModeDeepLinkRadioButton)
        val interactionModeClipboardRadioButton = findViewById<RadioButton>(R.id.interactionModeClipboardRadioButton)

        deepLinkTitleTextView = findViewById(R.id.deepLinkTitleTextView)
        deepLinkTextView = findViewById(R.id.deepLinkTextView)
        deepLinkEditButton = findViewById(R.id.deepLinkEditButton)
        deepLinkResetButton = findViewById(R.id.deepLinkResetButton)

        // Accepted deep link URL format, optionally ending in a coordinate placeholder
        val deepLinkRegex = Regex("^(https?|ftp)://[a-zA-Z0-9.-]+(:\\d+)?(/.*)?(\\{(coords|lat|lng)\\})?$")
        deepLinkEditButton.setOnClickListener(ClickActionListener(this, deepLinkRegex, 3))
        deepLinkResetButton.setOnClickListener(MainActionClickListener(this, 4))

        intentTextView = findViewById(R.id.intentTextView)
        intentAppSpinner = findViewById(R.id.intentAppSpinner)

        // Attached before the restore below, so checking the saved mode also fires this listener.
        interactionModeRadioGroup.setOnCheckedChangeListener(InteractionModeListener(this))

        // populate spinner
        val intentAppsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, intentAppNames)
        intentAppsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        intentAppSpinner.adapter = intentAppsAdapter

        // Initializes the ads SDK before the banner and rewarded loads below.
        MobileAds.initialize(this, AdsInitializationListener())

        mAdView = findViewById(R.id.adView)
        // onResume runs the same check each time the screen returns, so a tier change made
        // elsewhere hides the banner then.
        if (AppState.user.tier.isBronzeOrAbove() == false) {
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
        }
        else {
            mAdView.visibility = View.GONE
        }

        if (AppState.user.tier.isBronzeOrAbove() == false) {
            loadRewardedAd()
        }


        q_2.load(this)
        q_2.b0(AppState.user.tier)


        // false selects the global (Planet Earth) button and true the custom one.
        geofenceRadioGroup.check(
            if (!q_2.B().globalConfigs.useCustomGeofence)
                R.id.geofenceGlobalRadioButton
            else R.id.geofenceCustomRadioButton)
        // Set default text for center + radius
        val centerLatitude = q_2.B().globalConfigs.customGeofenceLatitude
        val centerLongitude = q_2.B().globalConfigs.customGeofenceLongitude
        // Locale.US forces a decimal point, so the text parses back through the pattern in
        // saveSettings; 48.8584 and 2.2945 become "48.858400,2.294500".
        val coordinatesString = String.format(Locale.US, "%.6f,%.6f", centerLatitude, centerLongitude)
        geofenceCenterEditText.setText(coordinatesString)
        geofenceRadiusEditText.setText(q_2.B().globalConfigs.customGeofenceRadius.toString())
        // Runs after the group has been checked, so the fields match the restored choice.
        setGeofenceInputsEnabled(geofenceCustomRadioButton.isChecked)

        // interaction mode stuff

        when (q_2.B().globalConfigs.telmelioInteractionMode) {
            0 -> {
                interactionModeRadioGroup.check(R.id.interactionModeDeepLinkRadioButton)
            }
            1 -> {
                interactionModeRadioGroup.check(R.id.interactionModeIntentRadioButton)
            }
            2 -> {
                interactionModeRadioGroup.check(R.id.interactionModeClipboardRadioButton)
            }
        }

        // indexOf returns -1 when the saved name is no longer listed, and the selection then falls
        // back to DEFAULT_INDEX, the first app.
        var chosenSpinnerIndex: Int = intentAppNames.indexOf(q_2.B().globalConfigs.telmelioInteractionModeIntentApp)
        intentAppSpinner.setSelection(if (chosenSpinnerIndex < 0) DEFAULT_INDEX else chosenSpinnerIndex)
        deepLinkTextView.text = q_2.B().globalConfigs.telmelioInteractionModeDeeplinkUrl

        // Runs after all restores, so the status, target label and mode controls reflect the
        // loaded config.
        updateStatus()
        updateTargetText()
        updateInteractionModeViews()
    }

    /**
     * Refreshes state that can change while the screen is away: the service may have stopped, and
     * the tier or target may have been changed elsewhere. The interaction-mode views are not
     * refreshed here.
     */
    override fun onResume() {
        super.onResume()

        if (AppState.user.tier.isBronzeOrAbove() == false) {
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
        }
        else {
            mAdView.visibility = View.GONE
        }

        updateStatus()
        updateTierText()
        updateTargetText()
    }

    override fun onPause() {
        super.onPause()

        // onStop follows onPause on a normal exit, so the settings are written twice with the same
        // view contents.
        saveSettings()
    }



    override fun onStop() {
        super.onStop()

        saveSettings()
    }

    // True when TelmeLioService is among the running services
    fun isServiceRunning(): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Compared by class name, so any running TelmeLioService instance counts.
        for (serviceInfo in activityManager.getRunningServices(Int.MAX_VALUE)) {
            if (TelmeLioService::class.java.name == serviceInfo.service.className) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Spinner position used when the saved intent app is not found.
         */
        const val DEFAULT_INDEX = 0
    }

}
