package app.models;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.filters.RaidFilter;

public final class RaidFilterSet {
	public final HashMap<String, RaidFilter> filtersByKey;

	/**
	 * Keyed by pokemonId.key(). When two filters share a key, the later one wins. Capacity is
	 * never below 16, and no filters gives an empty map.
	 */
	public RaidFilterSet(RaidFilter... filters) {
		int capacity = kotlin.collections.MapsKt.mapCapacity(filters.length);
		int initialCapacity = capacity < 16 ? 16 : capacity;
		Map map = new LinkedHashMap(initialCapacity);

		for (RaidFilter filter : filters) {
			map.put(filter.pokemonId.key(), filter);
		}

		this.filtersByKey = new HashMap(map);
	}


	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof RaidFilterSet)) {
			return false;
		} else {
			RaidFilterSet otherSet = (RaidFilterSet)other;
			return kotlin.jvm.internal.Intrinsics.areEqual(this.filtersByKey, otherSet.filtersByKey);
		}
	}


	@Override
	public final int hashCode() {
		return this.filtersByKey.hashCode();
	}


	@Override
	public final String toString() {
		return "RaidFilterSet(map=" + this.filtersByKey + ")";
	}
}
