/*
 * Station battle boss value wrapping a single species key. The serializer checks that the key is
 * present, and equality, hashing and toString use only that key.
 */
package app.models;

import app.filters.CostumeKey;

public final class StationBattleBoss {
	public final CostumeKey pokemonId;
	public static final StationBattleBossCompanion Companion = new StationBattleBossCompanion();

	public StationBattleBoss(int seen, CostumeKey pokemonId) {
		// Bit 1 marks pokemonId as decoded; without it a missing-field exception is thrown.
		if (1 != (seen & 1)) {
			kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, StationBattleBossSerializer.descriptor);
			throw null;
		}
		this.pokemonId = pokemonId;
	}

	@Override
	public final String toString() {
		return "StationBattleBoss(pokemonId=" + this.pokemonId + ")";
	}

	@Override
	public final int hashCode() {
		// pokemonId must be non-null here, whereas equals tolerates null through areEqual.
		return this.pokemonId.hashCode();
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof StationBattleBoss)) {
			return false;
		} else {
			StationBattleBoss otherBoss = (StationBattleBoss)other;
			return kotlin.jvm.internal.Intrinsics.areEqual(this.pokemonId, otherBoss.pokemonId);
		}
	}
}
