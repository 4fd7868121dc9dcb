/*
 * Declares the server endpoints as a Retrofit interface whose paths resolve against the base URL
 * given to the builder, with protobuf request and response messages. Each method returns an
 * unstarted Call that the caller must enqueue or execute, once per Call. Most Coords kinds follow
 * one pattern: a GET that lists what is available, then POST lookups in plain, Feed and Id forms.
 * The plain and Feed forms share request and response types, while the Id form takes its own Id
 * request.
 */
package com.renvirex.telmelio.api;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Works only with a Retrofit whose converter handles protobuf messages, as the
 * ProtoConverterFactory added in the activities does.
 */
public interface ApiService {
    /**
     * This is the only path under the FlyMeGo prefix, and its version appears only in the path,
     * not in the message type names.
     */
    @POST("FlyMeGo/StartServiceV3")
    Call<TelmeLioProtobuf.TelmeLioStartServiceAPIResponse> startService(@Body TelmeLioProtobuf.TelmeLioStartServiceAPIRequest request);

    @POST("TelmeLio/Startup")
    Call<TelmeLioProtobuf.TelmeLioStartupAPIResponse> startup(@Body TelmeLioProtobuf.TelmeLioStartupAPIRequest request);

    /**
     * A GET with no body, so the result depends only on the path and on whatever headers the
     * client's interceptors add.
     */
    @GET("Coords/AvailableIncidentInvasions")
    Call<TelmeLioProtobuf.CoordsAvailableIncidentInvasionsAPIResponse> availableIncidentInvasions();

    @POST("Coords/IncidentInvasionV2")
    Call<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2> incidentInvasion(@Body TelmeLioProtobuf.CoordsIncidentInvasionAPIRequestV2 request);

    @POST("Coords/IncidentInvasionFeedV2")
    Call<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2> incidentInvasionFeed(@Body TelmeLioProtobuf.CoordsIncidentInvasionAPIRequestV2 request);

    /**
     * Shares its response type with the two calls above, so one response handler can process the
     * results of all three.
     */
    @POST("Coords/IncidentInvasionIdV2")
    Call<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2> incidentInvasionId(@Body TelmeLioProtobuf.CoordsIncidentInvasionIdAPIRequestV2 request);

    @GET("Coords/AvailablePokestopQuests")
    Call<TelmeLioProtobuf.CoordsAvailablePokestopQuestsAPIResponse> availablePokestopQuests();

    @POST("Coords/PokestopQuestV2")
    Call<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2> pokestopQuest(@Body TelmeLioProtobuf.CoordsPokestopQuestAPIRequestV2 request);

    @POST("Coords/PokestopQuestFeedV2")
    Call<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2> pokestopQuestFeed(@Body TelmeLioProtobuf.CoordsPokestopQuestAPIRequestV2 request);

    @POST("Coords/PokestopQuestIdV2")
    Call<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2> pokestopQuestId(@Body TelmeLioProtobuf.CoordsPokestopQuestIdAPIRequestV2 request);

    @GET("Coords/AvailableRaids")
    Call<TelmeLioProtobuf.CoordsAvailableRaidsAPIResponse> availableRaids();

    /**
     * The hot raid and lobby counter calls, plain and Feed, all send and receive the CoordsHotRaid
     * message types and have no Id variant.
     */
    @POST("Coords/HotRaidV2")
    Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse> hotRaid(@Body TelmeLioProtobuf.CoordsHotRaidAPIRequest request);

    @POST("Coords/HotRaidFeedV2")
    Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse> hotRaidFeed(@Body TelmeLioProtobuf.CoordsHotRaidAPIRequest request);

    @POST("Coords/LobbyCounterV2")
    Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse> lobbyCounter(@Body TelmeLioProtobuf.CoordsHotRaidAPIRequest request);

    @POST("Coords/LobbyCounterFeedV2")
    Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse> lobbyCounterFeed(@Body TelmeLioProtobuf.CoordsHotRaidAPIRequest request);

    @POST("Coords/RaidV2")
    Call<TelmeLioProtobuf.CoordsRaidAPIResponseV2> raid(@Body TelmeLioProtobuf.CoordsRaidAPIRequestV2 request);

    @POST("Coords/RaidFeedV2")
    Call<TelmeLioProtobuf.CoordsRaidAPIResponseV2> raidFeed(@Body TelmeLioProtobuf.CoordsRaidAPIRequestV2 request);

    @POST("Coords/RaidIdV2")
    Call<TelmeLioProtobuf.CoordsRaidAPIResponseV2> raidId(@Body TelmeLioProtobuf.CoordsRaidIdAPIRequestV2 request);

    /**
     * The map Pokemon calls carry V4 in both their paths and their message types; a path change
     * has to keep the matching V4 types.
     */
    @POST("Coords/MapPokemonV4")
    Call<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> mapPokemon(@Body TelmeLioProtobuf.CoordsMapPokemonAPIRequestV4 request);

    @POST("Coords/MapPokemonFeedV4")
    Call<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> mapPokemonFeed(@Body TelmeLioProtobuf.CoordsMapPokemonAPIRequestV4 request);

    @POST("Coords/MapPokemonIdV4")
    Call<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> mapPokemonId(@Body TelmeLioProtobuf.CoordsMapPokemonIdAPIRequestV4 request);

    /**
     * The wild encounter, incident pokestop encounter and station battle paths carry no version
     * suffix, unlike the V2 and V4 paths above.
     */
    @POST("Coords/WildEncounter")
    Call<TelmeLioProtobuf.CoordsWildEncounterAPIResponse> wildEncounter(@Body TelmeLioProtobuf.CoordsWildEncounterAPIRequest request);

    @POST("Coords/WildEncounterFeed")
    Call<TelmeLioProtobuf.CoordsWildEncounterAPIResponse> wildEncounterFeed(@Body TelmeLioProtobuf.CoordsWildEncounterAPIRequest request);

    @POST("Coords/WildEncounterId")
    Call<TelmeLioProtobuf.CoordsWildEncounterAPIResponse> wildEncounterId(@Body TelmeLioProtobuf.CoordsWildEncounterIdAPIRequest request);

    @POST("Coords/IncidentPokestopEncounter")
    Call<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse> incidentPokestopEncounter(@Body TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIRequest request);

    @POST("Coords/IncidentPokestopEncounterFeed")
    Call<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse> incidentPokestopEncounterFeed(@Body TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIRequest request);

    @POST("Coords/IncidentPokestopEncounterId")
    Call<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse> incidentPokestopEncounterId(@Body TelmeLioProtobuf.CoordsIncidentPokestopEncounterIdAPIRequest request);

    /**
     * Unlike the other Available calls, its response type puts Available after the kind name.
     */
    @GET("Coords/AvailableStationBattles")
    Call<TelmeLioProtobuf.CoordsStationBattleAvailableAPIResponse> availableStationBattles();

    @POST("Coords/StationBattle")
    Call<TelmeLioProtobuf.CoordsStationBattleAPIResponse> stationBattle(@Body TelmeLioProtobuf.CoordsStationBattleAPIRequest request);

    @POST("Coords/StationBattleFeed")
    Call<TelmeLioProtobuf.CoordsStationBattleAPIResponse> stationBattleFeed(@Body TelmeLioProtobuf.CoordsStationBattleAPIRequest request);

    @POST("Coords/StationBattleId")
    Call<TelmeLioProtobuf.CoordsStationBattleAPIResponse> stationBattleId(@Body TelmeLioProtobuf.CoordsStationBattleIdAPIRequest request);

    /**
     * This is the only Localization endpoint; it takes a request message and returns its own
     * response type.
     */
    @POST("Localization/PingMissingLocalization")
    Call<TelmeLioProtobuf.LocalizationPingMissingLocalizationAPIResponse> pingMissingLocalization(@Body TelmeLioProtobuf.LocalizationPingMissingLocalizationAPIRequest request);

    /**
     * Each of the three login calls takes its own request and response types. The token login path
     * is at V3, while its message types have no version.
     */
    @POST("Users/LoginGuest")
    Call<TelmeLioProtobuf.UsersLoginGuestAPIResponse> loginGuest(@Body TelmeLioProtobuf.UsersLoginGuestAPIRequest request);

    @POST("Users/LoginGoogle")
    Call<TelmeLioProtobuf.UsersLoginGoogleAPIResponse> loginGoogle(@Body TelmeLioProtobuf.UsersLoginGoogleAPIRequest request);

    @POST("Users/LoginTokenV3")
    Call<TelmeLioProtobuf.UsersLoginTokenAPIResponse> loginToken(@Body TelmeLioProtobuf.UsersLoginTokenAPIRequest request);

    /**
     * A GET with no body, so the user is identified only by headers the client sends, such as the
     * AuthInterceptor token on the client built in QuestsFiltersActivity.
     */
    @GET("Users/GetUser")
    Call<TelmeLioProtobuf.UsersGetUserAPIResponse> getUser();
}
