/*
 * Wraps one CostumeKey as pokemonId and serves as the element type of StationBattleFilters lists.
 * The checked constructor rejects null. The mask constructor, used when decoding, substitutes
 * CostumeKey(0, 0, 0) when bit 1 of seen is clear. Equality, hash and the text form depend only on
 * pokemonId.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class StationBattleFilter {
    public static final StationBattleFilterCompanion Companion = new StationBattleFilterCompanion();
    public final CostumeKey pokemonId;

    public StationBattleFilter(int seen, CostumeKey pokemonId) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, StationBattleFilterSerializer.descriptor);
            throw null;
        }
        if ((seen & 1) == 0) {
            // StationBattleFilterSerializer treats CostumeKey(0, 0, 0) as the default and omits
            // it, so the two places must stay alike.
            this.pokemonId = new CostumeKey(0, 0, 0);
        } else {
            this.pokemonId = pokemonId;
        }
    }

    public StationBattleFilter(CostumeKey pokemonId) {
        Intrinsics.checkNotNullParameter(pokemonId, "pokemonId");
        this.pokemonId = pokemonId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StationBattleFilter)) {
            return false;
        }
        StationBattleFilter filter = (StationBattleFilter) other;
        if (!Intrinsics.areEqual(pokemonId, filter.pokemonId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return pokemonId.hashCode();
    }

    @Override
    public final String toString() {
        return "StationBattleFilter(pokemonId=" + pokemonId + ")";
    }
}
