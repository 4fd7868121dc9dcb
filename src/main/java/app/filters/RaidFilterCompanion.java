/*
 * Exposes the shared RaidFilterSerializer instance used for RaidFilter.
 */
package app.filters;

import kotlinx.serialization.KSerializer;

public final class RaidFilterCompanion {
  public final KSerializer serializer() {
    return RaidFilterSerializer.INSTANCE;
  }
}
