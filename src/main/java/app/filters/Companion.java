package app.filters;

public final class Companion {

    /**
     * Always returns the single shared instance and never creates a new serializer.
     */
    public final r8.b_2 serializer() {
        return PVPMapPokemonFilterSerializer.INSTANCE;
    }
}
