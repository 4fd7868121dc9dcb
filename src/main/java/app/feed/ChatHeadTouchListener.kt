package app.feed

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.models.SessionState
import app.crypto.KeystoreCipher
import app.state.AppState
import app.tasks.DispatchRunnable
import app.network.ResponseChecks
import com.renvirex.telmelio.api.ApiService
import com.renvirex.telmelio.services.TelmeLioService
import app.filters.GlobalConfigs
import app.filters.q_2
import kotlin.jvm.internal.Ref

// The settings holder and its custom geofence fields under the names this file reads them by.
private object ParcelWriter { val configs get() = q_2.c }
private val GlobalConfigs.customGeofence get() = useCustomGeofence
private val GlobalConfigs.centerLatitude get() = customGeofenceLatitude
private val GlobalConfigs.centerLongitude get() = customGeofenceLongitude
private val GlobalConfigs.radius get() = customGeofenceRadius

/**
 * Touch handler for the floating chat head. A touch that never passes the move threshold sends one
 * feed request, chosen by the configured target. A drag moves the overlay while it is collapsed. A
 * press held for 500 ms runs longPressRunnable. handlerRef must hold a Handler before the first
 * ACTION_UP, and before ACTION_DOWN whenever isCooldownCollapsed is true, because those paths
 * dereference it with !!.
 */
class ChatHeadTouchListener(
    val layoutParams: WindowManager.LayoutParams,
    val movedFlag: Ref.BooleanRef,
    val service: TelmeLioService,
    val handlerRef: Ref.ObjectRef<Handler>,
    val longPressRunnable: DispatchRunnable,
) : View.OnTouchListener {
    /**
     * Overlay position and raw touch point are captured on ACTION_DOWN. ACTION_MOVE places the
     * view at this start position plus the finger offset, so rounding does not add up across move
     * events. For example, initialX 100 and a touch moving from rawX 300 to 340 gives x = 140.
     */
    var initialX = 0
    var initialY = 0
    var initialTouchX = 0f
    var initialTouchY = 0f

    /**
     * Returns true for every event it consumes. A null event matches no branch and returns false.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            // Returning true consumes the DOWN, so the rest of the gesture keeps coming to this
            // listener.
            MotionEvent.ACTION_DOWN -> {
                initialX = layoutParams.x
                initialY = layoutParams.y
                initialTouchX = event.rawX
                initialTouchY = event.rawY
                // Reset once per gesture. The flag stays true from the first large move until the
                // next ACTION_DOWN, which is what keeps ACTION_UP from treating a drag as a tap.
                movedFlag.element = false
                // The long press is armed only while collapsed. ACTION_UP and any move past the
                // threshold cancel it, so it runs only if the finger stays down for 500 ms without
                // moving more than 20 px.
                if (service.isCooldownCollapsed) {
                    handlerRef.element!!.postDelayed(longPressRunnable, 500)
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Only a gesture that never passed the move threshold counts as a tap. After a
                // drag no request is sent.
                if (!movedFlag.element) {
                    // Treat as tap
                    val now: Long = System.currentTimeMillis()
                    // Taps are ignored until the next allowed time has passed, and equality also
                    // blocks. With nextCoordsAllowedAt 10_000, a tap at 10_000 is ignored and one
                    // at 10_001 goes ahead.
                    if (service.nextCoordsAllowedAt >= now) {
                        // The early return skips the shared removal at the end of the UP branch,
                        // so the pending long press is cancelled here as well.
                        handlerRef.element!!.removeCallbacks(longPressRunnable)
                        return true
                    }

                    // Position is read once at the tap and reused by most requests below. The raid
                    // requests for tabs 1 and 2 read SessionState again while building instead.
                    val coordLat: Double = SessionState.currentLatitude
                    val coordLng: Double = SessionState.currentLongitude
                    // Selects the request type. Values other than 1 to 6 send nothing, and the tap
                    // still ends by cancelling the long press.
                    val feedMode: Int = ParcelWriter.configs.globalConfigs.telmelioTarget

                    when (feedMode) {
                        1 ->
                        {
                            // With active snipe filters the tap sends a wild-encounter request
                            // that also carries the PvP filters. Otherwise it sends a map request
                            // with the plain filters only.
                            if (ParcelWriter.configs.snipeMapPokemonFilters.hasActiveFilters()) {
                                // Every request reads the encrypted profile id from this private
                                // preferences file.
                                val prefs: android.content.SharedPreferences = service.applicationContext.getSharedPreferences("telmelio_secure_prefs", android.content.Context.MODE_PRIVATE)
                                val keyStore: java.security.KeyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
                                // AndroidKeyStore has to be loaded, with a null parameter, before
                                // its aliases can be queried.
                                keyStore.load(null)
                                val keyAlias = "telmelio_keystore_key"
                                // The AES key is generated only when the alias is missing, so an
                                // existing key under this alias is never replaced. It uses GCM
                                // with no padding and may both encrypt and decrypt.
                                if (!keyStore.containsAlias(keyAlias)) {
                                    val keyGen: javax.crypto.KeyGenerator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                                    val keyGenParams: android.security.keystore.KeyGenParameterSpec = android.security.keystore.KeyGenParameterSpec.Builder(
                                        keyAlias,
                                        android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                                    )
                                        .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                                        .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                                        .build()
                                    keyGen.init(keyGenParams)
                                    keyGen.generateKey()
                                }
                                // The service is built again on each tap with the protobuf
                                // converter. AppState.accessToken is read at that moment, so a
                                // changed token applies from the next tap.
                                val retrofitBuilder: retrofit2.Retrofit.Builder = ResponseChecks.retrofitBuilder("https://api.feed.example/")
                                    .addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create())
                                val apiService: ApiService = ResponseChecks.createService(AppState.accessToken, okhttp3.OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", retrofitBuilder, "builder.build()", com.renvirex.telmelio.api.ApiService::class.java)
                                val encryptedProfileId: String? = prefs.getString("profile_id", null)
                                // A stored profile_id is required. If the preference is absent or
                                // decrypt yields null, the !! throws NullPointerException before
                                // anything is sent or the buttons are disabled.
                                val profileId: String = (if (encryptedProfileId != null) KeystoreCipher.decrypt(encryptedProfileId) else null)!!
                                // Type 2 when the custom geofence is on, otherwise 1. The custom
                                // center and radius are sent in both cases.
                                val geofenceType: kotlin.Int = if (ParcelWriter.configs.globalConfigs.customGeofence) 2 else 1
                                val raidTierEnumValue = AppState.user.tier
                                // Must run before the filter lists are read below, so the request
                                // is built from the filter state after applyTier. Only target 1
                                // calls it.
                                ParcelWriter.configs.snipeMapPokemonFilters.applyTier(raidTierEnumValue)
                                // Only filters with enabled set are sent, so with none enabled the
                                // lists go out empty. The cooldown elapsed time is clamped at 0: a
                                // start time after the current clock (start 5_000, now 4_000)
                                // sends 0, not -1_000. markCooldown mirrors SessionState.isActive.
                                // Blacklist, geofence and cooldown take the same shape in every
                                // request below.
                                val request: com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsWildEncounterAPIRequest = com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsWildEncounterAPIRequest.newBuilder()
                                    .setProfileId(profileId)
                                    .addAllFilters(
                                        ParcelWriter.configs.snipeMapPokemonFilters.mapPokemonFilters.filter { it.enabled }.map { it.toProto() }
                                    )
                                    .addAllPvpFilters(
                                        ParcelWriter.configs.snipeMapPokemonFilters.pvpMapPokemonFilters.filter { it.enabled }.map { it.toProto() }
                                    )
                                    .addAllBlacklist(SessionState.blacklist)
                                    .setGeofenceType(geofenceType)
                                    .setCustomGeofence(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Geofence.newBuilder()
                                            .setCenterLatitude(ParcelWriter.configs.globalConfigs.centerLatitude)
                                            .setCenterLongitude(ParcelWriter.configs.globalConfigs.centerLongitude)
                                            .setRadius(ParcelWriter.configs.globalConfigs.radius)
                                            .build()
                                    )
                                    .setCooldown(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown.newBuilder()
                                            .setCooldownLatitude(SessionState.latitude)
                                            .setCooldownLongitude(SessionState.longitude)
                                            .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
                                            .build()
                                    )
                                    .setMarkCooldown(SessionState.isActive)
                                    .setCurrentLatitude(coordLat)
                                    .setCurrentLongitude(coordLng)
                                    .build()
                                // Disable action buttons immediately before API call
                                service.setActionButtonsEnabled(false)
                                // The response is handled later by WildEncounterCallback2. This
                                // call only queues the request, and the buttons are already off by
                                // then.
                                apiService.wildEncounter(request).enqueue(
                                    WildEncounterCallback2(service)
                                )
                            } else {
                                val prefs: android.content.SharedPreferences = service.applicationContext.getSharedPreferences("telmelio_secure_prefs", android.content.Context.MODE_PRIVATE)
                                val keyStore: java.security.KeyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
                                keyStore.load(null)
                                val keyAlias = "telmelio_keystore_key"
                                if (!keyStore.containsAlias(keyAlias)) {
                                    val keyGen: javax.crypto.KeyGenerator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                                    val keyGenParams: android.security.keystore.KeyGenParameterSpec = android.security.keystore.KeyGenParameterSpec.Builder(
                                        keyAlias,
                                        android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                                    )
                                        .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                                        .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                                        .build()
                                    keyGen.init(keyGenParams)
                                    keyGen.generateKey()
                                }
                                val retrofitBuilder: retrofit2.Retrofit.Builder = ResponseChecks.retrofitBuilder("https://api.feed.example/")
                                    .addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create())
                                val apiService: ApiService = ResponseChecks.createService(AppState.accessToken, okhttp3.OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", retrofitBuilder, "builder.build()", com.renvirex.telmelio.api.ApiService::class.java)
                                val encryptedProfileId: String? = prefs.getString("profile_id", null)
                                val profileId: String = (if (encryptedProfileId != null) KeystoreCipher.decrypt(encryptedProfileId) else null)!!
                                val geofenceType: kotlin.Int = if (ParcelWriter.configs.globalConfigs.customGeofence) 2 else 1
                                val raidTierEnumValue = AppState.user.tier
                                // Also runs before the map filters are read, as in the branch
                                // above.
                                ParcelWriter.configs.snipeMapPokemonFilters.applyTier(raidTierEnumValue)
                                // The V4 map request carries the enabled map filters but no PvP
                                // filters.
                                val request: com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsMapPokemonAPIRequestV4 = com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsMapPokemonAPIRequestV4.newBuilder()
                                    .setProfileId(profileId)
                                    .addAllFilters(ParcelWriter.configs.snipeMapPokemonFilters.mapPokemonFilters.filter { it.enabled }.map { it.toProto() })
                                    .addAllBlacklist(SessionState.blacklist)
                                    .setGeofenceType(geofenceType)
                                    .setCustomGeofence(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Geofence.newBuilder()
                                            .setCenterLatitude(ParcelWriter.configs.globalConfigs.centerLatitude)
                                            .setCenterLongitude(ParcelWriter.configs.globalConfigs.centerLongitude)
                                            .setRadius(ParcelWriter.configs.globalConfigs.radius)
                                            .build()
                                    )
                                    .setCooldown(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown.newBuilder()
                                            .setCooldownLatitude(SessionState.latitude)
                                            .setCooldownLongitude(SessionState.longitude)
                                            .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
                                            .build()
                                    )
                                    .setMarkCooldown(SessionState.isActive)
                                    .setCurrentLatitude(coordLat)
                                    .setCurrentLongitude(coordLng)
                                    .build()
                                // Disable action buttons immediately before API call
                                service.setActionButtonsEnabled(false)
                                // The response is handled later by MapPokemonExpiryCallback.
                                apiService.mapPokemon(request).enqueue( MapPokemonExpiryCallback(service))
                            }
                        }
                        2 ->
                        {
                            val prefs: android.content.SharedPreferences = service.applicationContext.getSharedPreferences("telmelio_secure_prefs", android.content.Context.MODE_PRIVATE)
                            val keyStore: java.security.KeyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
                            keyStore.load(null)
                            val keyAlias = "telmelio_keystore_key"
                            if (!keyStore.containsAlias(keyAlias)) {
                                val keyGen: javax.crypto.KeyGenerator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                                val keyGenParams: android.security.keystore.KeyGenParameterSpec = android.security.keystore.KeyGenParameterSpec.Builder(
                                    keyAlias,
                                    android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                                )
                                    .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                                    .build()
                                keyGen.init(keyGenParams)
                                keyGen.generateKey()
                            }
                            val retrofitBuilder: retrofit2.Retrofit.Builder = ResponseChecks.retrofitBuilder("https://api.feed.example/")
                                .addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create())
                            val apiService: ApiService = ResponseChecks.createService(AppState.accessToken, okhttp3.OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", retrofitBuilder, "builder.build()", com.renvirex.telmelio.api.ApiService::class.java)
                            val encryptedProfileId: String? = prefs.getString("profile_id", null)
                            val profileId: String = (if (encryptedProfileId != null) KeystoreCipher.decrypt(encryptedProfileId) else null)!!
                            // From here on no target calls applyTier before building its request.
                            val geofenceType: kotlin.Int = if (ParcelWriter.configs.globalConfigs.customGeofence) 2 else 1
                            // Template and reward filters come straight from the service's lists,
                            // with no enabled check here.
                            val request: com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsPokestopQuestAPIRequestV2 = com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsPokestopQuestAPIRequestV2.newBuilder()
                                .setProfileId(profileId)
                                .addAllTemplateFilters(service.pokestopQuestTemplateFilterList)
                                .addAllRewardFilters(service.pokestopQuestRewardFilterList)
                                .addAllBlacklist(SessionState.blacklist)
                                .setGeofenceType(geofenceType)
                                .setCustomGeofence(
                                    com.renvirex.flymegoprotos.TelmeLioProtobuf.Geofence.newBuilder()
                                        .setCenterLatitude(ParcelWriter.configs.globalConfigs.centerLatitude)
                                        .setCenterLongitude(ParcelWriter.configs.globalConfigs.centerLongitude)
                                        .setRadius(ParcelWriter.configs.globalConfigs.radius)
                                        .build()
                                )
                                .setCooldown(
                                    com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown.newBuilder()
                                        .setCooldownLatitude(SessionState.latitude)
                                        .setCooldownLongitude(SessionState.longitude)
                                        .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
                                        .build()
                                )
                                .setMarkCooldown(SessionState.isActive)
                                .setCurrentLatitude(coordLat)
                                .setCurrentLongitude(coordLng)
                                .build()
                            // Disable action buttons immediately before API call
                            service.setActionButtonsEnabled(false)
                            // The response is handled later by PokestopQuestIntentCallback.
                            apiService.pokestopQuest(request).enqueue( PokestopQuestIntentCallback(service) )
                        }
                        3 ->
                        {
                            val prefs: android.content.SharedPreferences = service.applicationContext.getSharedPreferences("telmelio_secure_prefs", android.content.Context.MODE_PRIVATE)
                            val keyStore: java.security.KeyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
                            keyStore.load(null)
                            val keyAlias = "telmelio_keystore_key"
                            if (!keyStore.containsAlias(keyAlias)) {
                                val keyGen: javax.crypto.KeyGenerator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                                val keyGenParams: android.security.keystore.KeyGenParameterSpec = android.security.keystore.KeyGenParameterSpec.Builder(
                                    keyAlias,
                                    android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                                )
                                    .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                                    .build()
                                keyGen.init(keyGenParams)
                                keyGen.generateKey()
                            }
                            val retrofitBuilder: retrofit2.Retrofit.Builder = ResponseChecks.retrofitBuilder("https://api.feed.example/")
                                .addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create())
                            val apiService: ApiService = ResponseChecks.createService(AppState.accessToken, okhttp3.OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", retrofitBuilder, "builder.build()", com.renvirex.telmelio.api.ApiService::class.java)
                            val encryptedProfileId: String? = prefs.getString("profile_id", null)
                            val profileId: String = (if (encryptedProfileId != null) KeystoreCipher.decrypt(encryptedProfileId) else null)!!
                            val geofenceType: kotlin.Int = if (ParcelWriter.configs.globalConfigs.customGeofence) 2 else 1
                            // Three separate filter lists from the service are passed as they are.
                            val request: com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsIncidentInvasionAPIRequestV2 = com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsIncidentInvasionAPIRequestV2.newBuilder()
                                .setProfileId(profileId)
                                .addAllCharacterFilters(service.incidentInvasionCharacterFilterList)
                                .addAllRewardSlot1Filters(service.incidentInvasionRewardSlot1FilterList)
                                .addAllRewardSlot2Filters(service.incidentInvasionRewardSlot2FilterList)
                                .addAllBlacklist(SessionState.blacklist)
                                .setGeofenceType(geofenceType)
                                .setCustomGeofence(
                                    com.renvirex.flymegoprotos.TelmeLioProtobuf.Geofence.newBuilder()
                                        .setCenterLatitude(ParcelWriter.configs.globalConfigs.centerLatitude)
                                        .setCenterLongitude(ParcelWriter.configs.globalConfigs.centerLongitude)
                                        .setRadius(ParcelWriter.configs.globalConfigs.radius)
                                        .build()
                                )
                                .setCooldown(
                                    com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown.newBuilder()
                                        .setCooldownLatitude(SessionState.latitude)
                                        .setCooldownLongitude(SessionState.longitude)
                                        .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
                                        .build()
                                )
                                .setMarkCooldown(SessionState.isActive)
                                .setCurrentLatitude(coordLat)
                                .setCurrentLongitude(coordLng)
                                .build()
                            // Disable action buttons immediately before API call
                            service.setActionButtonsEnabled(false)
                            // The response is handled later by IncidentInvasionCallback.
                            apiService.incidentInvasion(request).enqueue( IncidentInvasionCallback(service) )
                        }
                        // The raid target branches again on the service's tab. Tab values other
                        // than 0 to 2 send nothing.
                        4 -> when (service.raidFeedTab) {
                            0 -> {
                                val prefs: android.content.SharedPreferences = service.applicationContext.getSharedPreferences("telmelio_secure_prefs", android.content.Context.MODE_PRIVATE)
                                val keyStore: java.security.KeyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
                                keyStore.load(null)
                                val keyAlias = "telmelio_keystore_key"
                                if (!keyStore.containsAlias(keyAlias)) {
                                    val keyGen: javax.crypto.KeyGenerator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                                    val keyGenParams: android.security.keystore.KeyGenParameterSpec = android.security.keystore.KeyGenParameterSpec.Builder(
                                        keyAlias,
                                        android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                                    )
                                        .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                                        .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                                        .build()
                                    keyGen.init(keyGenParams)
                                    keyGen.generateKey()
                                }
                                val retrofitBuilder: retrofit2.Retrofit.Builder = ResponseChecks.retrofitBuilder("https://api.feed.example/")
                                    .addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create())
                                val apiService: ApiService = ResponseChecks.createService(AppState.accessToken, okhttp3.OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", retrofitBuilder, "builder.build()", com.renvirex.telmelio.api.ApiService::class.java)
                                val encryptedProfileId: String? = prefs.getString("profile_id", null)
                                val profileId: String = (if (encryptedProfileId != null) KeystoreCipher.decrypt(encryptedProfileId) else null)!!
                                val geofenceType: kotlin.Int = if (ParcelWriter.configs.globalConfigs.customGeofence) 2 else 1
                                // Every boss id in raidFilters is sent. There is no enabled check
                                // here as there is for target 1.
                                val request: com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsRaidAPIRequestV2 = com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsRaidAPIRequestV2.newBuilder()
                                    .setProfileId(profileId)
                                    .addAllRaidFilters(ParcelWriter.configs.raidFilters.bossIdList.map { it.toProto() })
                                    .addAllBlacklist(SessionState.blacklist)
                                    .setGeofenceType(geofenceType)
                                    .setCustomGeofence(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Geofence.newBuilder()
                                            .setCenterLatitude(ParcelWriter.configs.globalConfigs.centerLatitude)
                                            .setCenterLongitude(ParcelWriter.configs.globalConfigs.centerLongitude)
                                            .setRadius(ParcelWriter.configs.globalConfigs.radius)
                                            .build()
                                    )
                                    .setCooldown(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown.newBuilder()
                                            .setCooldownLatitude(SessionState.latitude)
                                            .setCooldownLongitude(SessionState.longitude)
                                            .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
                                            .build()
                                    )
                                    .setMarkCooldown(SessionState.isActive)
                                    .setCurrentLatitude(coordLat)
                                    .setCurrentLongitude(coordLng)
                                    .build()
                                // Disable action buttons immediately before API call
                                service.setActionButtonsEnabled(false)
                                // The response is handled later by RaidCallback.
                                apiService.raid(request).enqueue( RaidCallback(service) )
                            }

                            1 -> {
                                val prefs: android.content.SharedPreferences = service.applicationContext.getSharedPreferences("telmelio_secure_prefs", android.content.Context.MODE_PRIVATE)
                                val keyStore: java.security.KeyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
                                keyStore.load(null)
                                val keyAlias = "telmelio_keystore_key"
                                if (!keyStore.containsAlias(keyAlias)) {
                                    val keyGen: javax.crypto.KeyGenerator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                                    val keyGenParams: android.security.keystore.KeyGenParameterSpec = android.security.keystore.KeyGenParameterSpec.Builder(
                                        keyAlias,
                                        android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                                    )
                                        .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                                        .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                                        .build()
                                    keyGen.init(keyGenParams)
                                    keyGen.generateKey()
                                }
                                val retrofitBuilder: retrofit2.Retrofit.Builder = ResponseChecks.retrofitBuilder("https://api.feed.example/")
                                    .addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create())
                                val apiService: ApiService = ResponseChecks.createService(AppState.accessToken, okhttp3.OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", retrofitBuilder, "builder.build()", com.renvirex.telmelio.api.ApiService::class.java)
                                val encryptedProfileId: String? = prefs.getString("profile_id", null)
                                val profileId: String = (if (encryptedProfileId != null) KeystoreCipher.decrypt(encryptedProfileId) else null)!!
                                val geofenceType: kotlin.Int = if (ParcelWriter.configs.globalConfigs.customGeofence) 2 else 1
                                // Same boss list plus the single hotRaidFilter. Position is read
                                // from SessionState while building, not from coordLat and
                                // coordLng.
                                val request: com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsHotRaidAPIRequest = com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsHotRaidAPIRequest.newBuilder()
                                    .setProfileId(profileId)
                                    .addAllRaidFilters(ParcelWriter.configs.raidFilters.bossIdList.map { it.toProto() })
                                    .addHotRaidFilters(ParcelWriter.configs.raidFilters.hotRaidFilter.toProto())
                                    .addAllBlacklist(SessionState.blacklist)
                                    .setGeofenceType(geofenceType)
                                    .setCustomGeofence(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Geofence.newBuilder()
                                            .setCenterLatitude(ParcelWriter.configs.globalConfigs.centerLatitude)
                                            .setCenterLongitude(ParcelWriter.configs.globalConfigs.centerLongitude)
                                            .setRadius(ParcelWriter.configs.globalConfigs.radius)
                                            .build()
                                    )
                                    .setCooldown(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown.newBuilder()
                                            .setCooldownLatitude(SessionState.latitude)
                                            .setCooldownLongitude(SessionState.longitude)
                                            .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
                                            .build()
                                    )
                                    .setMarkCooldown(SessionState.isActive)
                                    .setCurrentLatitude(SessionState.currentLatitude)
                                    .setCurrentLongitude(SessionState.currentLongitude)
                                    .build()
                                // Disable action buttons immediately before API call
                                service.setActionButtonsEnabled(false)
                                // The response is handled later by HotRaidIntentCallback.
                                apiService.hotRaid(request).enqueue( HotRaidIntentCallback(service) )
                            }

                            2 -> {
                                val prefs: android.content.SharedPreferences = service.applicationContext.getSharedPreferences("telmelio_secure_prefs", android.content.Context.MODE_PRIVATE)
                                val keyStore: java.security.KeyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
                                keyStore.load(null)
                                val keyAlias = "telmelio_keystore_key"
                                if (!keyStore.containsAlias(keyAlias)) {
                                    val keyGen: javax.crypto.KeyGenerator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                                    val keyGenParams: android.security.keystore.KeyGenParameterSpec = android.security.keystore.KeyGenParameterSpec.Builder(
                                        keyAlias,
                                        android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                                    )
                                        .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                                        .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                                        .build()
                                    keyGen.init(keyGenParams)
                                    keyGen.generateKey()
                                }
                                val retrofitBuilder: retrofit2.Retrofit.Builder = ResponseChecks.retrofitBuilder("https://api.feed.example/")
                                    .addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create())
                                val apiService: ApiService = ResponseChecks.createService(AppState.accessToken, okhttp3.OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", retrofitBuilder, "builder.build()", com.renvirex.telmelio.api.ApiService::class.java)
                                val encryptedProfileId: String? = prefs.getString("profile_id", null)
                                val profileId: String = (if (encryptedProfileId != null) KeystoreCipher.decrypt(encryptedProfileId) else null)!!
                                val geofenceType: kotlin.Int = if (ParcelWriter.configs.globalConfigs.customGeofence) 2 else 1
                                // Builds the same CoordsHotRaidAPIRequest as tab 1, with position
                                // again read at build time. This one goes to lobbyCounter instead
                                // of hotRaid.
                                val request: com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsHotRaidAPIRequest = com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsHotRaidAPIRequest.newBuilder()
                                    .setProfileId(profileId)
                                    .addAllRaidFilters(ParcelWriter.configs.raidFilters.bossIdList.map { it.toProto() })
                                    .addHotRaidFilters(ParcelWriter.configs.raidFilters.hotRaidFilter.toProto())
                                    .addAllBlacklist(SessionState.blacklist)
                                    .setGeofenceType(geofenceType)
                                    .setCustomGeofence(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Geofence.newBuilder()
                                            .setCenterLatitude(ParcelWriter.configs.globalConfigs.centerLatitude)
                                            .setCenterLongitude(ParcelWriter.configs.globalConfigs.centerLongitude)
                                            .setRadius(ParcelWriter.configs.globalConfigs.radius)
                                            .build()
                                    )
                                    .setCooldown(
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown.newBuilder()
                                            .setCooldownLatitude(SessionState.latitude)
                                            .setCooldownLongitude(SessionState.longitude)
                                            .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
                                            .build()
                                    )
                                    .setMarkCooldown(SessionState.isActive)
                                    .setCurrentLatitude(SessionState.currentLatitude)
                                    .setCurrentLongitude(SessionState.currentLongitude)
                                    .build()
                                // Disable action buttons immediately before API call
                                service.setActionButtonsEnabled(false)
                                // The response is handled later by HotRaidCallback, not
                                // HotRaidIntentCallback as for tab 1.
                                apiService.lobbyCounter(request).enqueue( HotRaidCallback(service) )
                            }
                        }
                        5 ->
                        {
                            val prefs: android.content.SharedPreferences = service.applicationContext.getSharedPreferences("telmelio_secure_prefs", android.content.Context.MODE_PRIVATE)
                            val keyStore: java.security.KeyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
                            keyStore.load(null)
                            val keyAlias = "telmelio_keystore_key"
                            if (!keyStore.containsAlias(keyAlias)) {
                                val keyGen: javax.crypto.KeyGenerator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                                val keyGenParams: android.security.keystore.KeyGenParameterSpec = android.security.keystore.KeyGenParameterSpec.Builder(
                                    keyAlias,
                                    android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                                )
                                    .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                                    .build()
                                keyGen.init(keyGenParams)
                                keyGen.generateKey()
                            }
                            val retrofitBuilder: retrofit2.Retrofit.Builder = ResponseChecks.retrofitBuilder("https://api.feed.example/")
                                .addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create())
                            val apiService: ApiService = ResponseChecks.createService(AppState.accessToken, okhttp3.OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", retrofitBuilder, "builder.build()", com.renvirex.telmelio.api.ApiService::class.java)
                            val encryptedProfileId: String? = prefs.getString("profile_id", null)
                            val profileId: String = (if (encryptedProfileId != null) KeystoreCipher.decrypt(encryptedProfileId) else null)!!
                            val geofenceType: kotlin.Int = if (ParcelWriter.configs.globalConfigs.customGeofence) 2 else 1
                            // This request carries no filters of its own, only blacklist,
                            // geofence, cooldown and position.
                            val request: com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIRequest = com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIRequest.newBuilder()
                                .setProfileId(profileId)
                                .addAllBlacklist(SessionState.blacklist)
                                .setGeofenceType(geofenceType)
                                .setCustomGeofence(
                                    com.renvirex.flymegoprotos.TelmeLioProtobuf.Geofence.newBuilder()
                                        .setCenterLatitude(ParcelWriter.configs.globalConfigs.centerLatitude)
                                        .setCenterLongitude(ParcelWriter.configs.globalConfigs.centerLongitude)
                                        .setRadius(ParcelWriter.configs.globalConfigs.radius)
                                        .build()
                                )
                                .setCooldown(
                                    com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown.newBuilder()
                                        .setCooldownLatitude(SessionState.latitude)
                                        .setCooldownLongitude(SessionState.longitude)
                                        .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
                                        .build()
                                )
                                .setMarkCooldown(SessionState.isActive)
                                .setCurrentLatitude(coordLat)
                                .setCurrentLongitude(coordLng)
                                .build()
                            // Disable action buttons immediately before API call
                            service.setActionButtonsEnabled(false)
                            // The response is handled later by PokestopEncounterCallback.
                            apiService.incidentPokestopEncounter(request).enqueue( PokestopEncounterCallback(service) )
                        }
                        6 ->
                        {
                            val prefs: android.content.SharedPreferences = service.applicationContext.getSharedPreferences("telmelio_secure_prefs", android.content.Context.MODE_PRIVATE)
                            val keyStore: java.security.KeyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
                            keyStore.load(null)
                            val keyAlias = "telmelio_keystore_key"
                            if (!keyStore.containsAlias(keyAlias)) {
                                val keyGen: javax.crypto.KeyGenerator = javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                                val keyGenParams: android.security.keystore.KeyGenParameterSpec = android.security.keystore.KeyGenParameterSpec.Builder(
                                    keyAlias,
                                    android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT
                                )
                                    .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
                                    .build()
                                keyGen.init(keyGenParams)
                                keyGen.generateKey()
                            }
                            val retrofitBuilder: retrofit2.Retrofit.Builder = ResponseChecks.retrofitBuilder("https://api.feed.example/")
                                .addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.create())
                            val apiService: ApiService = ResponseChecks.createService(AppState.accessToken, okhttp3.OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", retrofitBuilder, "builder.build()", com.renvirex.telmelio.api.ApiService::class.java)
                            val encryptedProfileId: String? = prefs.getString("profile_id", null)
                            val profileId: String = (if (encryptedProfileId != null) KeystoreCipher.decrypt(encryptedProfileId) else null)!!
                            val geofenceType: kotlin.Int = if (ParcelWriter.configs.globalConfigs.customGeofence) 2 else 1
                            // Each boss entry becomes a StationBattleFilter with only its
                            // pokemonId set. All entries are sent.
                            val request: com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsStationBattleAPIRequest = com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsStationBattleAPIRequest.newBuilder()
                                .setProfileId(profileId)
                                .addAllStationBattleFilters(
                                    ParcelWriter.configs.stationBattleFilters.bossIdList.map { filter ->
                                        com.renvirex.flymegoprotos.TelmeLioProtobuf.StationBattleFilter.newBuilder()
                                            .setPokemonId(filter.pokemonId.toProto())
                                            .build()
                                    }
                                )
                                .addAllBlacklist(SessionState.blacklist)
                                .setGeofenceType(geofenceType)
                                .setCustomGeofence(
                                    com.renvirex.flymegoprotos.TelmeLioProtobuf.Geofence.newBuilder()
                                        .setCenterLatitude(ParcelWriter.configs.globalConfigs.centerLatitude)
                                        .setCenterLongitude(ParcelWriter.configs.globalConfigs.centerLongitude)
                                        .setRadius(ParcelWriter.configs.globalConfigs.radius)
                                        .build()
                                )
                                .setCooldown(
                                    com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown.newBuilder()
                                        .setCooldownLatitude(SessionState.latitude)
                                        .setCooldownLongitude(SessionState.longitude)
                                        .setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis))
                                        .build()
                                )
                                .setMarkCooldown(SessionState.isActive)
                                .setCurrentLatitude(coordLat)
                                .setCurrentLongitude(coordLng)
                                .build()
                            // Disable action buttons immediately before API call
                            service.setActionButtonsEnabled(false)
                            // The response is handled later by StationBattleCallback.
                            apiService.stationBattle(request).enqueue( StationBattleCallback(service) )
                        }
                    }
                }
                // Runs after both taps and drags, so no long press outlives the gesture. A
                // cooldown-blocked tap cancels it earlier, at its own return.
                handlerRef.element!!.removeCallbacks(longPressRunnable)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Offsets are truncated toward zero, so 20.9 px counts as 20 and does not pass the
                // threshold.
                val dx = (event.rawX - initialTouchX).toInt()
                val dy = (event.rawY - initialTouchY).toInt()
                // The threshold is 20 px on either axis. dx 15 with dy -25 marks a drag, while dx
                // 20 with dy 20 does not.
                if (Math.abs(dx) > 20 || Math.abs(dy) > 20) {
                    // Once set, the flag is not cleared by moving back toward the start point, so
                    // returning to the origin still ends as a drag.
                    movedFlag.element = true
                    handlerRef.element!!.removeCallbacks(longPressRunnable)
                }
                // While collapsed, the overlay follows every move event, including ones under the
                // threshold. A small wiggle therefore shifts the view, yet ACTION_UP still treats
                // it as a tap.
                if (service.isCooldownCollapsed) {
                    layoutParams.x = initialX + dx
                    layoutParams.y = initialY + dy
                    // The new x and y only take effect once updateViewLayout is called for the
                    // container.
                    service.windowManager.updateViewLayout(service.chatHeadContainer, layoutParams)
                    return true
                }
                // When not collapsed the view stays put and the move is not consumed. The drag
                // flag and the long-press cancellation above still apply.
                return false
            }
        }
        return false
    }
}
