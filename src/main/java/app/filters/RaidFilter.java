/*
 * Describes one raid filter as a pokemonId key plus integer sets of quick moves, charged moves and
 * gym teams, and converts it to the protobuf RaidFilter message. The mask constructor rebuilds it
 * after decoding; it requires all three sets and defaults only pokemonId. Equality and hashing use
 * all four fields.
 */
package app.filters;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import java.util.HashSet;

public final class RaidFilter {
  public static final RaidFilterCompanion Companion = new RaidFilterCompanion();

  public final CostumeKey pokemonId;

  public final HashSet<Integer> movesCharged;

  public final HashSet<Integer> movesQuick;

  public final HashSet<Integer> gymTeams;

  public RaidFilter(int seen1, CostumeKey pokemonId, HashSet movesQuick, HashSet movesCharged, HashSet gymTeams) {
    // Mask 14 is bits 2, 4 and 8, the three sets. With seen1 = 3 the check sees 3 & 14 = 2, not
    // 14, and throwMissingFieldException raises the error naming the absent elements.
    if (14 != (seen1 & 14)) {
      kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen1, 14, RaidFilterSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    if ((seen1 & 1) == 0) {
      // A missing pokemonId becomes CostumeKey(0, 0, 0), the same value the serializer leaves out
      // when defaults are off.
      this.pokemonId = new CostumeKey(0, 0, 0);
    }
    else {
      this.pokemonId = pokemonId;
    }
    this.movesQuick = movesQuick;
    this.movesCharged = movesCharged;
    this.gymTeams = gymTeams;
  }

  public RaidFilter(CostumeKey pokemonId, HashSet movesQuick, HashSet movesCharged, HashSet gymTeams) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pokemonId, "pokemonId");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(movesQuick, "movesQuick");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(movesCharged, "movesCharged");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gymTeams, "gymTeams");
    this.pokemonId = pokemonId;
    this.movesQuick = movesQuick;
    this.movesCharged = movesCharged;
    this.gymTeams = gymTeams;
  }

  public final TelmeLioProtobuf.RaidFilter toProto() {
    // Repeated fields follow HashSet iteration order, so the order of the lists in the message is
    // not defined; pokemonId is converted by its own toProto.
    TelmeLioProtobuf.RaidFilter proto = TelmeLioProtobuf.RaidFilter.newBuilder().setPokemonId(this.pokemonId.toProto()).addAllMovesQuick(this.movesQuick).addAllMovesCharged(this.movesCharged).addAllGymTeams(this.gymTeams).build();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proto, "newBuilder()\n           \u2026                 .build()");
    return proto;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RaidFilter)) {
      return false;
    }
    RaidFilter filter = (RaidFilter)other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pokemonId, filter.pokemonId)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.movesQuick, filter.movesQuick)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.movesCharged, filter.movesCharged)) {
      return false;
    }
    return kotlin.jvm.internal.Intrinsics.areEqual(this.gymTeams, filter.gymTeams);
  }

  @Override
  public final int hashCode() {
    int result = this.pokemonId.hashCode() * 31;
    result = (this.movesQuick.hashCode() + result) * 31;
    result = (this.movesCharged.hashCode() + result) * 31;
    return this.gymTeams.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "RaidFilter(pokemonId=" + this.pokemonId + ", movesQuick=" + this.movesQuick + ", movesCharged=" + this.movesCharged + ", gymTeams=" + this.gymTeams + ')';
  }
}
