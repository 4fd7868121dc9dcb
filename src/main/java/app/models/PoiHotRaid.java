/*
 * Immutable snapshot of a raid at a point of interest. It holds position, distance, raid level,
 * gym team, boss identity and moves, a score, the last lobby's count and expiry, and a hotness
 * value. PoiHotRaidMapper builds instances from the protobuf message. equals, hashCode and
 * toString cover all sixteen fields.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class PoiHotRaid {
    public final String poiId;
    /**
     * Copied from the nested raid's distance field; the unit is whatever the protobuf message
     * supplies.
     */
    public final double distance;
    public final double latitude;
    public final double longitude;
    public final int raidLevel;
    public final int gymTeam;
    /**
     * Converted from the protobuf boss id through PokemonIdCompanion.fromProto. hashCode
     * dereferences it, so it must not be null.
     */
    public final PokemonId pokemonId;
    public final int bossAlignment;
    public final int bossEvolution;
    public final int bossMove1;
    public final int bossMove2;
    /**
     * Taken from the outer hot-raid message, not from its nested raid.
     */
    public final double score;
    /**
     * Filled from the protobuf lastLobbyCounter field.
     */
    public final int lastLobbyCount;
    /**
     * Both lobby expiry fields are raw long values copied as they are; no conversion between them
     * happens here.
     */
    public final long lastLobbyExpiration;
    public final long lastLobbyExpiringInMs;
    /**
     * Filled from the protobuf getHotnessValue accessor.
     */
    public final int hotness;

    /**
     * Arguments are stored without validation. PoiHotRaidMapper passes many ints and doubles of
     * the same type by position, so the parameter order must match that call; swapping two of them
     * would still compile.
     */
    public PoiHotRaid(String poiId, double distance, double latitude, double longitude, int raidLevel, int gymTeam, PokemonId pokemonId, int bossAlignment, int bossEvolution, int bossMove1, int bossMove2, double score, int lastLobbyCount, long lastLobbyExpiration, long lastLobbyExpiringInMs, int hotness) {
        this.poiId = poiId;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.raidLevel = raidLevel;
        this.gymTeam = gymTeam;
        this.pokemonId = pokemonId;
        this.bossAlignment = bossAlignment;
        this.bossEvolution = bossEvolution;
        this.bossMove1 = bossMove1;
        this.bossMove2 = bossMove2;
        this.score = score;
        this.lastLobbyCount = lastLobbyCount;
        this.lastLobbyExpiration = lastLobbyExpiration;
        this.lastLobbyExpiringInMs = lastLobbyExpiringInMs;
        this.hotness = hotness;
    }

    @Override
    public String toString() {
        // Builds Kotlin data-class style text, field by field, in declaration order.
        StringBuilder sb2 = new StringBuilder();
        sb2.append("PoiHotRaid(poiId=");
        sb2.append(this.poiId);
        sb2.append(", distance=");
        sb2.append(this.distance);
        sb2.append(", latitude=");
        sb2.append(this.latitude);
        sb2.append(", longitude=");
        sb2.append(this.longitude);
        sb2.append(", raidLevel=");
        sb2.append(this.raidLevel);
        sb2.append(", gymTeam=");
        sb2.append(this.gymTeam);
        sb2.append(", pokemonId=");
        sb2.append(this.pokemonId);
        sb2.append(", bossAlignment=");
        sb2.append(this.bossAlignment);
        sb2.append(", bossEvolution=");
        sb2.append(this.bossEvolution);
        sb2.append(", bossMove1=");
        sb2.append(this.bossMove1);
        sb2.append(", bossMove2=");
        sb2.append(this.bossMove2);
        sb2.append(", score=");
        sb2.append(this.score);
        sb2.append(", lastLobbyCount=");
        sb2.append(this.lastLobbyCount);
        sb2.append(", lastLobbyExpiration=");
        sb2.append(this.lastLobbyExpiration);
        sb2.append(", lastLobbyExpiringInMs=");
        sb2.append(this.lastLobbyExpiringInMs);
        sb2.append(", hotness=");
        sb2.append(this.hotness);
        sb2.append(")");
        return sb2.toString();
    }

    @Override
    public int hashCode() {
        // poiId must be non-null here; the mapper null-checks it before construction.
        int result = this.poiId.hashCode();
        // Folds each field into the running value as result*31 + fieldHash, in the same order as
        // equals, so equal objects get equal hashes.
        return (((((((((((((((((((((((((((((result * 31) + Double.hashCode(this.distance)) * 31) + Double.hashCode(this.latitude)) * 31) + Double.hashCode(this.longitude)) * 31) + Integer.hashCode(this.raidLevel)) * 31) + Integer.hashCode(this.gymTeam)) * 31) + this.pokemonId.hashCode()) * 31) + Integer.hashCode(this.bossAlignment)) * 31) + Integer.hashCode(this.bossEvolution)) * 31) + Integer.hashCode(this.bossMove1)) * 31) + Integer.hashCode(this.bossMove2)) * 31) + Double.hashCode(this.score)) * 31) + Integer.hashCode(this.lastLobbyCount)) * 31) + Long.hashCode(this.lastLobbyExpiration)) * 31) + Long.hashCode(this.lastLobbyExpiringInMs)) * 31) + Integer.hashCode(this.hotness);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PoiHotRaid)) {
            return false;
        }
        // Fields are compared in declaration order, and the first mismatch returns false. Doubles
        // go through Double.compare, so NaN values compare equal.
        PoiHotRaid poiHotRaid = (PoiHotRaid) other;
        if (!Intrinsics.areEqual(this.poiId, poiHotRaid.poiId)) {
            return false;
        }
        if (Double.compare(this.distance, poiHotRaid.distance) != 0) {
            return false;
        }
        if (Double.compare(this.latitude, poiHotRaid.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, poiHotRaid.longitude) != 0) {
            return false;
        }
        if (this.raidLevel != poiHotRaid.raidLevel) {
            return false;
        }
        if (this.gymTeam != poiHotRaid.gymTeam) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pokemonId, poiHotRaid.pokemonId)) {
            return false;
        }
        if (this.bossAlignment != poiHotRaid.bossAlignment) {
            return false;
        }
        if (this.bossEvolution != poiHotRaid.bossEvolution) {
            return false;
        }
        if (this.bossMove1 != poiHotRaid.bossMove1) {
            return false;
        }
        if (this.bossMove2 != poiHotRaid.bossMove2) {
            return false;
        }
        // Because score is a double compared with Double.compare, 0.0 and -0.0 count as different
        // here.
        if (Double.compare(this.score, poiHotRaid.score) != 0) {
            return false;
        }
        if (this.lastLobbyCount != poiHotRaid.lastLobbyCount) {
            return false;
        }
        if (this.lastLobbyExpiration != poiHotRaid.lastLobbyExpiration) {
            return false;
        }
        if (this.lastLobbyExpiringInMs != poiHotRaid.lastLobbyExpiringInMs) {
            return false;
        }
        return this.hotness == poiHotRaid.hotness;
    }
}
