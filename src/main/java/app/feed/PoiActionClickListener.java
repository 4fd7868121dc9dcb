package app.feed;

import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvirex.telmelio.api.ApiService;
import com.renvirex.telmelio.services.TelmeLioService;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import javax.crypto.KeyGenerator;

import app.models.SessionState;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.protobuf.ProtoConverterFactory;

import app.crypto.KeystoreCipher;
import kotlin.jvm.internal.Intrinsics;
import app.state.AppState;
import app.network.ResponseChecks;

/**
 * Click handler for one feed entry. actionType picks the feed: 0, 3 and 5 request a raid, 1
 * invasions, 2 pokestop encounters, 4 quests, 6 map pokemon, 7 wild encounters, and any other
 * value station battles.
 */
public final class PoiActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final TelmeLioService service;
    public final String poiId;

    public PoiActionClickListener(TelmeLioService service, String poiId, int actionType) {
        this.actionType = actionType;
        this.service = service;
        this.poiId = poiId;
    }

    @Override
    public final void onClick(View v) {
        // Anything thrown in any branch is rethrown as is through sneakyThrow, checked exceptions
        // included.
        try {
            int i = this.actionType;
            String poiId = this.poiId;
            TelmeLioService service = this.service;

            switch (i) {
                case 0:
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(poiId, "$poiId");
                    // Raid branches close the raid menu and pass the id straight on. They need no
                    // keystore, token or profile id.
                    service.hideRaidFeedMenu();
                    TelmeLioService.requestRaidById(service, poiId);
                    break;

                case 1: {
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(poiId, "$poiId");
                    WindowManager windowManager = service.windowManager;
                    // The windowManager and layout checks throw
                    // UninitializedPropertyAccessException naming the property. The throw null
                    // after each one is never reached.
                    if (windowManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    ConstraintLayout constraintLayout = service.incidentInvasionsFeedMenuLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("incidentInvasionsFeedMenuLayout");
                        throw null;
                    }
                    // This removes the menu synchronously. It throws if the layout is not
                    // attached, and then no request is sent and the loaded flag stays set.
                    windowManager.removeViewImmediate(constraintLayout);

                    // The flag is reset only after the menu was removed, so a failed removal
                    // leaves it true.
                    service.incidentInvasionsLoaded = false;

                    // The position is read once here. Updates made while the request is being
                    // built are not sent.
                    double d = SessionState.currentLatitude;
                    double d2 = SessionState.currentLongitude;

                    SharedPreferences securePreferences = ResponseChecks.getSecurePreferences(service, "applicationContext", "telmelio_secure_prefs", 0, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");

                    // The AES key is created only when the alias is missing, so an existing key is
                    // kept across clicks. Purpose 3 is ENCRYPT (1) plus DECRYPT (2). The key uses
                    // GCM with NoPadding.
                    if (!ResponseChecks.containsKeyStoreAlias("AndroidKeyStore", null, "telmelio_keystore_key")) {
                        KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        ResponseChecks.initKeyGenerator(new KeyGenParameterSpec.Builder("telmelio_keystore_key", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding"), "Builder(\n               \u2026\n                .build()", instance);
                    }

                    // The access token must be set before any non-raid click, or this throws.
                    String str = AppState.accessToken;
                    if (str == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accessToken");
                        throw null;
                    }

                    // A new OkHttp client and Retrofit instance are built on every click. Nothing
                    // is cached between clicks.
                    Retrofit.Builder builderAddConverterFactory = ResponseChecks.retrofitBuilder("https://api.app.example/").addConverterFactory(ProtoConverterFactory.create());
                    ApiService apiService = ResponseChecks.createService(str, new OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", builderAddConverterFactory, "builder.build()", ApiService.class);

                    String data = securePreferences.getString("profile_id", null);
                    String decrypt = null;
                    if (data != null) {
                        decrypt = KeystoreCipher.decrypt(data);
                    }
                    // A missing profile_id, or a null result from decrypt, throws
                    // NullPointerException here before any request goes out.
                    Intrinsics.checkNotNull(decrypt);

                    // The elapsed time is clamped at zero. For example, startTimeMillis 10000 and
                    // now 9500 sends 0, not -500. The blacklist is sent with its contents at this
                    // moment.
                    TelmeLioProtobuf.CoordsIncidentInvasionIdAPIRequestV2 coordsIncidentInvasionIdAPIRequestV2Build = TelmeLioProtobuf.CoordsIncidentInvasionIdAPIRequestV2.newBuilder()
                            .setProfileId(decrypt)
                            .addIds(poiId)
                            .addAllBlacklist(SessionState.blacklist)
                            .setCooldown(TelmeLioProtobuf.Cooldown.newBuilder().setCooldownLatitude(SessionState.latitude).setCooldownLongitude(SessionState.longitude).setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis)).build())
                            .setMarkCooldown(SessionState.isActive)
                            .setCurrentLatitude(d)
                            .setCurrentLongitude(d2)
                            .build();

                    // The buttons are disabled before enqueue. Only the callback turns them back
                    // on, and it does so on both success and failure.
                    service.setActionButtonsEnabled(false);
                    Intrinsics.checkNotNullExpressionValue(coordsIncidentInvasionIdAPIRequestV2Build, "body");
                    // The response is handled asynchronously by IncidentInvasionCallback, after
                    // onClick has returned.
                    apiService.incidentInvasionId(coordsIncidentInvasionIdAPIRequestV2Build).enqueue(new IncidentInvasionCallback(service));
                    break;
                }

                case 2: {
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(poiId, "$poiId");
                    WindowManager windowManager2 = service.windowManager;
                    if (windowManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    ConstraintLayout constraintLayout2 = service.incidentPokestopEncountersFeedMenuLayout;
                    if (constraintLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("incidentPokestopEncountersFeedMenuLayout");
                        throw null;
                    }
                    // The same sequence as the invasion branch follows, here for the pokestop
                    // encounters menu and its loaded flag.
                    windowManager2.removeViewImmediate(constraintLayout2);

                    service.incidentPokestopEncountersLoaded = false;

                    double d3 = SessionState.currentLatitude;
                    double d4 = SessionState.currentLongitude;

                    SharedPreferences securePreferences2 = ResponseChecks.getSecurePreferences(service, "applicationContext", "telmelio_secure_prefs", 0, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");

                    // The key check is repeated in every non-raid branch, so whichever branch runs
                    // first creates the key.
                    if (!ResponseChecks.containsKeyStoreAlias("AndroidKeyStore", null, "telmelio_keystore_key")) {
                        KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        ResponseChecks.initKeyGenerator(new KeyGenParameterSpec.Builder("telmelio_keystore_key", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding"), "Builder(\n               \u2026\n                .build()", instance2);
                    }

                    String str2 = AppState.accessToken;
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accessToken");
                        throw null;
                    }

                    Retrofit.Builder builderAddConverterFactory2 = ResponseChecks.retrofitBuilder("https://api.app.example/").addConverterFactory(ProtoConverterFactory.create());
                    ApiService apiApiService = ResponseChecks.createService(str2, new OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", builderAddConverterFactory2, "builder.build()", ApiService.class);

                    String data2 = securePreferences2.getString("profile_id", null);
                    String decrypt2 = null;
                    if (data2 != null) {
                        decrypt2 = KeystoreCipher.decrypt(data2);
                    }
                    // A missing or undecryptable profile id throws here, after the menu is already
                    // removed.
                    Intrinsics.checkNotNull(decrypt2);

                    TelmeLioProtobuf.CoordsIncidentPokestopEncounterIdAPIRequest coordsIncidentPokestopEncounterIdAPIRequestBuild = TelmeLioProtobuf.CoordsIncidentPokestopEncounterIdAPIRequest.newBuilder()
                            .setProfileId(decrypt2)
                            .addIds(poiId)
                            .addAllBlacklist(SessionState.blacklist)
                            .setCooldown(TelmeLioProtobuf.Cooldown.newBuilder().setCooldownLatitude(SessionState.latitude).setCooldownLongitude(SessionState.longitude).setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis)).build())
                            .setMarkCooldown(SessionState.isActive)
                            .setCurrentLatitude(d3)
                            .setCurrentLongitude(d4)
                            .build();

                    // This is disabled before enqueue. IncidentEncounterCallback re-enables it in
                    // both onResponse and onFailure.
                    service.setActionButtonsEnabled(false);
                    Intrinsics.checkNotNullExpressionValue(coordsIncidentPokestopEncounterIdAPIRequestBuild, "body");
                    // On a SUCCESS response, IncidentEncounterCallback clears isActive and
                    // teleports to the first returned POI.
                    apiApiService.incidentPokestopEncounterId(coordsIncidentPokestopEncounterIdAPIRequestBuild).enqueue(new IncidentEncounterCallback(service));
                    break;
                }

                case 3:
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(poiId, "$poiId");
                    service.hideRaidFeedMenu();
                    TelmeLioService.requestRaidById(service, poiId);
                    break;

                case 4: {
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(poiId, "$poiId");
                    WindowManager windowManager3 = service.windowManager;
                    if (windowManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    ConstraintLayout constraintLayout3 = service.pokestopQuestsFeedMenuLayout;
                    if (constraintLayout3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pokestopQuestsFeedMenuLayout");
                        throw null;
                    }
                    // The same sequence applies to the quests menu. If removal fails,
                    // pokestopQuestsLoaded is left unchanged.
                    windowManager3.removeViewImmediate(constraintLayout3);

                    service.pokestopQuestsLoaded = false;

                    double d5 = SessionState.currentLatitude;
                    double d6 = SessionState.currentLongitude;

                    SharedPreferences securePreferences3 = ResponseChecks.getSecurePreferences(service, "applicationContext", "telmelio_secure_prefs", 0, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");

                    if (!ResponseChecks.containsKeyStoreAlias("AndroidKeyStore", null, "telmelio_keystore_key")) {
                        KeyGenerator instance3 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        ResponseChecks.initKeyGenerator(new KeyGenParameterSpec.Builder("telmelio_keystore_key", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding"), "Builder(\n               \u2026\n                .build()", instance3);
                    }

                    String str3 = AppState.accessToken;
                    if (str3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accessToken");
                        throw null;
                    }

                    Retrofit.Builder builderAddConverterFactory3 = ResponseChecks.retrofitBuilder("https://api.app.example/").addConverterFactory(ProtoConverterFactory.create());
                    ApiService apiService2 = ResponseChecks.createService(str3, new OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", builderAddConverterFactory3, "builder.build()", ApiService.class);

                    String data3 = securePreferences3.getString("profile_id", null);
                    String decrypt3 = null;
                    if (data3 != null) {
                        decrypt3 = KeystoreCipher.decrypt(data3);
                    }
                    // A missing or undecryptable profile id throws here, after the quests menu is
                    // already removed.
                    Intrinsics.checkNotNull(decrypt3);

                    TelmeLioProtobuf.CoordsPokestopQuestIdAPIRequestV2 coordsPokestopQuestIdAPIRequestV2Build = TelmeLioProtobuf.CoordsPokestopQuestIdAPIRequestV2.newBuilder()
                            .setProfileId(decrypt3)
                            .addIds(poiId)
                            .addAllBlacklist(SessionState.blacklist)
                            .setCooldown(TelmeLioProtobuf.Cooldown.newBuilder().setCooldownLatitude(SessionState.latitude).setCooldownLongitude(SessionState.longitude).setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis)).build())
                            .setMarkCooldown(SessionState.isActive)
                            .setCurrentLatitude(d5)
                            .setCurrentLongitude(d6)
                            .build();

                    // The buttons stay disabled until PokestopQuestCallback runs.
                    service.setActionButtonsEnabled(false);
                    Intrinsics.checkNotNullExpressionValue(coordsPokestopQuestIdAPIRequestV2Build, "body");
                    apiService2.pokestopQuestId(coordsPokestopQuestIdAPIRequestV2Build).enqueue(new PokestopQuestCallback(service));
                    break;
                }

                case 5:
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(poiId, "$poiId");
                    service.hideRaidFeedMenu();
                    TelmeLioService.requestRaidById(service, poiId);
                    break;

                case 6: {
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(poiId, "$poiId");
                    WindowManager windowManager4 = service.windowManager;
                    if (windowManager4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    ConstraintLayout constraintLayout4 = service.spawnsFeedMenuLayoutMapPokemon;
                    if (constraintLayout4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFeedMenuLayoutMapPokemon");
                        throw null;
                    }
                    // The map pokemon spawns menu is removed here, and spawnsMapPokemonLoaded is
                    // reset only after removal succeeds.
                    windowManager4.removeViewImmediate(constraintLayout4);

                    service.spawnsMapPokemonLoaded = false;

                    double d7 = SessionState.currentLatitude;
                    double d8 = SessionState.currentLongitude;

                    SharedPreferences securePreferences4 = ResponseChecks.getSecurePreferences(service, "applicationContext", "telmelio_secure_prefs", 0, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");

                    if (!ResponseChecks.containsKeyStoreAlias("AndroidKeyStore", null, "telmelio_keystore_key")) {
                        KeyGenerator instance4 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        ResponseChecks.initKeyGenerator(new KeyGenParameterSpec.Builder("telmelio_keystore_key", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding"), "Builder(\n               \u2026\n                .build()", instance4);
                    }

                    String str4 = AppState.accessToken;
                    if (str4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accessToken");
                        throw null;
                    }

                    Retrofit.Builder builderAddConverterFactory4 = ResponseChecks.retrofitBuilder("https://api.app.example/").addConverterFactory(ProtoConverterFactory.create());
                    ApiService apiService3 = ResponseChecks.createService(str4, new OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", builderAddConverterFactory4, "builder.build()", ApiService.class);

                    String data4 = securePreferences4.getString("profile_id", null);
                    String decrypt4 = null;
                    if (data4 != null) {
                        decrypt4 = KeystoreCipher.decrypt(data4);
                    }
                    // A missing or undecryptable profile id throws here, after the map pokemon
                    // menu is already removed.
                    Intrinsics.checkNotNull(decrypt4);

                    // This branch builds the V4 map pokemon request, with the same fields as the
                    // other branches.
                    TelmeLioProtobuf.CoordsMapPokemonIdAPIRequestV4 coordsMapPokemonIdAPIRequestV4Build = TelmeLioProtobuf.CoordsMapPokemonIdAPIRequestV4.newBuilder()
                            .setProfileId(decrypt4)
                            .addIds(poiId)
                            .addAllBlacklist(SessionState.blacklist)
                            .setCooldown(TelmeLioProtobuf.Cooldown.newBuilder().setCooldownLatitude(SessionState.latitude).setCooldownLongitude(SessionState.longitude).setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis)).build())
                            .setMarkCooldown(SessionState.isActive)
                            .setCurrentLatitude(d7)
                            .setCurrentLongitude(d8)
                            .build();

                    // The buttons stay disabled until MapPokemonCallback runs.
                    service.setActionButtonsEnabled(false);
                    Intrinsics.checkNotNullExpressionValue(coordsMapPokemonIdAPIRequestV4Build, "body");
                    apiService3.mapPokemonId(coordsMapPokemonIdAPIRequestV4Build).enqueue(new MapPokemonCallback(service));
                    break;
                }

                case 7: {
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(poiId, "$poiId");
                    WindowManager windowManager5 = service.windowManager;
                    if (windowManager5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    ConstraintLayout constraintLayout5 = service.spawnsFeedMenuLayoutWildEncounter;
                    if (constraintLayout5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFeedMenuLayoutWildEncounter");
                        throw null;
                    }
                    // The wild encounter spawns menu is removed here, and its loaded flag is reset
                    // afterwards.
                    windowManager5.removeViewImmediate(constraintLayout5);

                    service.spawnsWildEncounterLoaded = false;

                    double d9 = SessionState.currentLatitude;
                    double d10 = SessionState.currentLongitude;

                    SharedPreferences securePreferences5 = ResponseChecks.getSecurePreferences(service, "applicationContext", "telmelio_secure_prefs", 0, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");

                    if (!ResponseChecks.containsKeyStoreAlias("AndroidKeyStore", null, "telmelio_keystore_key")) {
                        KeyGenerator instance5 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        ResponseChecks.initKeyGenerator(new KeyGenParameterSpec.Builder("telmelio_keystore_key", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding"), "Builder(\n               \u2026\n                .build()", instance5);
                    }

                    String str5 = AppState.accessToken;
                    if (str5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accessToken");
                        throw null;
                    }

                    Retrofit.Builder builderAddConverterFactory5 = ResponseChecks.retrofitBuilder("https://api.app.example/").addConverterFactory(ProtoConverterFactory.create());
                    ApiService apiService4 = ResponseChecks.createService(str5, new OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", builderAddConverterFactory5, "builder.build()", ApiService.class);

                    String data5 = securePreferences5.getString("profile_id", null);
                    String decrypt5 = null;
                    if (data5 != null) {
                        decrypt5 = KeystoreCipher.decrypt(data5);
                    }
                    // A missing or undecryptable profile id throws here, after the wild encounter
                    // menu is already removed.
                    Intrinsics.checkNotNull(decrypt5);

                    TelmeLioProtobuf.CoordsWildEncounterIdAPIRequest coordsWildEncounterIdAPIRequestBuild = TelmeLioProtobuf.CoordsWildEncounterIdAPIRequest.newBuilder()
                            .setProfileId(decrypt5)
                            .addIds(poiId)
                            .addAllBlacklist(SessionState.blacklist)
                            .setCooldown(TelmeLioProtobuf.Cooldown.newBuilder().setCooldownLatitude(SessionState.latitude).setCooldownLongitude(SessionState.longitude).setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis)).build())
                            .setMarkCooldown(SessionState.isActive)
                            .setCurrentLatitude(d9)
                            .setCurrentLongitude(d10)
                            .build();

                    // The buttons stay disabled until WildEncounterCallback runs.
                    service.setActionButtonsEnabled(false);
                    Intrinsics.checkNotNullExpressionValue(coordsWildEncounterIdAPIRequestBuild, "body");
                    apiService4.wildEncounterId(coordsWildEncounterIdAPIRequestBuild).enqueue(new WildEncounterCallback(service));
                    break;
                }

                // Every actionType not listed above lands here. That includes negative values and
                // values above 7, which all send a station battle request.
                default: {
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(poiId, "$poiId");
                    WindowManager windowManager6 = service.windowManager;
                    if (windowManager6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    ConstraintLayout constraintLayout6 = service.stationBattlesFeedMenuLayout;
                    if (constraintLayout6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stationBattlesFeedMenuLayout");
                        throw null;
                    }
                    // The station battles menu is removed here, and stationBattlesLoaded is reset
                    // only after removal succeeds.
                    windowManager6.removeViewImmediate(constraintLayout6);

                    service.stationBattlesLoaded = false;

                    double d11 = SessionState.currentLatitude;
                    double d12 = SessionState.currentLongitude;

                    SharedPreferences securePreferences6 = ResponseChecks.getSecurePreferences(service, "applicationContext", "telmelio_secure_prefs", 0, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");

                    if (!ResponseChecks.containsKeyStoreAlias("AndroidKeyStore", null, "telmelio_keystore_key")) {
                        KeyGenerator instance6 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        ResponseChecks.initKeyGenerator(new KeyGenParameterSpec.Builder("telmelio_keystore_key", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding"), "Builder(\n               \u2026\n                .build()", instance6);
                    }

                    String str6 = AppState.accessToken;
                    if (str6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accessToken");
                        throw null;
                    }

                    Retrofit.Builder builderAddConverterFactory6 = ResponseChecks.retrofitBuilder("https://api.app.example/").addConverterFactory(ProtoConverterFactory.create());
                    ApiService apiService5 = ResponseChecks.createService(str6, new OkHttpClient.Builder(), "Builder()\n              \u2026\n                .build()", builderAddConverterFactory6, "builder.build()", ApiService.class);

                    String data6 = securePreferences6.getString("profile_id", null);
                    String decrypt6 = null;
                    if (data6 != null) {
                        decrypt6 = KeystoreCipher.decrypt(data6);
                    }
                    // A missing or undecryptable profile id throws here, after the station battles
                    // menu is already removed.
                    Intrinsics.checkNotNull(decrypt6);

                    TelmeLioProtobuf.CoordsStationBattleIdAPIRequest coordsStationBattleIdAPIRequestBuild = TelmeLioProtobuf.CoordsStationBattleIdAPIRequest.newBuilder()
                            .setProfileId(decrypt6)
                            .addIds(poiId)
                            .addAllBlacklist(SessionState.blacklist)
                            .setCooldown(TelmeLioProtobuf.Cooldown.newBuilder().setCooldownLatitude(SessionState.latitude).setCooldownLongitude(SessionState.longitude).setCooldownElapsedMs(Math.max(0L, System.currentTimeMillis() - SessionState.startTimeMillis)).build())
                            .setMarkCooldown(SessionState.isActive)
                            .setCurrentLatitude(d11)
                            .setCurrentLongitude(d12)
                            .build();

                    // The buttons stay disabled until StationBattleCallback runs.
                    service.setActionButtonsEnabled(false);
                    Intrinsics.checkNotNullExpressionValue(coordsStationBattleIdAPIRequestBuild, "body");
                    apiService5.stationBattleId(coordsStationBattleIdAPIRequestBuild).enqueue(new StationBattleCallback(service));
                    break;
                }
            }
        } catch (Throwable throwable) {
            // The original throwable propagates unchanged. The return type only lets this be
            // written as a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException. The throwable
        // leaves as its own type.
        throw (T) thrown;
    }
}
