/*
 * Returns the one FilterPokemonFormIdSerializer instance instead of creating a serializer.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class FilterPokemonFormIdCompanion {
    public final KSerializer serializer() {
        return FilterPokemonFormIdSerializer.INSTANCE;
    }
}
