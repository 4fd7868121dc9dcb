package app.models;

public final class StationBattleBossCompanion {
    /**
     * Returns the one shared serializer instance; every call gives the same object.
     */
    public final r8.b_2 serializer() {
        return StationBattleBossSerializer.INSTANCE;
    }
}
