/*
 * Raid boss value holding a species key, sets of quick moves, charged moves and gym teams, a level
 * and a cp. It is built by the serializer with a presence mask, directly, or from a protobuf
 * message through the companion. equals, hashCode and toString cover all six fields.
 */
package app.models;

import java.util.HashSet;

import app.filters.CostumeKey;

public final class RaidBoss {
    public static final RaidBossCompanion Companion = new RaidBossCompanion();

    // The companion's factory, also reachable as RaidBoss.fromProto (Kotlin callers use that form).
    public static RaidBoss fromProto(com.renvirex.flymegoprotos.TelmeLioProtobuf.RaidBoss proto) {
        // Delegates the protobuf conversion to the companion's static fromProto.
        return RaidBossCompanion.fromProto(proto);
    }
    public final CostumeKey pokemonId;
    public final HashSet<Integer> movesQuick;
    public final HashSet<Integer> movesCharged;
    public final HashSet<Integer> gymTeams;
    public final int level;
    public final int cp;

    /**
     * seen has one bit per field, in declaration order from 1 to 32, and all six must be set (0x3f
     * = 63). For example, missing cp gives 31, so a missing-field exception is thrown.
     */
    public RaidBoss(int seen, CostumeKey pokemonId, HashSet movesQuick, HashSet movesCharged, HashSet gymTeams, int level, int cp) {
        // All six fields are required
        if (63 != (seen & 0x3f)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 63, RaidBossSerializer.descriptor);
            throw null;
        }
        this.pokemonId = pokemonId;
        this.movesQuick = movesQuick;
        this.movesCharged = movesCharged;
        this.gymTeams = gymTeams;
        this.level = level;
        this.cp = cp;
    }

    /**
     * Direct construction with no presence check.
     */
    public RaidBoss(CostumeKey pokemonId, HashSet movesQuick, HashSet movesCharged, HashSet gymTeams, int level, int cp) {
        this.pokemonId = pokemonId;
        this.movesQuick = movesQuick;
        this.movesCharged = movesCharged;
        this.gymTeams = gymTeams;
        this.level = level;
        this.cp = cp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RaidBoss)) {
            return false;
        } else {
            RaidBoss otherBoss = (RaidBoss)other;
            // Intrinsics.areEqual handles null on either side before calling equals.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pokemonId, otherBoss.pokemonId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.movesQuick, otherBoss.movesQuick)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.movesCharged, otherBoss.movesCharged)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gymTeams, otherBoss.gymTeams)) {
                return false;
            } else if (this.level != otherBoss.level) {
                return false;
            } else {
                return this.cp == otherBoss.cp;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on pokemonId and the three sets directly, so these must be non-null.
        // Fields are folded with factor 31 in declaration order.
        int result = this.pokemonId.hashCode();
        result = (result * 31 + this.movesQuick.hashCode()) * 31 + this.movesCharged.hashCode();
        return ((result * 31 + this.gymTeams.hashCode()) * 31 + Integer.hashCode(this.level)) * 31 + Integer.hashCode(this.cp);
    }

    @Override
    public final String toString() {
        return "RaidBoss(pokemonId=" + this.pokemonId + ", movesQuick=" + this.movesQuick + ", movesCharged=" + this.movesCharged + ", gymTeams=" + this.gymTeams + ", level=" + this.level + ", cp=" + this.cp + ')';
    }
}
