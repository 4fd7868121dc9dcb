// Stand-in for the app's backend (https://api.service.example/), which cannot be had: a small HTTPS
// server on 127.0.0.1:443 speaking the app's protobuf API (ApiService). Runs and tests point the
// app's hosts at it with -Djdk.net.hosts.file=stubs/server/hosts and trust its self-signed
// certificate with -Djavax.net.ssl.trustStore=stubs/server/target/truststore.p12 (password changeit).
package stubs.server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubs.server.Accounts.Account;

public final class StubServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Properties STARTUP = properties("startup.properties");
    /** (locale, key) pairs the app reported missing through PingMissingLocalization. */
    static final Set<String> MISSING_LOCALIZATIONS = ConcurrentHashMap.newKeySet();

    /** One call: the caller's account (null without a valid token) and the request body. */
    private interface Call {
        MessageLite answer(Account account, InputStream body) throws IOException;
    }

    private static final Map<String, Call> OPEN = new HashMap<>();
    private static final Map<String, Call> SIGNED_IN = new HashMap<>();

    static {
        OPEN.put("TelmeLio/Startup", (a, in) -> startup(TelmeLioStartupAPIRequest.parseFrom(in)));
        OPEN.put("Users/LoginGuest", (a, in) -> Accounts.loginGuest(UsersLoginGuestAPIRequest.parseFrom(in)));
        OPEN.put("Users/LoginGoogle", (a, in) -> Accounts.loginGoogle(UsersLoginGoogleAPIRequest.parseFrom(in)));
        OPEN.put("Users/LoginTokenV3", (a, in) -> Accounts.loginToken(UsersLoginTokenAPIRequest.parseFrom(in)));
        OPEN.put("Users/GetUser", (a, in) -> Accounts.getUser(a));
        OPEN.put("Localization/PingMissingLocalization", (a, in) -> pingMissingLocalization(
                LocalizationPingMissingLocalizationAPIRequest.parseFrom(in)));
        SIGNED_IN.put("FlyMeGo/StartServiceV3", (a, in) ->
                Accounts.startService(a, TelmeLioStartServiceAPIRequest.parseFrom(in)));
        SIGNED_IN.put("Coords/AvailableIncidentInvasions", (a, in) -> Coords.availableIncidentInvasions());
        SIGNED_IN.put("Coords/AvailablePokestopQuests", (a, in) -> Coords.availablePokestopQuests());
        SIGNED_IN.put("Coords/AvailableRaids", (a, in) -> Coords.availableRaids());
        SIGNED_IN.put("Coords/AvailableStationBattles", (a, in) -> Coords.availableStationBattles());
        for (String feed : new String[] {"", "Feed"}) {
            SIGNED_IN.put("Coords/IncidentInvasion" + feed + "V2", (a, in) ->
                    Coords.incidentInvasion(a, CoordsIncidentInvasionAPIRequestV2.parseFrom(in)));
            SIGNED_IN.put("Coords/PokestopQuest" + feed + "V2", (a, in) -> Coords.pokestopQuest(a, CoordsPokestopQuestAPIRequestV2.parseFrom(in)));
            SIGNED_IN.put("Coords/HotRaid" + feed + "V2", (a, in) -> Coords.hotRaid(a, CoordsHotRaidAPIRequest.parseFrom(in), false));
            SIGNED_IN.put("Coords/LobbyCounter" + feed + "V2", (a, in) -> Coords.hotRaid(a, CoordsHotRaidAPIRequest.parseFrom(in), true));
            SIGNED_IN.put("Coords/Raid" + feed + "V2", (a, in) -> Coords.raid(a, CoordsRaidAPIRequestV2.parseFrom(in)));
            SIGNED_IN.put("Coords/MapPokemon" + feed + "V4", (a, in) -> Coords.mapPokemon(a, CoordsMapPokemonAPIRequestV4.parseFrom(in)));
            SIGNED_IN.put("Coords/WildEncounter" + feed, (a, in) -> Coords.wildEncounter(a, CoordsWildEncounterAPIRequest.parseFrom(in)));
            SIGNED_IN.put("Coords/IncidentPokestopEncounter" + feed, (a, in) ->
                    Coords.incidentPokestopEncounter(a, CoordsIncidentPokestopEncounterAPIRequest.parseFrom(in)));
            SIGNED_IN.put("Coords/StationBattle" + feed, (a, in) -> Coords.stationBattle(a, CoordsStationBattleAPIRequest.parseFrom(in)));
        }
        SIGNED_IN.put("Coords/IncidentInvasionIdV2", (a, in) -> Coords.incidentInvasionId(a, CoordsIncidentInvasionIdAPIRequestV2.parseFrom(in)));
        SIGNED_IN.put("Coords/PokestopQuestIdV2", (a, in) -> Coords.pokestopQuestId(a, CoordsPokestopQuestIdAPIRequestV2.parseFrom(in)));
        SIGNED_IN.put("Coords/RaidIdV2", (a, in) -> Coords.raidId(a, CoordsRaidIdAPIRequestV2.parseFrom(in)));
        SIGNED_IN.put("Coords/MapPokemonIdV4", (a, in) -> Coords.mapPokemonId(a, CoordsMapPokemonIdAPIRequestV4.parseFrom(in)));
        SIGNED_IN.put("Coords/WildEncounterId", (a, in) -> Coords.wildEncounterId(a, CoordsWildEncounterIdAPIRequest.parseFrom(in)));
        SIGNED_IN.put("Coords/IncidentPokestopEncounterId", (a, in) ->
                Coords.incidentPokestopEncounterId(a, CoordsIncidentPokestopEncounterIdAPIRequest.parseFrom(in)));
        SIGNED_IN.put("Coords/StationBattleId", (a, in) -> Coords.stationBattleId(a, CoordsStationBattleIdAPIRequest.parseFrom(in)));
    }

    private static HttpsServer server;

    private StubServer() {
    }

    /**
     * Starts the server on 127.0.0.1:443 once per JVM; later calls do nothing. Each Robolectric
     * sandbox loads its own copy of this class, so the call is handed to the copy the JVM's own
     * class loader holds, which runs the one server (its settings are system properties, which
     * every copy sees).
     */
    public static synchronized void start() {
        if (handedOn("start") || server != null) return;
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = StubServer.class.getResourceAsStream("server.p12")) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, PASSWORD);
            // The first provider's TLS: under Robolectric that is Conscrypt, with which SunJSSE's
            // TLS cannot start (its named groups ask the first provider for binary-field curves).
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", StubServer::handle);
            https.setExecutor(Executors.newFixedThreadPool(4, task -> {
                Thread thread = new Thread(task, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            https.start();
            server = https;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot start the backend stand-in on 127.0.0.1:443", e);
        }
    }

    /**
     * A test's own call, as a purchase the store reports would do: the user owning profileId gets
     * tier (a User.Tier name). No setting, run step or option sets a tier; users are BASIC otherwise.
     */
    public static void setTierForTest(String profileId, String tier) {
        if (!handedOn("setTierForTest", profileId, tier)) Accounts.TIERS_FOR_TEST.put(profileId, User.Tier.valueOf(tier));
    }

    /** Every user is BASIC again. */
    public static void resetTiersForTest() {
        if (!handedOn("resetTiersForTest")) Accounts.TIERS_FOR_TEST.clear();
    }

    /** Hands the call to the copy of this class the JVM's own class loader holds; false in that copy. */
    private static boolean handedOn(String method, String... args) {
        ClassLoader jvm = ClassLoader.getSystemClassLoader();
        if (StubServer.class.getClassLoader() == jvm) return false;
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        try {
            Class.forName(StubServer.class.getName(), true, jvm).getMethod(method, types).invoke(null, (Object[]) args);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reach the backend stand-in", e);
        }
    }

    /** Runs the server standalone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on https://127.0.0.1:443/");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().substring(1);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            Account account = authorization != null && authorization.startsWith("Bearer ")
                    ? Accounts.byAccessToken(authorization.substring("Bearer ".length())) : null;
            Call call = OPEN.get(path);
            if (call == null) {
                call = SIGNED_IN.get(path);
                if (call == null || account == null) {
                    exchange.sendResponseHeaders(call == null ? 404 : 401, -1);
                    return;
                }
            }
            byte[] reply;
            try {
                reply = call.answer(account, exchange.getRequestBody()).toByteArray();
            } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            exchange.getResponseBody().write(reply);
        }
    }

    private static Properties properties(String name) {
        Properties properties = new Properties();
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }

    private static List<String> words(String key) {
        return Arrays.asList(STARTUP.getProperty(key).trim().split("\\s+"));
    }

    /**
     * MAINTENANCE while the setting is on; ERROR for a request without an app version;
     * NEW_VERSION_AVAILABLE for an app older than the current version. Otherwise OK with the terms
     * and privacy versions, the costumes, the gamemaster when the request's batch differs from the
     * server's, and the strings of the request's locale (en_US when it has none), which are left
     * out when the request's locale timestamp is already current.
     */
    static TelmeLioStartupAPIResponse startup(TelmeLioStartupAPIRequest request) {
        TelmeLioStartupAPIResponse.Builder reply = TelmeLioStartupAPIResponse.newBuilder();
        if (Settings.maintenance()) return reply.setStatus(TelmeLioStartupAPIResponse.Status.MAINTENANCE).build();
        if (request.getVersion() <= 0) return reply.setStatus(TelmeLioStartupAPIResponse.Status.ERROR).build();
        if (request.getVersion() < Settings.appVersion()) {
            return reply.setStatus(TelmeLioStartupAPIResponse.Status.NEW_VERSION_AVAILABLE).build();
        }
        reply.setStatus(TelmeLioStartupAPIResponse.Status.OK)
                .setTermsOfService(Settings.termsOfService())
                .setPrivacyPolicy(Settings.privacyPolicy());
        StartupConfigs.Builder configs = StartupConfigs.newBuilder();
        words("costumes").forEach(costume -> configs.addCostumes(Integer.parseInt(costume)));
        reply.setConfigs(configs);

        long batchId = Long.parseLong(STARTUP.getProperty("gamemaster.batch"));
        if (request.getGamemasterBatchId() != batchId) {
            GamemasterBatch.Builder gamemaster = GamemasterBatch.newBuilder().setBatchId(batchId);
            for (String form : words("gamemaster.pokemon")) {
                String[] parts = form.split("_");
                gamemaster.addPokemon(GamemasterPokemonForm.newBuilder()
                        .setPokedexId(Integer.parseInt(parts[0])).setForm(Integer.parseInt(parts[1])));
            }
            reply.setGamemaster(gamemaster);
        }

        String locale = words("locales").contains(request.getLocale()) ? request.getLocale() : "en_US";
        long timestamp = Long.parseLong(STARTUP.getProperty(locale + ".timestamp"));
        LocalizationBundle.Builder bundle = LocalizationBundle.newBuilder().setLocale(locale).setLocaleTimestamp(timestamp);
        if (request.getLocaleTimestamp() < timestamp || !locale.equals(request.getLocale())) {
            Properties strings = properties("localization_" + locale + ".properties");
            new TreeMap<>(strings).forEach((key, value) -> bundle.addLocalizations(
                    LocalizationEntry.newBuilder().setKey((String) key).setValue((String) value)));
        }
        return reply.setLocalizations(bundle).build();
    }

    static LocalizationPingMissingLocalizationAPIResponse pingMissingLocalization(
            LocalizationPingMissingLocalizationAPIRequest request) {
        request.getMissingLocalizationsList().forEach(missing ->
                MISSING_LOCALIZATIONS.add(missing.getLocale() + "/" + missing.getKey()));
        return LocalizationPingMissingLocalizationAPIResponse.newBuilder().setSuccess(true).build();
    }
}
