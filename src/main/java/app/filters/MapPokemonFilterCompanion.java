/*
 * Returns the shared serializer INSTANCE that reads and writes the 28-element map filter
 * structure.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class MapPokemonFilterCompanion {
    public final KSerializer serializer() { return MapPokemonFilterSerializer.INSTANCE; }
}
