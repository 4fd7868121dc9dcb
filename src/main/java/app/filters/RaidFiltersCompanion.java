/*
 * Returns the one RaidFiltersSerializer instance used to encode and decode RaidFilters.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class RaidFiltersCompanion {
    public final KSerializer serializer() {
        return RaidFiltersSerializer.INSTANCE;
    }
}
