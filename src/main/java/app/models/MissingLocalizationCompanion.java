/*
 * Exposes the shared serializer singleton for MissingLocalization.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class MissingLocalizationCompanion {

    public final KSerializer serializer() {
        return MissingLocalizationSerializer.INSTANCE;
    }
}
