/*
 * Returns the one GlobalConfigsSerializer instance, the entry point for encoding GlobalConfigs.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class GlobalConfigsCompanion {
    public final KSerializer serializer() {
        return GlobalConfigsSerializer.INSTANCE;
    }
}
