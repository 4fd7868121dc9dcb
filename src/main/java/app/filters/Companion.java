package app.filters;

public final class Companion {

    /**
     * Always returns the single shared instance and never creates a new serializer.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PVPMapPokemonFilterSerializer.INSTANCE;
    }
}
