/*
 * Holds the four filter and setting groups as one value, built either from a decoded presence mask
 * or from a defaults mask. ConfigsSerializer reads the elements, records each one found as a bit
 * in seen1 and calls the mask constructor, which fills every absent part with a freshly
 * constructed default. serialize then writes the parts back, skipping any part equal to a fresh
 * default unless the format asks for defaults. Equality, hashing and the text form cover all four
 * parts in declaration order.
 */
package app.filters;

public final class Configs {
  /**
   * Static holder whose serializer() hands out ConfigsSerializer.INSTANCE.
   */
  public static final ConfigsCompanion Companion = new ConfigsCompanion();

  public final GlobalConfigs globalConfigs;

  public final MapPokemonFilters snipeMapPokemonFilters;

  public final RaidFilters raidFilters;

  public final StationBattleFilters stationBattleFilters;

  /**
   * seen1 carries one bit per element found while decoding: 1 for globalConfigs, 2 for
   * snipeMapPokemonFilters, 4 for raidFilters and 8 for stationBattleFilters. A clear bit means
   * the argument is ignored and a new default is built, so input that names only raidFilters gives
   * seen1 = 4 and three default parts.
   */
  public Configs(int seen1, GlobalConfigs globalConfigs, MapPokemonFilters snipeMapPokemonFilters, RaidFilters raidFilters, StationBattleFilters stationBattleFilters) {
    if ((seen1 & 0) != 0) {
      kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen1, 0, ConfigsSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    if ((seen1 & 1) == 0) {
      this.globalConfigs = new GlobalConfigs();
    }
    else {
      this.globalConfigs = globalConfigs;
    }
    if ((seen1 & 2) == 0) {
      this.snipeMapPokemonFilters = new MapPokemonFilters();
    }
    else {
      this.snipeMapPokemonFilters = snipeMapPokemonFilters;
    }
    if ((seen1 & 4) == 0) {
      this.raidFilters = new RaidFilters();
    }
    else {
      this.raidFilters = raidFilters;
    }
    if ((seen1 & 8) == 0) {
      this.stationBattleFilters = new StationBattleFilters();
    }
    else {
      this.stationBattleFilters = stationBattleFilters;
    }
  }

  public Configs(MapPokemonFilters snipeMapPokemonFilters, int defaultMask) {
    // Bits in defaultMask pick the parts that get a default; unflagged parts other than snipeMapPokemonFilters stay null.
    GlobalConfigs globalConfigs = null;
    if ((defaultMask & 1) != 0) {
      globalConfigs = new GlobalConfigs();
    }
    if ((defaultMask & 2) != 0) {
      snipeMapPokemonFilters = new MapPokemonFilters();
    }
    RaidFilters raidFilters = null;
    if ((defaultMask & 4) != 0) {
      raidFilters = new RaidFilters();
    }
    StationBattleFilters stationBattleFilters = null;
    if ((defaultMask & 8) != 0) {
      stationBattleFilters = new StationBattleFilters();
    }
    // Each check throws when its value is null, so all four fields are non-null once this
    // constructor returns.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(globalConfigs, "globalConfigs");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snipeMapPokemonFilters, "snipeMapPokemonFilters");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raidFilters, "raidFilters");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stationBattleFilters, "stationBattleFilters");
    this.globalConfigs = globalConfigs;
    this.snipeMapPokemonFilters = snipeMapPokemonFilters;
    this.raidFilters = raidFilters;
    this.stationBattleFilters = stationBattleFilters;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Configs)) {
      return false;
    }
    Configs configs = (Configs)other;
    // areEqual treats two nulls as equal and otherwise delegates to the part's own equals.
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.globalConfigs, configs.globalConfigs)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.snipeMapPokemonFilters, configs.snipeMapPokemonFilters)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.raidFilters, configs.raidFilters)) {
      return false;
    }
    return kotlin.jvm.internal.Intrinsics.areEqual(this.stationBattleFilters, configs.stationBattleFilters);
  }

  @Override
  public final int hashCode() {
    // Folds the part hashes as ((a*31 + b)*31 + c)*31 + d with silent int overflow, in the same
    // field order that equals compares.
    int result = this.globalConfigs.hashCode() * 31;
    result = (this.snipeMapPokemonFilters.hashCode() + result) * 31;
    result = (this.raidFilters.hashCode() + result) * 31;
    return this.stationBattleFilters.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "Configs(globalConfigs=" + this.globalConfigs + ", snipeMapPokemonFilters=" + this.snipeMapPokemonFilters + ", raidFilters=" + this.raidFilters + ", stationBattleFilters=" + this.stationBattleFilters + ')';
  }
}
