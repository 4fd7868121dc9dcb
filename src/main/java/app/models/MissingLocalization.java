/*
 * Immutable pair of a locale and a localization key, read and written through
 * MissingLocalizationSerializer, with equals and hashCode built from both fields.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class MissingLocalization {

    public static final MissingLocalizationCompanion Companion = new MissingLocalizationCompanion();
    public final String locale;
    public final String key;

    /**
     * Used by the serializer: seen0 must have bit 1 (locale) and bit 2 (key) set, so a payload
     * missing either field throws instead of building a half-filled object.
     */
    public MissingLocalization(int seen0, String locale, String key) {
        if (3 != (seen0 & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen0, 3, MissingLocalizationSerializer.descriptor);
            throw null;
        } else {
            this.locale = locale;
            this.key = key;
        }
    }

    public MissingLocalization(String locale, String key) {
        // Only key is checked for null here.
        Intrinsics.checkNotNullParameter(key, "key");
        this.locale = locale;
        this.key = key;
    }

    @Override
    public String toString() {
        return "MissingLocalization(locale=" + this.locale + ", key=" + this.key + ")";
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes as locale * 31 + key, in the same field order that equals
        // uses.
        return this.locale.hashCode() * 31 + this.key.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MissingLocalization)) {
            return false;
        } else {
            MissingLocalization that = (MissingLocalization) other;
            if (!Intrinsics.areEqual(this.locale, that.locale)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.key, that.key);
            }
        }
    }
}
