/*
 * Immutable record of an invasion incident at a point of interest. It holds an id, coordinates, a
 * distance and an integer character code, and compares by all five fields.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class PoiIncidentInvasion {
    public final String poiId;
    public final double latitude;
    public final double longitude;
    public final double distance;
    /**
     * Stored as a raw int; nothing here maps it to a named character.
     */
    public final int character;

    public PoiIncidentInvasion(String poiId, double latitude, double longitude, double distance, int character) {
        this.poiId = poiId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.character = character;
    }

    @Override
    public String toString() {
        return "PoiIncidentInvasion(poiId=" + this.poiId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", distance=" + this.distance + ", character=" + this.character + ")";
    }

    @Override
    public int hashCode() {
        int result = this.poiId.hashCode();
        // Expands to (((idHash*31 + lat)*31 + lon)*31 + dist)*31 + character, each term being that
        // type's hash, in the same field order that equals checks.
        result = (((((result * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude)) * 31 + Double.hashCode(this.distance)) * 31 + Integer.hashCode(this.character)));
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PoiIncidentInvasion)) {
            return false;
        } else {
            PoiIncidentInvasion that = (PoiIncidentInvasion) other;
            if (!Intrinsics.areEqual(this.poiId, that.poiId)) {
                return false;
            } else if (Double.compare(this.latitude, that.latitude) != 0) {
                return false;
            } else if (Double.compare(this.longitude, that.longitude) != 0) {
                return false;
            } else if (Double.compare(this.distance, that.distance) != 0) {
                return false;
            } else {
                return this.character == that.character;
            }
        }
    }
}
