/*
 * Immutable value for a battle at a station: the point-of-interest id, distance, coordinates and
 * the PokemonId involved. It supplies value equality, hashing and a string form.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class PoiStationBattle {
    public final String poiId;

    public final double distance;

    public final double latitude;

    public final double longitude;

    public final PokemonId pokemonId;

    /**
     * Arguments run distance, latitude, longitude, pokemonId, then poiId, which differs from field
     * order.
     */
    public PoiStationBattle(final double distance, final double latitude, final double longitude, final PokemonId pokemonId, final String poiId) {
        this.poiId = poiId;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pokemonId = pokemonId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiStationBattle)) return false;
        final PoiStationBattle that = (PoiStationBattle) o;
        if (!Intrinsics.areEqual(poiId, that.poiId)) return false;
        // Double.compare keeps NaN equal to NaN and 0.0 distinct from -0.0, matching
        // Double.hashCode.
        if (Double.compare(distance, that.distance) != 0) return false;
        if (Double.compare(latitude, that.latitude) != 0) return false;
        if (Double.compare(longitude, that.longitude) != 0) return false;
        return Intrinsics.areEqual(pokemonId, that.pokemonId);
    }

    @Override
    public int hashCode() {
        // poiId and pokemonId are dereferenced, so hashing needs both to be non-null. The hash of
        // pokemonId is added to the running result without a further multiply by 31.
        int result = poiId.hashCode();
        result = 31 * result + Double.hashCode(distance);
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        return result + pokemonId.hashCode();
    }

    @Override
    public String toString() {
        return "PoiStationBattle(poiId=" + poiId + ", distance=" + distance + ", latitude=" + latitude + ", longitude=" + longitude + ", pokemonId=" + pokemonId + ")";
    }
}
