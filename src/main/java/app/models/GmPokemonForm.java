/*
 * Immutable pair of a Pokédex id and a form number, built either by its serializer with a presence
 * check or directly from a protobuf message. Equality and hashing use both ints.
 */
package app.models;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

public final class GmPokemonForm {
    public final int pokedexId;
    public final int form;
    public static final GmPokemonFormCompanion Companion = new GmPokemonFormCompanion();

    /**
     * seen is the serializer's presence mask: bit 1 for pokedexId and bit 2 for form. For example,
     * seen 1 gives 1 & 3 = 1, which is not 3, so a missing-field exception is thrown.
     */
    public GmPokemonForm(int seen, int pokedexId, int form) {
        // Both fields are required
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, GmPokemonFormSerializer.descriptor);
            throw null;
        }
        this.pokedexId = pokedexId;
        this.form = form;
    }

    /**
     * The protobuf path has no presence check and copies both values as they are.
     */
    public GmPokemonForm(TelmeLioProtobuf.GamemasterPokemonForm proto) {
        int pokedexId = proto.getPokedexId();
        int form = proto.getForm();
        this.pokedexId = pokedexId;
        this.form = form;
    }

    @Override
    public final String toString() {
        return "GMPokemonForm(pokedexId=" + this.pokedexId + ", form=" + this.form + ')';
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * pokedexId + form; for example, (25, 0) gives 775.
        int result = Integer.hashCode(this.pokedexId);
        result = result * 31 + Integer.hashCode(this.form);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GmPokemonForm)) {
            return false;
        } else {
            GmPokemonForm otherForm = (GmPokemonForm)other;
            if (this.pokedexId != otherForm.pokedexId) {
                return false;
            } else {
                return this.form == otherForm.form;
            }
        }
    }
}
