/*
 * Exposes the shared ConfigsSerializer instance used to encode and decode Configs.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class ConfigsCompanion {
  public final KSerializer serializer() {
    return ConfigsSerializer.INSTANCE;
  }
}
