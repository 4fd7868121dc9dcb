package app.filters;

import kotlinx.serialization.KSerializer;

public final class PokemonIdCompanion {
    /**
     * Returns the CostumeKey serializer singleton.
     */
    public final KSerializer serializer() {
        return FilterPokemonCostumeIdSerializer.INSTANCE;
    }
}
