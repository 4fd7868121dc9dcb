/*
 * Returns the shared FilterPokemonCostumeIdSerializer singleton instead of building a new
 * serializer.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class CostumeKeyCompanion {
    public final KSerializer serializer() {
        return FilterPokemonCostumeIdSerializer.INSTANCE;
    }
}
