/*
 * Exposes the shared GamemasterSerializer instance for Gamemaster values.
 */
package app.models;

public final class GamemasterCompanion {
	public final kotlinx.serialization.KSerializer serializer() {
		return GamemasterSerializer.INSTANCE;
	}
}
