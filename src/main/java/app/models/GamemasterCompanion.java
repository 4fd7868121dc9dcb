package app.models;

public final class GamemasterCompanion {
	/**
	 * Returns the one shared serializer instance; every call gives the same object.
	 */
	public final r8.b_2 serializer() {
		return GamemasterSerializer.INSTANCE;
	}
}
