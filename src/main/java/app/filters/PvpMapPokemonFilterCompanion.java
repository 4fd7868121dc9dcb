/*
 * Returns the shared PVPMapPokemonFilterSerializer instance for PvpMapPokemonFilter values.
 */
package app.filters;

public final class PvpMapPokemonFilterCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return PVPMapPokemonFilterSerializer.INSTANCE;
    }
}
