/*
 * Returns the one StationBattleFiltersSerializer instance used for StationBattleFilters values.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class StationBattleFiltersCompanion {
    public final KSerializer serializer() {
        return StationBattleFiltersSerializer.INSTANCE;
    }
}
