/*
 * Holds a mutable raid filter of four int settings that kotlinx.serialization reads and writes
 * through HotRaidFilterSerializer, which the static Companion returns, and that toProto turns into
 * a protobuf message. Decoding goes through the seen-mask constructor, which gives each absent
 * setting the same default the no-argument constructor uses, so a decoded filter and a freshly
 * built one agree. equals, hashCode and toString all cover the same four fields.
 */
package app.filters;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

public final class HotRaidFilter {
    public static final HotRaidFilterCompanion Companion = new HotRaidFilterCompanion();
    /** 0=ABSOLUTE_ZERO, 1=VERY_COLD, 2=COLD, 3=HOT, 4=VERY_HOT, 5=INFERNO */
    public int minHotness;
    /** Minimum last lobby count (default 0). */
    public int minLastLobbyCount;
    /** Maximum last lobby count (default 20). */
    public int maxLastLobbyCount;
    /** Last lobby expiration setting (default 0). */
    public int lastLobbyExpirationAfter;

    /**
     * These defaults match the values the serializer leaves out when writing, so a filter left at
     * its defaults encodes to an empty structure unless the encoder asks for defaults.
     */
    public HotRaidFilter() {
        minHotness = 0;
        minLastLobbyCount = 0;
        maxLastLobbyCount = 20;
        lastLobbyExpirationAfter = 0;
    }

    // seen: bit mask of the fields present in the serialized form; absent ones take their defaults
    public HotRaidFilter(int seen, int minHotness, int minLastLobbyCount, int maxLastLobbyCount,
                          int lastLobbyExpirationAfter) {
        if ((seen & 0) != 0) { kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 0, HotRaidFilterSerializer.descriptor); throw null; }
        // Each bit stands for one element index: 1, 2, 4 and 8 for the four fields in declaration
        // order; for example seen = 4 keeps only the decoded maxLastLobbyCount and sets the other
        // three to their defaults of 0.
        this.minHotness = (seen & 1) == 0 ? 0 : minHotness;
        this.minLastLobbyCount = (seen & 2) == 0 ? 0 : minLastLobbyCount;
        this.maxLastLobbyCount = (seen & 4) == 0 ? 20 : maxLastLobbyCount;
        this.lastLobbyExpirationAfter = (seen & 8) == 0 ? 0 : lastLobbyExpirationAfter;
    }

    /** Converts this filter to its protobuf form. */
    public final TelmeLioProtobuf.HotRaidFilter toProto() {
        // The three counts pass through unchanged; only minHotness is converted, through
        // hotnessFromInt.
        return TelmeLioProtobuf.HotRaidFilter.newBuilder()
                .setMinRaidHotness(hotnessFromInt(minHotness))
                .setMinLastLobbyCount(minLastLobbyCount)
                .setMaxLastLobbyCount(maxLastLobbyCount)
                .setLastLobbyExpirationAfter(lastLobbyExpirationAfter)
                .build();
    }

    /**
     * Maps the int level onto the protobuf enum; 0 and any value outside 1..5, such as -1 or 6,
     * fall to the default branch and become ABSOLUTE_ZERO.
     */
    private static TelmeLioProtobuf.RaidHotness hotnessFromInt(int i) {
        switch (i) {
            case 1: return TelmeLioProtobuf.RaidHotness.VERY_COLD;
            case 2: return TelmeLioProtobuf.RaidHotness.COLD;
            case 3: return TelmeLioProtobuf.RaidHotness.HOT;
            case 4: return TelmeLioProtobuf.RaidHotness.VERY_HOT;
            case 5: return TelmeLioProtobuf.RaidHotness.INFERNO;
            default: return TelmeLioProtobuf.RaidHotness.ABSOLUTE_ZERO;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HotRaidFilter)) return false;
        HotRaidFilter o = (HotRaidFilter) other;
        return minHotness == o.minHotness
                && minLastLobbyCount == o.minLastLobbyCount
                && maxLastLobbyCount == o.maxLastLobbyCount
                && lastLobbyExpirationAfter == o.lastLobbyExpirationAfter;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual 31 multiplier over the same fields equals compares; for
        // the defaults 0, 0, 20, 0 the steps give 0, 0, 20 and then 620.
        int r = Integer.hashCode(minHotness);
        r = r * 31 + Integer.hashCode(minLastLobbyCount);
        r = r * 31 + Integer.hashCode(maxLastLobbyCount);
        r = r * 31 + Integer.hashCode(lastLobbyExpirationAfter);
        return r;
    }

    @Override
    public final String toString() {
        return "HotRaidFilter(minHotness=" + minHotness
                + ", minLastLobbyCount=" + minLastLobbyCount
                + ", maxLastLobbyCount=" + maxLastLobbyCount
                + ", lastLobbyExpirationAfter=" + lastLobbyExpirationAfter + ')';
    }
}
