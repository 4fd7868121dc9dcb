/*
 * Immutable record of an encounter incident at a point of interest, holding its id, coordinates
 * and distance, and compared and hashed over all four fields.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class PoiIncidentPokestopEncounter {
    public final String poiId;
    public final double latitude;
    public final double longitude;
    public final double distance;

    /**
     * Values are stored as given, with no range check on coordinates or distance.
     */
    public PoiIncidentPokestopEncounter(String poiId, double latitude, double longitude, double distance) {
        this.poiId = poiId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "PoiIncidentPokestopEncounter(poiId=" + this.poiId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", distance=" + this.distance + ")";
    }

    @Override
    public int hashCode() {
        int result = this.poiId.hashCode();
        // Uses the same 31-multiplier chain as the other point-of-interest models, in field order:
        // id, latitude, longitude, distance.
        result = ((result * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude)) * 31 + Double.hashCode(this.distance);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PoiIncidentPokestopEncounter)) {
            return false;
        } else {
            PoiIncidentPokestopEncounter that = (PoiIncidentPokestopEncounter) other;
            // hashCode needs a non-null poiId, because it calls poiId.hashCode() directly.
            if (!Intrinsics.areEqual(this.poiId, that.poiId)) {
                return false;
            } else if (Double.compare(this.latitude, that.latitude) != 0) {
                return false;
            } else if (Double.compare(this.longitude, that.longitude) != 0) {
                return false;
            } else {
                // Compared with Double.compare, so NaN distances count as equal and the result
                // agrees with Double.hashCode.
                return Double.compare(this.distance, that.distance) == 0;
            }
        }
    }
}
