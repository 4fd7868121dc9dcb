/*
 * Returns the shared MapPokemonFiltersSerializer instance as this class's serializer.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class MapPokemonFiltersCompanion {
    public final KSerializer serializer() {
        return MapPokemonFiltersSerializer.INSTANCE;
    }
}
