/*
 * Turns a protobuf hot-raid message into the PoiHotRaid model. Most fields come from the nested
 * raid message; score, lobby and hotness come from the outer one.
 */
package app.models;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import kotlin.jvm.internal.Intrinsics;

public abstract class PoiHotRaidMapper {
    public static PoiHotRaid fromProto(TelmeLioProtobuf.PoiHotRaid protoPoi) {
        // Each field re-reads getRaid(); no local copy of the nested message is kept.
        String poiId = protoPoi.getRaid().getPoiId();
        // Fails fast with this message if the accessor returns null.
        Intrinsics.checkNotNullExpressionValue(poiId, "protoPoi.raid.poiId");
        double distance = protoPoi.getRaid().getDistance();
        double latitude = protoPoi.getRaid().getLatitude();
        double longitude = protoPoi.getRaid().getLongitude();
        int raidLevel = protoPoi.getRaid().getRaidLevel();
        int gymTeam = protoPoi.getRaid().getGymTeam();
        TelmeLioProtobuf.PokemonId bossPokemonId = protoPoi.getRaid().getBossPokemonId();
        Intrinsics.checkNotNullExpressionValue(bossPokemonId, "protoPoi.raid.bossPokemonId");
        // The boss id is converted through PokemonIdCompanion, so the model holds no protobuf
        // type.
        PokemonId fromProto = PokemonIdCompanion.fromProto(bossPokemonId);
        int bossAlignment = protoPoi.getRaid().getBossAlignment();
        int bossEvolution = protoPoi.getRaid().getBossEvolution();
        int bossMove1 = protoPoi.getRaid().getBossMove1();
        int bossMove2 = protoPoi.getRaid().getBossMove2();
        double score = protoPoi.getScore();
        int lastLobbyCounter = protoPoi.getLastLobbyCounter();
        long lastLobbyExpiration = protoPoi.getLastLobbyExpiration();
        long lastLobbyExpiringInMs = protoPoi.getLastLobbyExpiringInMs();
        int hotnessValue = protoPoi.getHotnessValue();
        // Argument order follows the PoiHotRaid constructor exactly: lastLobbyCounter lands in
        // lastLobbyCount and hotnessValue in hotness.
        return new PoiHotRaid(poiId, distance, latitude, longitude, raidLevel, gymTeam, fromProto, bossAlignment, bossEvolution, bossMove1, bossMove2, score, lastLobbyCounter, lastLobbyExpiration, lastLobbyExpiringInMs, hotnessValue);
    }
}
