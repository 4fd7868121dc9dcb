/*
 * Immutable value for a wild pokemon encounter at a point of interest: the id, the PokemonId,
 * distance and coordinates, three per-stat IV ints and a CP value. Equality compares all nine
 * fields, hashing folds them with the factor 31 in declaration order, and toString prints each
 * one.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class PoiWildEncounter {
    public final String poiId;

    public final PokemonId pokemonId;

    public final double distance;

    public final double latitude;

    public final double longitude;

    public final int ivAtk;

    public final int ivDef;

    public final int ivSta;

    public final int cp;

    /**
     * Arguments follow field order. IVs and cp are stored unchecked, so any int value is accepted.
     */
    public PoiWildEncounter(final String poiId, final PokemonId pokemonId, final double distance, final double latitude, final double longitude, final int ivAtk, final int ivDef, final int ivSta, final int cp) {
        this.poiId = poiId;
        this.pokemonId = pokemonId;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.ivAtk = ivAtk;
        this.ivDef = ivDef;
        this.ivSta = ivSta;
        this.cp = cp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiWildEncounter)) return false;
        final PoiWildEncounter that = (PoiWildEncounter) o;
        if (!Intrinsics.areEqual(poiId, that.poiId)) return false;
        if (!Intrinsics.areEqual(pokemonId, that.pokemonId)) return false;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps equals
        // consistent with Double.hashCode.
        if (Double.compare(distance, that.distance) != 0) return false;
        if (Double.compare(latitude, that.latitude) != 0) return false;
        if (Double.compare(longitude, that.longitude) != 0) return false;
        if (ivAtk != that.ivAtk) return false;
        if (ivDef != that.ivDef) return false;
        if (ivSta != that.ivSta) return false;
        return cp == that.cp;
    }

    @Override
    public int hashCode() {
        // poiId and pokemonId must be non-null for hashing because they are dereferenced; equals
        // accepts nulls via Intrinsics.areEqual.
        int result = poiId.hashCode();
        result = 31 * result + pokemonId.hashCode();
        result = 31 * result + Double.hashCode(distance);
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        // Each stat adds its raw value after the running result is multiplied by 31, so ivAtk 15
        // with ivDef 0 hashes differently from ivAtk 0 with ivDef 15.
        result = 31 * result + ivAtk;
        result = 31 * result + ivDef;
        result = 31 * result + ivSta;
        result = 31 * result + cp;
        return result;
    }

    @Override
    public String toString() {
        return "PoiWildEncounter(poiId=" + poiId + ", pokemonId=" + pokemonId + ", distance=" + distance + ", " +
                "latitude=" + latitude + ", longitude=" + longitude + ", ivAtk=" + ivAtk + ", ivDef=" + ivDef + ", " +
                "ivSta=" + ivSta + ", cp=" + cp + ")";
    }
}
