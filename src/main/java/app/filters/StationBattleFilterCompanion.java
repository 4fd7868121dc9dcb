/*
 * Returns the one StationBattleFilterSerializer instance used for StationBattleFilter values.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class StationBattleFilterCompanion {
    public final KSerializer serializer() {
        return StationBattleFilterSerializer.INSTANCE;
    }
}
