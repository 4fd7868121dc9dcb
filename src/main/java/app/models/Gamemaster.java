/*
 * Immutable value holding a batch id and a list of GmPokemonForm entries, with equals, hashCode
 * and toString built from both fields.
 */
package app.models;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Gamemaster {

    public static final GamemasterCompanion Companion = new GamemasterCompanion();
    public final long batchId;
    public final List<GmPokemonForm> pokemon;

    /**
     * Deserialization constructor: seen0 carries one bit per decoded field, and both low bits
     * (batchId = 1, pokemon = 2) must be set. A mask of 1 fails because 1 & 3 = 1, and the library
     * call throws.
     */
    public Gamemaster(int seen0, long batchId, List pokemon) {
        if (3 != (seen0 & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen0, 3, GamemasterSerializer.descriptor);
            // Unreachable after the throwing call; it only satisfies definite assignment of the
            // final fields.
            throw null;
        } else {
            this.batchId = batchId;
            this.pokemon = pokemon;
        }
    }

    public Gamemaster(long batchId, ArrayList pokemon) {
        this.batchId = batchId;
        this.pokemon = pokemon;
    }

    @Override
    public String toString() {
        return "Gamemaster(batchId=" + this.batchId + ", pokemon=" + this.pokemon + ")";
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.batchId) * 31 + this.pokemon.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Gamemaster)) {
            return false;
        } else {
            Gamemaster that = (Gamemaster) other;
            if (this.batchId != that.batchId) {
                return false;
            } else {
                return Intrinsics.areEqual(this.pokemon, that.pokemon);
            }
        }
    }
}
