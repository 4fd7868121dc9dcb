/*
 * Holds the list of StationBattleFilter entries under bossIdList, which is empty by default. The
 * mask constructor, used by StationBattleFiltersSerializer, takes the decoded list only when bit 1
 * of seen is set and otherwise makes a new empty ArrayList. equals, hashCode and toString delegate
 * to that list.
 */
package app.filters;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class StationBattleFilters {
    public static final StationBattleFiltersCompanion Companion = new StationBattleFiltersCompanion();
    public final List<StationBattleFilter> bossIdList;

    public StationBattleFilters() {
        ArrayList list = new ArrayList<>();
        // Each instance gets its own new list, so two defaulted instances never share a list
        // object.
        bossIdList = list;
    }

    public StationBattleFilters(int seen, List bossIdList) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, StationBattleFiltersSerializer.descriptor);
            throw null;
        }
        if ((seen & 1) == 0) {
            this.bossIdList = new ArrayList<>();
        } else {
            this.bossIdList = bossIdList;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StationBattleFilters)) {
            return false;
        }
        StationBattleFilters filters = (StationBattleFilters) other;
        if (!Intrinsics.areEqual(bossIdList, filters.bossIdList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return bossIdList.hashCode();
    }

    @Override
    public final String toString() {
        return "StationBattleFilters(bossIdList=" + bossIdList + ")";
    }
}
