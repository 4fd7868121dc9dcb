/*
 * Immutable value holding one pokemon seen at a point of interest: the point's id, the pokemon's
 * identity, its distance and its coordinates. It supplies field-by-field equality, hashing and a
 * readable string form.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class PoiMapPokemon {
    public final String poiId;

    public final PokemonId pokemonId;

    public final double distance;

    public final double latitude;

    public final double longitude;

    /**
     * Parameters come in a different order from the fields (distance, latitude, longitude,
     * pokemonId, then poiId), so positional callers must follow this order.
     */
    public PoiMapPokemon(final double distance, final double latitude, final double longitude, final PokemonId pokemonId, final String poiId) {
        this.poiId = poiId;
        this.pokemonId = pokemonId;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiMapPokemon)) return false;
        final PoiMapPokemon that = (PoiMapPokemon) o;
        if (!Intrinsics.areEqual(poiId, that.poiId)) return false;
        if (!Intrinsics.areEqual(pokemonId, that.pokemonId)) return false;
        // Double.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, which matches
        // Double.hashCode so that equal objects hash alike.
        if (Double.compare(distance, that.distance) != 0) return false;
        if (Double.compare(latitude, that.latitude) != 0) return false;
        return Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // poiId and pokemonId are dereferenced here, so hashing needs both to be non-null, even
        // though equals accepts nulls through Intrinsics.areEqual.
        int result = poiId.hashCode();
        result = 31 * result + pokemonId.hashCode();
        result = 31 * result + Double.hashCode(distance);
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        return result;
    }

    @Override
    public String toString() {
        return "PoiMapPokemon(poiId=" + poiId + ", pokemonId=" + pokemonId + ", distance=" + distance + ", " +
                "latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
