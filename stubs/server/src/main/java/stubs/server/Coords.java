// Stand-in for the app's backend (https://api.service.example/): the Coords calls, answered from the
// points in points.txt, filtered by the request's geofence, filters and blacklist, nearest first.
package stubs.server;

import com.renvirex.flymegoprotos.TelmeLioProtobuf.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubs.server.Accounts.Account;

final class Coords {
    /** geofence_type as ChatHeadTouchListener sends it: 1 the server's whole area, 2 custom. */
    static final int CUSTOM_GEOFENCE = 2;
    /** A raid lobby opens anew this long after the last one started. */
    static final long LOBBY_PERIOD_MS = 120_000L;
    static final long LOADED_AT = System.currentTimeMillis();
    static final List<Point> POINTS = load();

    /** One line of points.txt: kind, id, position and its key=value fields. */
    static final class Point {
        final String kind;
        final String id;
        final double lat;
        final double lng;
        final Map<String, String> fields = new HashMap<>();

        Point(String[] words) {
            kind = words[0];
            id = words[1];
            lat = Double.parseDouble(words[2]);
            lng = Double.parseDouble(words[3]);
            for (int i = 4; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                fields.put(pair[0], pair[1]);
            }
        }

        String text(String key) {
            return fields.getOrDefault(key, "");
        }

        int num(String key) {
            return Integer.parseInt(fields.getOrDefault(key, "0"));
        }

        int[] nums(String key, String separator) {
            String value = fields.get(key);
            return value == null ? new int[0] : Arrays.stream(value.split(separator)).mapToInt(Integer::parseInt).toArray();
        }

        /** A "pokedex_form_costume" field, with the point's gender. */
        PokemonId pokemon(String key) {
            return pokemonId(text(key)).toBuilder().setGender(num("gender")).build();
        }

        List<PokemonId> pokemonList(String key) {
            return fields.containsKey(key)
                    ? Arrays.stream(text(key).split(",")).map(Coords::pokemonId).collect(Collectors.toList())
                    : List.of();
        }

        /** The PVP rank in a league (0 = any league: the best), 0 when it has none there. */
        int rank(int league) {
            int best = 0;
            for (String entry : fields.getOrDefault("pvp", "").split(",")) {
                String[] pair = entry.split(":");
                if (pair.length == 2 && (league == 0 || Integer.parseInt(pair[0]) == league)) {
                    int rank = Integer.parseInt(pair[1]);
                    best = best == 0 ? rank : Math.min(best, rank);
                }
            }
            return best;
        }

        double distance(double latitude, double longitude) {
            return Coords.distance(lat, lng, latitude, longitude);
        }
    }

    private Coords() {
    }

    private static List<Point> load() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Coords.class.getResourceAsStream("points.txt"), StandardCharsets.UTF_8))) {
            return in.lines().map(String::trim).filter(line -> !line.isEmpty() && !line.startsWith("#"))
                    .map(line -> new Point(line.split("\\s+"))).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static PokemonId pokemonId(String key) {
        String[] parts = key.split("_");
        return PokemonId.newBuilder().setPokedexId(Integer.parseInt(parts[0]))
                .setForm(Integer.parseInt(parts[1])).setCostume(Integer.parseInt(parts[2])).build();
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    /** Points of a kind inside the geofence, not blacklisted, passing the filter; nearest first. */
    static List<Point> near(String kind, int geofenceType, Geofence fence, List<String> blacklist,
                            double lat, double lng, Predicate<Point> filter) {
        return POINTS.stream()
                .filter(p -> p.kind.equals(kind) && !blacklist.contains(p.id) && filter.test(p))
                .filter(p -> geofenceType != CUSTOM_GEOFENCE || distance(p.lat, p.lng,
                        fence.getCenterLatitude(), fence.getCenterLongitude()) <= fence.getRadius())
                .sorted(Comparator.comparingDouble(p -> p.distance(lat, lng)))
                .collect(Collectors.toList());
    }

    /** The points with the given ids, less the blacklist; nearest first. */
    static List<Point> byIds(String kind, List<String> ids, List<String> blacklist, double lat, double lng) {
        return near(kind, 1, null, blacklist, lat, lng, p -> ids.contains(p.id));
    }

    // ---- filters -----------------------------------------------------------------------------

    static boolean samePokemon(PokemonId a, PokemonId b) {
        return a.getPokedexId() == b.getPokedexId() && a.getForm() == b.getForm() && a.getCostume() == b.getCostume();
    }

    private static boolean speciesIn(List<PokemonId> list, PokemonId id) {
        return list.stream().anyMatch(x -> x.getPokedexId() == id.getPokedexId() && x.getForm() == id.getForm());
    }

    private static boolean size(Point p, boolean xxs, boolean xs, boolean xl, boolean xxl) {
        switch (p.text("size")) {
            case "xxs": return xxs;
            case "xs": return xs;
            case "xl": return xl;
            case "xxl": return xxl;
            default: return false;
        }
    }

    /** Every criterion whose flag is on must hold. */
    static boolean matches(Point p, MapPokemonFilterV3 f) {
        PokemonId id = p.pokemon("pokemon");
        int[] iv = p.nums("iv", "/");
        int sum = iv[0] + iv[1] + iv[2];
        float cpm = Float.parseFloat(p.fields.getOrDefault("cpm", "0"));
        int cp = p.num("cp");
        return (!f.getFilterPokemonId() || speciesIn(f.getPokemonIdList(), id))
                && (!f.getFilterCostumes() || f.getCostumesList().contains(id.getCostume()))
                && (!f.getFilterIvSum() || (sum >= f.getIvSumMin() && sum <= f.getIvSumMax()))
                && (!f.getFilterCpMultiplier() || (cpm >= f.getCpMultiplierMin() && cpm <= f.getCpMultiplierMax()))
                && (!f.getFilterCp() || (cp >= f.getCpMin() && cp <= f.getCpMax()))
                && (!f.getFilterSpecificIv() || (iv[0] == f.getSpecificIvAtk() && iv[1] == f.getSpecificIvDef()
                        && iv[2] == f.getSpecificIvSta()))
                && (!f.getFilterGender() || id.getGender() == f.getGender())
                && (!f.getFilterSize() || size(p, f.getSizeXxs(), f.getSizeXs(), f.getSizeXl(), f.getSizeXxl()))
                && (!f.getFilterType() || Arrays.stream(p.nums("types", ",")).anyMatch(f.getTargetTypesList()::contains));
    }

    /**
     * The Pokémon must have a rank in the filter's league (any league when unset), within min_rank
     * when the rank is filtered. buddy_bonus is not modelled: the data has one rank per league.
     */
    static boolean matches(Point p, PVPMapPokemonFilter f) {
        PokemonId id = p.pokemon("pokemon");
        int[] iv = p.nums("iv", "/");
        int rank = p.rank(f.getPvpLeagueValue());
        return (f.getPokemonIdCount() == 0 || speciesIn(f.getPokemonIdList(), id))
                && (!f.getFilterCostumes() || f.getCostumesList().contains(id.getCostume()))
                && rank > 0 && (!f.getFilterRank() || rank <= f.getMinRank())
                && (!f.getFilterSpecificIv() || f.getSpecificIvsList().stream().anyMatch(s ->
                        s.getIvAtk() == iv[0] && s.getIvDef() == iv[1] && s.getIvSta() == iv[2]))
                && (!f.getFilterGender() || id.getGender() == f.getGender())
                && (!f.getFilterSize() || size(p, f.getSizeXxs(), f.getSizeXs(), f.getSizeXl(), f.getSizeXxl()));
    }

    /** No filter lets every spawn through; otherwise a spawn passes any one filter. */
    static boolean spawn(Point p, List<MapPokemonFilterV3> filters, List<PVPMapPokemonFilter> pvpFilters) {
        return (filters.isEmpty() && pvpFilters.isEmpty())
                || filters.stream().anyMatch(f -> matches(p, f)) || pvpFilters.stream().anyMatch(f -> matches(p, f));
    }

    private static User.Tier atLeast(User.Tier a, User.Tier b) {
        return a.getNumber() >= b.getNumber() ? a : b;
    }

    /**
     * The tier the spawn filters need, by the gates the app applies (MapPokemonFilters.applyTier
     * and the filter editors): level and CP, and any PVP filter, need Bronze; specific IVs and
     * sizes need Silver, PVP gender and size Gold.
     */
    static User.Tier spawnTier(List<MapPokemonFilterV3> filters, List<PVPMapPokemonFilter> pvpFilters) {
        User.Tier tier = User.Tier.UNKNOWN;
        for (MapPokemonFilterV3 f : filters) {
            if (f.getFilterCpMultiplier() || f.getFilterCp()) tier = atLeast(tier, User.Tier.BRONZE);
            if (f.getFilterSpecificIv() || f.getFilterSize()) tier = atLeast(tier, User.Tier.SILVER);
        }
        for (PVPMapPokemonFilter f : pvpFilters) {
            tier = atLeast(tier, User.Tier.BRONZE);
            if (f.getFilterSpecificIv()) tier = atLeast(tier, User.Tier.SILVER);
            if (f.getFilterGender() || f.getFilterSize()) tier = atLeast(tier, User.Tier.GOLD);
        }
        return tier;
    }

    /** A quest passes when no filter is given, or when its template or its reward is asked for. */
    static boolean quest(Point p, List<PokestopQuestFilter> templates, List<PokestopQuestFilter> rewards) {
        int[] r = p.nums("reward", "_");
        return (templates.isEmpty() && rewards.isEmpty())
                || templates.stream().anyMatch(f -> f.getTemplate().equals(p.text("template")))
                || rewards.stream().anyMatch(f -> f.getRewardType() == r[0] && f.getRewardId() == r[1]
                        && f.getRewardForm() == r[2] && f.getRewardCostume() == r[3] && f.getRewardAmount() == r[4]);
    }

    private static boolean rewardIn(List<IncidentInvasionFilter> filters, List<PokemonId> rewards) {
        return filters.stream().anyMatch(f -> rewards.stream().anyMatch(id -> id.getPokedexId() == f.getRewardPokedexId()
                && id.getForm() == f.getRewardForm() && id.getCostume() == f.getRewardCostume()));
    }

    /** An invasion passes when no filter is given, or by its character or a reward of slot 1 or 2. */
    static boolean invasion(Point p, CoordsIncidentInvasionAPIRequestV2 r) {
        return (r.getCharacterFiltersCount() == 0 && r.getRewardSlot1FiltersCount() == 0 && r.getRewardSlot2FiltersCount() == 0)
                || r.getCharacterFiltersList().stream().anyMatch(f -> f.getCharacter() == p.num("character"))
                || rewardIn(r.getRewardSlot1FiltersList(), p.pokemonList("slot1"))
                || rewardIn(r.getRewardSlot2FiltersList(), p.pokemonList("slot2"));
    }

    /** No boss filter lets every raid through; a filter's empty move or team list allows any. */
    static boolean raid(Point p, List<RaidFilter> filters) {
        PokemonId boss = p.pokemon("boss");
        int[] moves = p.nums("moves", "_");
        return filters.isEmpty() || filters.stream().anyMatch(f -> samePokemon(f.getPokemonId(), boss)
                && (f.getMovesQuickCount() == 0 || f.getMovesQuickList().contains(moves[0]))
                && (f.getMovesChargedCount() == 0 || f.getMovesChargedList().contains(moves[1]))
                && (f.getGymTeamsCount() == 0 || f.getGymTeamsList().contains(p.num("team"))));
    }

    /** When the raid's next lobby starts (0 for a raid without lobby). */
    static long lobbyStartsAt(Point p, long now) {
        if (!p.fields.containsKey("lobbyIn")) return 0;
        long at = LOADED_AT + p.num("lobbyIn") * 1000L;
        return at > now ? at : at + ((now - at) / LOBBY_PERIOD_MS + 1) * LOBBY_PERIOD_MS;
    }

    /** HotRaid: at least the filter's hotness. */
    static boolean hot(Point p, List<HotRaidFilter> filters) {
        return filters.isEmpty() || filters.stream().anyMatch(f -> p.num("hot") >= f.getMinRaidHotnessValue());
    }

    /** LobbyCounter: an open lobby, its count within the bounds, starting at least so many seconds on. */
    static boolean lobby(Point p, List<HotRaidFilter> filters, long now) {
        long startsIn = lobbyStartsAt(p, now) - now;
        return startsIn > 0 && (filters.isEmpty() || filters.stream().anyMatch(f -> p.num("lobby") >= f.getMinLastLobbyCount()
                && p.num("lobby") <= f.getMaxLastLobbyCount() && startsIn >= f.getLastLobbyExpirationAfter() * 1000L));
    }

    static boolean station(Point p, List<StationBattleFilter> filters) {
        return filters.isEmpty() || filters.stream().anyMatch(f -> samePokemon(f.getPokemonId(), p.pokemon("boss")));
    }

    // ---- points as the app reads them ---------------------------------------------------------

    static PoiWildEncounter wildEncounter(Point p, double lat, double lng) {
        int[] iv = p.nums("iv", "/");
        return PoiWildEncounter.newBuilder().setPoiId(p.id).setPokemonId(p.pokemon("pokemon"))
                .setDistance(p.distance(lat, lng)).setLatitude(p.lat).setLongitude(p.lng)
                .setIvAtk(iv[0]).setIvDef(iv[1]).setIvSta(iv[2]).setCp(p.num("cp")).build();
    }

    static PoiMapPokemon mapPokemon(Point p, double lat, double lng) {
        return PoiMapPokemon.newBuilder().setPoiId(p.id).setPokemonId(p.pokemon("pokemon"))
                .setDistance(p.distance(lat, lng)).setLatitude(p.lat).setLongitude(p.lng).build();
    }

    static PoiPokestopQuest quest(Point p, double lat, double lng) {
        int[] r = p.nums("reward", "_");
        return PoiPokestopQuest.newBuilder().setPoiId(p.id).setLatitude(p.lat).setLongitude(p.lng)
                .setDistance(p.distance(lat, lng)).setQuestTemplate(p.text("template"))
                .setRewardType(r[0]).setRewardId(r[1]).setRewardForm(r[2]).setRewardCostume(r[3]).setRewardAmount(r[4]).build();
    }

    static PoiIncidentInvasion invasion(Point p, double lat, double lng) {
        return PoiIncidentInvasion.newBuilder().setPoiId(p.id).setLatitude(p.lat).setLongitude(p.lng)
                .setDistance(p.distance(lat, lng)).setCharacter(p.num("character")).build();
    }

    static PoiRaid raid(Point p, double lat, double lng) {
        int[] moves = p.nums("moves", "_");
        return PoiRaid.newBuilder().setPoiId(p.id).setDistance(p.distance(lat, lng)).setLatitude(p.lat)
                .setLongitude(p.lng).setRaidLevel(p.num("level")).setGymTeam(p.num("team"))
                .setBossPokemonId(p.pokemon("boss")).setBossAlignment(p.num("alignment"))
                .setBossEvolution(p.num("evolution")).setBossMove1(moves[0]).setBossMove2(moves[1]).build();
    }

    static PoiHotRaid hotRaid(Point p, double lat, double lng, long now) {
        long startsAt = lobbyStartsAt(p, now);
        return PoiHotRaid.newBuilder().setRaid(raid(p, lat, lng))
                .setScore(Double.parseDouble(p.fields.getOrDefault("score", "0")))
                .setLastLobbyCounter(p.num("lobby")).setLastLobbyExpiration(startsAt)
                .setLastLobbyExpiringInMs(startsAt == 0 ? 0 : startsAt - now)
                .setHotnessValue(p.num("hot")).build();
    }

    static PoiIncidentPokestopEncounter encounter(Point p, double lat, double lng) {
        return PoiIncidentPokestopEncounter.newBuilder().setPoiId(p.id).setLatitude(p.lat)
                .setLongitude(p.lng).setDistance(p.distance(lat, lng)).build();
    }

    static PoiStationBattle station(Point p, double lat, double lng) {
        return PoiStationBattle.newBuilder().setPoiId(p.id).setDistance(p.distance(lat, lng))
                .setLatitude(p.lat).setLongitude(p.lng).setBossPokemonId(p.pokemon("boss")).build();
    }

    // ---- the calls ----------------------------------------------------------------------------

    /** Sets the call's status (Accounts.gate) and gives the points it answers with on success. */
    private static List<Point> answer(Consumer<String> status, Account a, String profileId, User.Tier tier,
                                      boolean markCooldown, Cooldown cooldown, Supplier<List<Point>> points) {
        String gate = Accounts.gate(a, profileId, tier, markCooldown, cooldown);
        status.accept(gate);
        return gate.equals(Accounts.SUCCESS) ? points.get() : List.of();
    }

    static CoordsWildEncounterAPIResponse wildEncounter(Account a, CoordsWildEncounterAPIRequest r) {
        CoordsWildEncounterAPIResponse.Builder b = CoordsWildEncounterAPIResponse.newBuilder();
        answer(status -> b.setStatus(CoordsWildEncounterAPIResponse.Status.valueOf(status)), a, r.getProfileId(),
                spawnTier(r.getFiltersList(), r.getPvpFiltersList()), r.getMarkCooldown(), r.getCooldown(),
                () -> near("spawn", r.getGeofenceType(), r.getCustomGeofence(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude(),
                        p -> spawn(p, r.getFiltersList(), r.getPvpFiltersList())))
                .forEach(p -> b.addCoords(wildEncounter(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsWildEncounterAPIResponse wildEncounterId(Account a, CoordsWildEncounterIdAPIRequest r) {
        CoordsWildEncounterAPIResponse.Builder b = CoordsWildEncounterAPIResponse.newBuilder();
        answer(status -> b.setStatus(CoordsWildEncounterAPIResponse.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> byIds("spawn", r.getIdsList(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude()))
                .forEach(p -> b.addCoords(wildEncounter(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsMapPokemonAPIResponseV4 mapPokemon(Account a, CoordsMapPokemonAPIRequestV4 r) {
        CoordsMapPokemonAPIResponseV4.Builder b = CoordsMapPokemonAPIResponseV4.newBuilder();
        answer(status -> b.setStatus(CoordsMapPokemonAPIResponseV4.Status.valueOf(status)), a, r.getProfileId(),
                spawnTier(r.getFiltersList(), List.of()), r.getMarkCooldown(), r.getCooldown(),
                () -> near("spawn", r.getGeofenceType(), r.getCustomGeofence(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude(), p -> spawn(p, r.getFiltersList(), List.of())))
                .forEach(p -> b.addCoords(mapPokemon(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsMapPokemonAPIResponseV4 mapPokemonId(Account a, CoordsMapPokemonIdAPIRequestV4 r) {
        CoordsMapPokemonAPIResponseV4.Builder b = CoordsMapPokemonAPIResponseV4.newBuilder();
        answer(status -> b.setStatus(CoordsMapPokemonAPIResponseV4.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> byIds("spawn", r.getIdsList(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude()))
                .forEach(p -> b.addCoords(mapPokemon(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsPokestopQuestAPIResponseV2 pokestopQuest(Account a, CoordsPokestopQuestAPIRequestV2 r) {
        CoordsPokestopQuestAPIResponseV2.Builder b = CoordsPokestopQuestAPIResponseV2.newBuilder();
        answer(status -> b.setStatus(CoordsPokestopQuestAPIResponseV2.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> near("quest", r.getGeofenceType(), r.getCustomGeofence(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude(),
                        p -> quest(p, r.getTemplateFiltersList(), r.getRewardFiltersList())))
                .forEach(p -> b.addCoords(quest(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsPokestopQuestAPIResponseV2 pokestopQuestId(Account a, CoordsPokestopQuestIdAPIRequestV2 r) {
        CoordsPokestopQuestAPIResponseV2.Builder b = CoordsPokestopQuestAPIResponseV2.newBuilder();
        answer(status -> b.setStatus(CoordsPokestopQuestAPIResponseV2.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> byIds("quest", r.getIdsList(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude()))
                .forEach(p -> b.addCoords(quest(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsIncidentInvasionAPIResponseV2 incidentInvasion(Account a, CoordsIncidentInvasionAPIRequestV2 r) {
        CoordsIncidentInvasionAPIResponseV2.Builder b = CoordsIncidentInvasionAPIResponseV2.newBuilder();
        answer(status -> b.setStatus(CoordsIncidentInvasionAPIResponseV2.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> near("invasion", r.getGeofenceType(), r.getCustomGeofence(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude(), p -> invasion(p, r)))
                .forEach(p -> b.addCoords(invasion(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsIncidentInvasionAPIResponseV2 incidentInvasionId(Account a, CoordsIncidentInvasionIdAPIRequestV2 r) {
        CoordsIncidentInvasionAPIResponseV2.Builder b = CoordsIncidentInvasionAPIResponseV2.newBuilder();
        answer(status -> b.setStatus(CoordsIncidentInvasionAPIResponseV2.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> byIds("invasion", r.getIdsList(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude()))
                .forEach(p -> b.addCoords(invasion(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsRaidAPIResponseV2 raid(Account a, CoordsRaidAPIRequestV2 r) {
        CoordsRaidAPIResponseV2.Builder b = CoordsRaidAPIResponseV2.newBuilder();
        answer(status -> b.setStatus(CoordsRaidAPIResponseV2.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> near("raid", r.getGeofenceType(), r.getCustomGeofence(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude(), p -> raid(p, r.getRaidFiltersList())))
                .forEach(p -> b.addCoords(raid(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsRaidAPIResponseV2 raidId(Account a, CoordsRaidIdAPIRequestV2 r) {
        CoordsRaidAPIResponseV2.Builder b = CoordsRaidAPIResponseV2.newBuilder();
        answer(status -> b.setStatus(CoordsRaidAPIResponseV2.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> byIds("raid", r.getIdsList(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude()))
                .forEach(p -> b.addCoords(raid(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    /** HotRaid (lobbies false) filters by hotness, LobbyCounter (lobbies true) by the lobby. */
    static CoordsHotRaidAPIResponse hotRaid(Account a, CoordsHotRaidAPIRequest r, boolean lobbies) {
        CoordsHotRaidAPIResponse.Builder b = CoordsHotRaidAPIResponse.newBuilder();
        long now = System.currentTimeMillis();
        answer(status -> b.setStatus(CoordsHotRaidAPIResponse.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> near("raid", r.getGeofenceType(), r.getCustomGeofence(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude(), p -> raid(p, r.getRaidFiltersList())
                                && (lobbies ? lobby(p, r.getHotRaidFiltersList(), now) : hot(p, r.getHotRaidFiltersList()))))
                .forEach(p -> b.addCoords(hotRaid(p, r.getCurrentLatitude(), r.getCurrentLongitude(), now)));
        return b.build();
    }

    static CoordsIncidentPokestopEncounterAPIResponse incidentPokestopEncounter(Account a,
                                                                                CoordsIncidentPokestopEncounterAPIRequest r) {
        CoordsIncidentPokestopEncounterAPIResponse.Builder b = CoordsIncidentPokestopEncounterAPIResponse.newBuilder();
        answer(status -> b.setStatus(CoordsIncidentPokestopEncounterAPIResponse.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> near("encounter", r.getGeofenceType(), r.getCustomGeofence(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude(), p -> true))
                .forEach(p -> b.addCoords(encounter(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsIncidentPokestopEncounterAPIResponse incidentPokestopEncounterId(Account a,
                                                                                  CoordsIncidentPokestopEncounterIdAPIRequest r) {
        CoordsIncidentPokestopEncounterAPIResponse.Builder b = CoordsIncidentPokestopEncounterAPIResponse.newBuilder();
        answer(status -> b.setStatus(CoordsIncidentPokestopEncounterAPIResponse.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> byIds("encounter", r.getIdsList(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude()))
                .forEach(p -> b.addCoords(encounter(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsStationBattleAPIResponse stationBattle(Account a, CoordsStationBattleAPIRequest r) {
        CoordsStationBattleAPIResponse.Builder b = CoordsStationBattleAPIResponse.newBuilder();
        answer(status -> b.setStatus(CoordsStationBattleAPIResponse.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> near("station", r.getGeofenceType(), r.getCustomGeofence(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude(), p -> station(p, r.getStationBattleFiltersList())))
                .forEach(p -> b.addCoords(station(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    static CoordsStationBattleAPIResponse stationBattleId(Account a, CoordsStationBattleIdAPIRequest r) {
        CoordsStationBattleAPIResponse.Builder b = CoordsStationBattleAPIResponse.newBuilder();
        answer(status -> b.setStatus(CoordsStationBattleAPIResponse.Status.valueOf(status)), a, r.getProfileId(),
                User.Tier.UNKNOWN, r.getMarkCooldown(), r.getCooldown(),
                () -> byIds("station", r.getIdsList(), r.getBlacklistList(),
                        r.getCurrentLatitude(), r.getCurrentLongitude()))
                .forEach(p -> b.addCoords(station(p, r.getCurrentLatitude(), r.getCurrentLongitude())));
        return b.build();
    }

    // ---- the Available listings: what the points offer now --------------------------------

    private static List<Point> all(String kind) {
        return POINTS.stream().filter(p -> p.kind.equals(kind)).collect(Collectors.toList());
    }

    private static List<PokemonId> distinct(Stream<PokemonId> ids) {
        Map<String, PokemonId> byKey = new TreeMap<>();
        ids.forEach(id -> byKey.put(String.format("%05d_%05d_%05d", id.getPokedexId(), id.getForm(), id.getCostume()),
                id.toBuilder().clearGender().build()));
        return new ArrayList<>(byKey.values());
    }

    static CoordsAvailableIncidentInvasionsAPIResponse availableIncidentInvasions() {
        List<Point> invasions = all("invasion");
        return CoordsAvailableIncidentInvasionsAPIResponse.newBuilder()
                .setStatus(CoordsAvailableIncidentInvasionsAPIResponse.Status.SUCCESS)
                .addAllCharacters(invasions.stream().map(p -> p.num("character")).distinct().sorted()
                        .collect(Collectors.toList()))
                .addAllRewardsSlot1(distinct(invasions.stream().flatMap(p -> p.pokemonList("slot1").stream())))
                .addAllRewardsSlot2(distinct(invasions.stream().flatMap(p -> p.pokemonList("slot2").stream())))
                .build();
    }

    static CoordsAvailablePokestopQuestsAPIResponse availablePokestopQuests() {
        List<Point> quests = all("quest");
        CoordsAvailablePokestopQuestsAPIResponse.Builder b = CoordsAvailablePokestopQuestsAPIResponse.newBuilder()
                .setStatus(CoordsAvailablePokestopQuestsAPIResponse.Status.SUCCESS)
                .addAllTemplates(quests.stream().map(p -> p.text("template")).distinct().sorted().collect(Collectors.toList()));
        quests.stream().map(p -> p.text("reward")).distinct().sorted().forEach(key -> {
            int[] r = Arrays.stream(key.split("_")).mapToInt(Integer::parseInt).toArray();
            b.addRewards(PokestopQuestReward.newBuilder().setRewardType(r[0]).setRewardId(r[1]).setRewardForm(r[2])
                    .setRewardCostume(r[3]).setRewardAmount(r[4]));
        });
        return b.build();
    }

    /** One boss per Pokémon, with every move, gym team and level its raids show. */
    static CoordsAvailableRaidsAPIResponse availableRaids() {
        Map<String, RaidBoss.Builder> bosses = new TreeMap<>();
        for (Point p : all("raid")) {
            int[] moves = p.nums("moves", "_");
            RaidBoss.Builder boss = bosses.computeIfAbsent(p.text("boss"), key -> RaidBoss.newBuilder()
                    .setPokemonId(pokemonId(key)).setLevel(p.num("level")).setCp(p.num("bosscp")));
            if (!boss.getMovesQuickList().contains(moves[0])) boss.addMovesQuick(moves[0]);
            if (!boss.getMovesChargedList().contains(moves[1])) boss.addMovesCharged(moves[1]);
            if (!boss.getGymTeamsList().contains(p.num("team"))) boss.addGymTeams(p.num("team"));
        }
        CoordsAvailableRaidsAPIResponse.Builder b = CoordsAvailableRaidsAPIResponse.newBuilder()
                .setStatus(CoordsAvailableRaidsAPIResponse.Status.SUCCESS);
        bosses.values().forEach(b::addRaidBoss);
        return b.build();
    }

    static CoordsStationBattleAvailableAPIResponse availableStationBattles() {
        return CoordsStationBattleAvailableAPIResponse.newBuilder()
                .setStatus(CoordsStationBattleAvailableAPIResponse.Status.SUCCESS)
                .addAllStationBattleBoss(distinct(all("station").stream().map(p -> p.pokemon("boss"))))
                .build();
    }
}
