/*
 * Immutable value for a quest offered at a stop: the point-of-interest id, coordinates, distance,
 * quest template name and five integer reward fields. equals compares every field, hashCode folds
 * them in declaration order with the factor 31, and toString lists them all.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class PoiPokestopQuest {
    public final String poiId;

    public final double latitude;

    public final double longitude;

    public final double distance;

    public final String questTemplate;

    public final int rewardType;

    public final int rewardId;

    public final int rewardForm;

    public final int rewardCostume;

    public final int rewardAmount;

    /**
     * Unlike the map-pokemon and station types, the arguments follow field order, starting with
     * poiId. All ten are stored as given, with no range checks.
     */
    public PoiPokestopQuest(final String poiId, final double latitude, final double longitude, final double distance, final String questTemplate, final int rewardType, final int rewardId, final int rewardForm, final int rewardCostume, final int rewardAmount) {
        this.poiId = poiId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.questTemplate = questTemplate;
        this.rewardType = rewardType;
        this.rewardId = rewardId;
        this.rewardForm = rewardForm;
        this.rewardCostume = rewardCostume;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiPokestopQuest)) return false;
        final PoiPokestopQuest that = (PoiPokestopQuest) o;
        if (!Intrinsics.areEqual(poiId, that.poiId)) return false;
        // Coordinates and distance go through Double.compare, so NaN matches NaN and 0.0 does not
        // match -0.0, which agrees with Double.hashCode.
        if (Double.compare(latitude, that.latitude) != 0) return false;
        if (Double.compare(longitude, that.longitude) != 0) return false;
        if (Double.compare(distance, that.distance) != 0) return false;
        if (!Intrinsics.areEqual(questTemplate, that.questTemplate)) return false;
        // Reward ints are compared directly, and the checks stop at the first field that differs.
        if (rewardType != that.rewardType) return false;
        if (rewardId != that.rewardId) return false;
        if (rewardForm != that.rewardForm) return false;
        if (rewardCostume != that.rewardCostume) return false;
        return rewardAmount == that.rewardAmount;
    }

    @Override
    public int hashCode() {
        // poiId and questTemplate are dereferenced, so both must be non-null here, even though
        // equals tolerates null through Intrinsics.areEqual.
        int result = poiId.hashCode();
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        result = 31 * result + Double.hashCode(distance);
        result = 31 * result + questTemplate.hashCode();
        // Each int field enters the hash as its own value. Int overflow simply wraps, which is
        // harmless for a hash.
        result = 31 * result + rewardType;
        result = 31 * result + rewardId;
        result = 31 * result + rewardForm;
        result = 31 * result + rewardCostume;
        result = 31 * result + rewardAmount;
        return result;
    }

    @Override
    public String toString() {
        return "PoiPokestopQuest(poiId=" + poiId + ", latitude=" + latitude + ", longitude=" + longitude + ", " +
                "distance=" + distance + ", questTemplate=" + questTemplate + ", rewardType=" + rewardType + ", " +
                "rewardId=" + rewardId + ", rewardForm=" + rewardForm + ", rewardCostume=" + rewardCostume + ", " +
                "rewardAmount=" + rewardAmount + ")";
    }
}
