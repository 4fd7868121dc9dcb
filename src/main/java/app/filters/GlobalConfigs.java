/*
 * Holds app-wide settings: an optional custom geofence given as latitude, longitude and radius,
 * plus the telmelio target, the interaction mode and the two strings that mode uses. The
 * no-argument constructor sets every default. The mask constructor, called by
 * GlobalConfigsSerializer.deserialize, takes each field from its argument only when the matching
 * bit is set and otherwise falls back to those same defaults. Equality, hashing and the text form
 * cover all eight fields, which stay public and reassignable.
 */
package app.filters;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;


public final class GlobalConfigs {
    public static final GlobalConfigsCompanion Companion = new GlobalConfigsCompanion();
    /**
     * Fields are not final, so reassigning any of them changes the results of equals and hashCode;
     * an instance held in a hash-based collection must not be changed while it is there.
     */
    public boolean useCustomGeofence;
    public double customGeofenceLatitude;
    public double customGeofenceLongitude;
    /**
     * Radius defaults to 2000; no range is enforced here.
     */
    public int customGeofenceRadius;
    public int telmelioTarget;
    public int telmelioInteractionMode;
    public String telmelioInteractionModeIntentApp;
    public String telmelioInteractionModeDeeplinkUrl;

    /**
     * These defaults must stay identical to those in the mask constructor and in
     * GlobalConfigsSerializer.serialize, which omits a field only when it equals these values.
     */
    public GlobalConfigs() {
        this.useCustomGeofence = false;
        customGeofenceLatitude = 0.0;
        customGeofenceLongitude = 0.0;
        customGeofenceRadius = 2000;
        telmelioTarget = 1;
        telmelioInteractionMode = 0;
        telmelioInteractionModeIntentApp = "com.theappninjas.fakegpsjoystick";
        telmelioInteractionModeDeeplinkUrl = "https://deeplink.example/coords?ll={coords}";
    }

    /**
     * seen carries one bit per element in descriptor order, from 1 for useCustomGeofence up to
     * 0x80 for the deeplink string; for example, seen = 0x09 keeps the passed flag and radius and
     * sets the other six fields to their defaults.
     */
    public GlobalConfigs(int seen, boolean useCustomGeofence, double customGeofenceLatitude, double customGeofenceLongitude, int customGeofenceRadius, int telmelioTarget, int telmelioInteractionMode, String telmelioInteractionModeIntentApp, String telmelioInteractionModeDeeplinkUrl) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, GlobalConfigsSerializer.descriptor);
            throw null;
        }
        if ((seen & 1) == 0) {
            this.useCustomGeofence = false;
        } else {
            this.useCustomGeofence = useCustomGeofence;
        }
        if ((seen & 2) == 0) {
            this.customGeofenceLatitude = 0.0;
        } else {
            this.customGeofenceLatitude = customGeofenceLatitude;
        }
        if ((seen & 4) == 0) {
            this.customGeofenceLongitude = 0.0;
        } else {
            this.customGeofenceLongitude = customGeofenceLongitude;
        }
        if ((seen & 8) == 0) {
            this.customGeofenceRadius = 2000;
        } else {
            this.customGeofenceRadius = customGeofenceRadius;
        }
        if ((seen & 0x10) == 0) {
            this.telmelioTarget = 1;
        } else {
            this.telmelioTarget = telmelioTarget;
        }
        if ((seen & 0x20) == 0) {
            this.telmelioInteractionMode = 0;
        } else {
            this.telmelioInteractionMode = telmelioInteractionMode;
        }
        if ((seen & 0x40) == 0) {
            this.telmelioInteractionModeIntentApp = "com.theappninjas.fakegpsjoystick";
        } else {
            this.telmelioInteractionModeIntentApp = telmelioInteractionModeIntentApp;
        }
        if ((seen & 0x80) == 0) {
            this.telmelioInteractionModeDeeplinkUrl = "https://deeplink.example/coords?ll={coords}";
        } else {
            this.telmelioInteractionModeDeeplinkUrl = telmelioInteractionModeDeeplinkUrl;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlobalConfigs)) {
            return false;
        }
        GlobalConfigs configs = (GlobalConfigs) other;
        if (useCustomGeofence != configs.useCustomGeofence) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        if (Double.compare(customGeofenceLatitude, configs.customGeofenceLatitude) != 0) {
            return false;
        }
        if (Double.compare(customGeofenceLongitude, configs.customGeofenceLongitude) != 0) {
            return false;
        }
        if (customGeofenceRadius != configs.customGeofenceRadius) {
            return false;
        }
        if (telmelioTarget != configs.telmelioTarget) {
            return false;
        }
        if (telmelioInteractionMode != configs.telmelioInteractionMode) {
            return false;
        }
        // Intrinsics.areEqual is a null-tolerant equals, so two null strings count as equal here.
        if (!Intrinsics.areEqual(telmelioInteractionModeIntentApp, configs.telmelioInteractionModeIntentApp)) {
            return false;
        }
        if (!Intrinsics.areEqual(telmelioInteractionModeDeeplinkUrl, configs.telmelioInteractionModeDeeplinkUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int geofenceFlag = this.useCustomGeofence ? 1 : 0;
        // Folds fields in declaration order as result * 31 + fieldHash, with the flag counting as
        // 1 or 0; Double.hashCode agrees with Double.compare, so 0.0 and -0.0 hash apart just as
        // equals separates them.
        int result = (geofenceFlag != 0 ? 1 : geofenceFlag) * 31;
        int latitudeHash = (result + Double.hashCode(customGeofenceLatitude)) * 31;
        int longitudeHash = (latitudeHash + Double.hashCode(customGeofenceLongitude)) * 31;
        int radiusHash = (longitudeHash + Integer.hashCode(customGeofenceRadius)) * 31;
        int targetHash = (radiusHash + Integer.hashCode(telmelioTarget)) * 31;
        int modeHash = (targetHash + Integer.hashCode(telmelioInteractionMode)) * 31;
        // Calls hashCode on telmelioInteractionModeIntentApp directly, so that field must be
        // non-null as well.
        int intentAppHash = (modeHash + this.telmelioInteractionModeIntentApp.hashCode()) * 31;
        // Requires telmelioInteractionModeDeeplinkUrl to be non-null.
        return this.telmelioInteractionModeDeeplinkUrl.hashCode() + intentAppHash;
    }

    @Override
    public final String toString() {
        // Produces the data-class style text GlobalConfigs(name=value, ...) with all eight fields
        // in declaration order.
        return new StringBuilder("GlobalConfigs(useCustomGeofence=").append(useCustomGeofence)
                .append(", customGeofenceLatitude=").append(customGeofenceLatitude).append(", customGeofenceLongitude=").append(customGeofenceLongitude)
                .append(", customGeofenceRadius=").append(customGeofenceRadius).append(", telmelioTarget=").append(telmelioTarget)
                .append(", telmelioInteractionMode=").append(telmelioInteractionMode).append(", telmelioInteractionModeIntentApp=").append(telmelioInteractionModeIntentApp)
                .append(", telmelioInteractionModeDeeplinkUrl=").append(telmelioInteractionModeDeeplinkUrl).append(')').toString();
    }
}
