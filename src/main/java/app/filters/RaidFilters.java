/*
 * Groups raid filtering settings: a list of RaidFilter entries called bossIdList and one
 * HotRaidFilter. Both constructors fill in absent data with an empty ArrayList and a newly built
 * HotRaidFilter. The mask constructor does this per missing bit when RaidFiltersSerializer decodes
 * partial input. Equality and hashing combine both fields.
 */
package app.filters;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class RaidFilters {
    public static final RaidFiltersCompanion Companion = new RaidFiltersCompanion();
    public final List<RaidFilter> bossIdList;
    public final HotRaidFilter hotRaidFilter;

    public RaidFilters() {
        ArrayList list = new ArrayList<>();
        HotRaidFilter hotRaidFilter = new HotRaidFilter();
        bossIdList = list;
        this.hotRaidFilter = hotRaidFilter;
    }

    public RaidFilters(int seen, List list, HotRaidFilter hotRaidFilter) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, RaidFiltersSerializer.descriptor);
            throw null;
        }
        // Bit 1 stands for bossIdList and bit 2 for hotRaidFilter; for example, seen = 2 gives an
        // empty list plus the decoded hot filter.
        bossIdList = (seen & 1) == 0 ? new ArrayList<>() : list;
        if ((seen & 2) == 0) {
            this.hotRaidFilter = new HotRaidFilter();
        } else {
            this.hotRaidFilter = hotRaidFilter;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RaidFilters)) {
            return false;
        }
        RaidFilters raidFilters = (RaidFilters) other;
        List bossIdList = raidFilters.bossIdList;
        if (!Intrinsics.areEqual(this.bossIdList, bossIdList)) {
            return false;
        }
        if (!Intrinsics.areEqual(hotRaidFilter, raidFilters.hotRaidFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes bossIdList.hashCode() * 31 + hotRaidFilter.hashCode(), covering the same two
        // fields that equals compares.
        int result = bossIdList.hashCode() * 31;
        return hotRaidFilter.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RaidFilters(bossIdList=" + bossIdList + ", hotRaidFilter=" + hotRaidFilter + ")";
    }
}
