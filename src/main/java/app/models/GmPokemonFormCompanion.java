package app.models;

public final class GmPokemonFormCompanion {
    /**
     * Returns the one shared serializer instance; every call gives the same object.
     */
    public final r8.b_2 serializer() {
        return GmPokemonFormSerializer.INSTANCE;
    }
}
