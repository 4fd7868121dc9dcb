/*
 * Keeps a user's map filters and PVP filters in two lists. It answers whether any of them would
 * narrow results, and strips criteria that a given RaidTier does not reach. A decoding constructor
 * rebuilds both lists from a presence bit mask, filling in empty lists for missing ones, and
 * equals and hashCode compare the two lists by content.
 */
package app.filters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import app.models.RaidTier;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class MapPokemonFilters {
    public static final MapPokemonFiltersCompanion Companion = new MapPokemonFiltersCompanion();
    /**
     * Both list fields are final, but the lists and their filters are mutable; applyTier edits the
     * filters in place rather than replacing them.
     */
    public final List<MapPokemonFilter> mapPokemonFilters;
    public final List<PvpMapPokemonFilter> pvpMapPokemonFilters;

    public MapPokemonFilters() {
        mapPokemonFilters = new ArrayList<>();
        pvpMapPokemonFilters = new ArrayList<>();
    }

    /**
     * An enabled PVP filter counts as active on its own. A map filter counts only when it is
     * enabled and has at least one of level, CP, size, exact IV, IV sum or gender switched on, so
     * one that limits only ids, costumes or types does not count. With both lists empty the result
     * is false.
     */
    public final boolean hasActiveFilters() {
        for (PvpMapPokemonFilter pvpFilter : this.pvpMapPokemonFilters) {
            if (pvpFilter.enabled) {
                return true;
            }
        }

        for (MapPokemonFilter it : this.mapPokemonFilters) {
            if (it.enabled && (it.filterLevel || it.filterCp || it.filterSize || it.filterSpecificIv || it.filterIvSum || it.filterGender)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Mutates every filter in place, and each tier check runs on its own. Map filters lose level
     * and CP (bounds set to 0) below bronze, and exact IV and size below silver. PVP filters are
     * disabled, with ids, costumes and rank cleared, below bronze; they lose their IV set below
     * silver and gender and size below gold.
     */
    public final void applyTier(RaidTier tier) {
        Iterator iterator;
        for(iterator =  this.mapPokemonFilters.iterator(); iterator.hasNext(); ) {
            MapPokemonFilter filter = (MapPokemonFilter)iterator.next();
            if (!tier.isBronzeOrAbove()) {
                filter.filterLevel = false;
                filter.levelMin = 0;
                filter.levelMax = 0;
                filter.filterCp = false;
                filter.cpMin = 0;
                filter.cpMax = 0;
            }

            if (!tier.isSilverOrAbove()) {
                filter.filterSpecificIv = false;
                filter.specificIvAtk = 0;
                filter.specificIvDef = 0;
                filter.specificIvSta = 0;
                filter.filterSize = false;
                filter.sizeXl = false;
                filter.sizeXxl = false;
                filter.sizeXs = false;
                filter.sizeXxs = false;
            }
        }

        iterator = this.pvpMapPokemonFilters.iterator();

        while(iterator.hasNext()) {
            PvpMapPokemonFilter pvpFilter = (PvpMapPokemonFilter)iterator.next();
            if (!tier.isBronzeOrAbove()) {
                pvpFilter.enabled = false;
                // New empty sets replace the old ones instead of clearing them, so any other
                // holder of an old set keeps its contents.
                pvpFilter.pokemonIdList = new LinkedHashSet<>();
                pvpFilter.filterCostumes = false;
                pvpFilter.costumeList = new LinkedHashSet<>();
                pvpFilter.filterRank = false;
                pvpFilter.minRank = 0;
            }

            if (!tier.isSilverOrAbove()) {
                pvpFilter.filterSpecificIv = false;
                pvpFilter.specificIvSet = new LinkedHashSet<>();
            }

            if (!tier.isGoldOrAbove()) {
                pvpFilter.filterGender = false;
                pvpFilter.gender = 0;
                pvpFilter.filterSize = false;
                pvpFilter.sizeXl = false;
                pvpFilter.sizeXxl = false;
                pvpFilter.sizeXs = false;
                pvpFilter.sizeXxs = false;
            }
        }
    }

    /**
     * Equal when both lists are equal element by element and in the same order, using each
     * filter's equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MapPokemonFilters)) {
            return false;
        } else {
            MapPokemonFilters otherFilters = (MapPokemonFilters)other;
            boolean equal = Objects.equals( this.mapPokemonFilters, otherFilters.mapPokemonFilters);
            if (!equal) {
                return false;
            } else {
                equal = Objects.equals( this.pvpMapPokemonFilters, otherFilters.pvpMapPokemonFilters);
                return equal;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result =  this.mapPokemonFilters.hashCode();
        result = result * 31 +  this.pvpMapPokemonFilters.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "MapPokemonFilters(mapPokemonFilters=" +  this.mapPokemonFilters + ", pvpMapPokemonFilters=" +  this.pvpMapPokemonFilters + ")";
    }

    /**
     * Decoding constructor: bit value 1 marks mapPokemonFilters as present and 2 marks
     * pvpMapPokemonFilters; a clear bit gives a new empty ArrayList.
     */
    public MapPokemonFilters(int seen0, List mapPokemonFilters, List pvpMapPokemonFilters) {
        if ((seen0 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 0, MapPokemonFiltersSerializer.INSTANCE.getDescriptor());
        }

        if ((seen0 & 1) == 0) {
            this.mapPokemonFilters = new ArrayList<>();
        } else {
            this.mapPokemonFilters = mapPokemonFilters;
        }

        if ((seen0 & 2) == 0) {
            this.pvpMapPokemonFilters = new ArrayList<>();
        } else {
            this.pvpMapPokemonFilters = pvpMapPokemonFilters;
        }

    }
}
