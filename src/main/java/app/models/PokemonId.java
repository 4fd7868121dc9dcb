/*
 * Immutable identity of a pokemon as four ints: dex number, form, costume and gender. It is built
 * either from a protobuf message through PokemonIdCompanion.fromProto or by PokemonIdSerializer,
 * which goes through the five-argument constructor that checks every element was decoded. Equality
 * and hashing compare all four ints.
 */
package app.models;

public final class PokemonId {
    /**
     * Shared companion instance, whose serializer() returns PokemonIdSerializer.INSTANCE.
     */
    public static final PokemonIdCompanion Companion = new PokemonIdCompanion();

    // The companion's factory, also reachable as PokemonId.fromProto (Kotlin callers use that form).
    public static PokemonId fromProto(com.renvirex.flymegoprotos.TelmeLioProtobuf.PokemonId proto) {
        return PokemonIdCompanion.fromProto(proto);
    }

    public final int pokedexId;

    public final int form;

    public final int costume;

    public final int gender;

    public PokemonId(final int pokedexId, final int form, final int costume, final int gender) {
        this.pokedexId = pokedexId;
        this.form = form;
        this.costume = costume;
        this.gender = gender;
    }

    // Used by the serializer; all four elements are required.
    public PokemonId(final int seen, final int pokedexId, final int form, final int costume, final int gender) {
        // seen carries one bit per decoded element, and 15 is binary 1111, meaning all four are
        // present. If gender were missing, seen would be 7, and this branch throws a
        // MissingFieldException naming the absent field.
        if (15 != (seen & 0xf)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 15, PokemonIdSerializer.descriptor);
            // throwMissingFieldException never returns; this throw only ends the branch so that
            // the fields below are not assigned.
            throw null;
        }
        this.pokedexId = pokedexId;
        this.form = form;
        this.costume = costume;
        this.gender = gender;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PokemonId)) return false;
        final PokemonId pokemonId = (PokemonId) o;
        if (pokedexId != pokemonId.pokedexId) return false;
        if (form != pokemonId.form) return false;
        if (costume != pokemonId.costume) return false;
        return gender == pokemonId.gender;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns pokedexId itself. For example, (25, 0, 0, 1) hashes to
        // ((25*31)*31)*31 + 1 = 744776.
        int result = Integer.hashCode(pokedexId);
        result = 31 * result + form;
        result = 31 * result + costume;
        result = 31 * result + gender;
        return result;
    }

    @Override
    public String toString() {
        return "PokemonId(pokedexId=" + pokedexId + ", form=" + form + ", costume=" + costume + ", gender=" + gender + ")";
    }

}
