/*
 * Provides a static factory that copies the four ints of a protobuf PokemonId into a model
 * PokemonId, and an accessor that returns the shared PokemonIdSerializer.
 */
package app.models;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

public final class PokemonIdCompanion {
    public static PokemonId fromProto(final TelmeLioProtobuf.PokemonId pokemonId) {
        return new PokemonId(pokemonId.getPokedexId(), pokemonId.getForm(), pokemonId.getCostume(), pokemonId.getGender());
    }

    public kotlinx.serialization.KSerializer serializer() {
        return PokemonIdSerializer.INSTANCE;
    }
}
