package app.models;

/**
 * Returns the shared GmPokemonFormSerializer instance for GmPokemonForm values.
 */
public final class GmPokemonFormCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return GmPokemonFormSerializer.INSTANCE;
    }
}
