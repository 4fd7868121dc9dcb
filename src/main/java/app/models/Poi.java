/*
 * Immutable point of interest made of an id and a latitude/longitude pair, compared by value.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class Poi {
    public final String poiId;
    public final double latitude;
    public final double longitude;

    public Poi(String poiId, double latitude, double longitude) {
        this.poiId = poiId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "Poi(poiId=" + this.poiId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    @Override
    public int hashCode() {
        int result = this.poiId.hashCode();
        // Uses the usual 31-multiplier chain, ((idHash*31 + latHash)*31 + lonHash), so the same
        // coordinates under a different id hash differently.
        result = (result * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Poi)) {
            return false;
        } else {
            Poi that = (Poi) other;
            if (!Intrinsics.areEqual(this.poiId, that.poiId)) {
                return false;
            } else if (Double.compare(this.latitude, that.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, that.longitude) == 0;
            }
        }
    }
}
