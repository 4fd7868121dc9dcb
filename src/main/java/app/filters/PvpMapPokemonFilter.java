/*
 * Holds one PVP map filter: a title, an on/off switch, sets of form ids, costumes and exact IV
 * triples, and toggles with values for league, buddy bonus, minimum rank, gender and four size
 * classes. One constructor rebuilds a filter from a decoded presence mask; the other creates a
 * fresh filter from a title. toProto copies every field into the generated PVPMapPokemonFilter
 * protobuf message. All fields are public and mutable, and equals, hashCode and toString cover
 * every one of them in constructor parameter order.
 */
package app.filters;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;


public final class PvpMapPokemonFilter {
  public static final PvpMapPokemonFilterCompanion Companion = new PvpMapPokemonFilterCompanion();

  public boolean buddyBonus;

  public boolean enabled;

  public boolean filterCostumes;

  public boolean filterGender;

  public boolean filterRank;

  public boolean filterSize;

  public boolean filterSpecificIv;

  public Set<Integer> costumeList;

  public int gender;

  public int minRank;

  /**
   * Each entry contributes its pokedexId and form to the proto's PokemonId list.
   */
  public Set<FilterPokemonFormId> pokemonIdList;

  public int pvpLeague;

  /**
   * Exact IV triples, sent as specificIvs; filterSpecificIv travels as a separate flag.
   */
  public Set<IVSet> specificIvSet;

  public boolean sizeXl;

  public boolean sizeXs;

  public boolean sizeXxl;

  public boolean sizeXxs;

  public String title;

  /**
   * seen1 has one bit per element found in the input, from 0x1 for title up to 0x20000 for
   * sizeXxl, in parameter order. A clear bit discards the argument and uses the default, so input
   * carrying only enabled and minRank gives seen1 = 0x2 | 0x100 = 0x102, and every other field
   * takes its default.
   */
  public PvpMapPokemonFilter(int seen1, String title, boolean enabled, Set pokemonIdList, Set costumeList, boolean filterCostumes, int pvpLeague, boolean buddyBonus, boolean filterRank, int minRank, boolean filterSpecificIv, Set specificIvSet, boolean filterGender, int gender, boolean filterSize, boolean sizeXxs, boolean sizeXs, boolean sizeXl, boolean sizeXxl) {
    if ((seen1 & 0) != 0) {
      kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen1, 0, PVPMapPokemonFilterSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    if ((seen1 & 1) == 0) {
      // Defaults when absent are title "Default Filter", filterRank true, minRank 1, empty
      // insertion-ordered sets, and false or 0 everywhere else.
      this.title = "Default Filter";
    }
    else {
      this.title = title;
    }
    if ((seen1 & 2) == 0) {
      // A decoded filter without an enabled element starts disabled, whereas the title constructor
      // below starts it enabled.
      this.enabled = false;
    }
    else {
      this.enabled = enabled;
    }
    if ((seen1 & 4) == 0) {
      this.pokemonIdList = new LinkedHashSet();
    }
    else {
      this.pokemonIdList = pokemonIdList;
    }
    if ((seen1 & 8) == 0) {
      this.costumeList = new LinkedHashSet();
    }
    else {
      this.costumeList = costumeList;
    }
    if ((seen1 & 0x10) == 0) {
      this.filterCostumes = false;
    }
    else {
      this.filterCostumes = filterCostumes;
    }
    if ((seen1 & 0x20) == 0) {
      this.pvpLeague = 0;
    }
    else {
      this.pvpLeague = pvpLeague;
    }
    if ((seen1 & 0x40) == 0) {
      this.buddyBonus = false;
    }
    else {
      this.buddyBonus = buddyBonus;
    }
    if ((seen1 & 0x80) == 0) {
      this.filterRank = true;
    }
    else {
      this.filterRank = filterRank;
    }
    if ((seen1 & 0x100) == 0) {
      this.minRank = 1;
    }
    else {
      this.minRank = minRank;
    }
    if ((seen1 & 0x200) == 0) {
      this.filterSpecificIv = false;
    }
    else {
      this.filterSpecificIv = filterSpecificIv;
    }
    if ((seen1 & 0x400) == 0) {
      this.specificIvSet = new LinkedHashSet();
    }
    else {
      this.specificIvSet = specificIvSet;
    }
    if ((seen1 & 0x800) == 0) {
      this.filterGender = false;
    }
    else {
      this.filterGender = filterGender;
    }
    if ((seen1 & 0x1000) == 0) {
      this.gender = 0;
    }
    else {
      this.gender = gender;
    }
    if ((seen1 & 0x2000) == 0) {
      this.filterSize = false;
    }
    else {
      this.filterSize = filterSize;
    }
    if ((seen1 & 0x4000) == 0) {
      this.sizeXxs = false;
    }
    else {
      this.sizeXxs = sizeXxs;
    }
    if ((seen1 & 0x8000) == 0) {
      this.sizeXs = false;
    }
    else {
      this.sizeXs = sizeXs;
    }
    if ((seen1 & 0x10000) == 0) {
      this.sizeXl = false;
    }
    else {
      this.sizeXl = sizeXl;
    }
    if ((seen1 & 0x20000) == 0) {
      this.sizeXxl = false;
    }
    else {
      this.sizeXxl = sizeXxl;
    }
  }

  /**
   * Builds an enabled filter with the given title and otherwise the same values as a decoded
   * filter with no elements present.
   */
  public PvpMapPokemonFilter(String title) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "name");
    this.title = title;
    this.enabled = true;
    this.pokemonIdList = new LinkedHashSet();
    this.costumeList = new LinkedHashSet();
    this.filterCostumes = false;
    this.pvpLeague = 0;
    this.buddyBonus = false;
    this.filterRank = true;
    this.minRank = 1;
    this.filterSpecificIv = false;
    this.specificIvSet = new LinkedHashSet();
    this.filterGender = false;
    this.gender = 0;
    this.filterSize = false;
    this.sizeXxs = false;
    this.sizeXs = false;
    this.sizeXl = false;
    this.sizeXxl = false;
  }

  /**
   * Builds the message field by field. Each pokemonIdList entry becomes a PokemonId carrying only
   * pokedexId and form, and the repeated fields follow the sets' iteration order, which is
   * insertion order for the LinkedHashSet defaults.
   */
  public final TelmeLioProtobuf.PVPMapPokemonFilter toProto() {
    TelmeLioProtobuf.PVPMapPokemonFilter.Builder builder = TelmeLioProtobuf.PVPMapPokemonFilter.newBuilder();
    Iterable<FilterPokemonFormId> pokemonIds = this.pokemonIdList;
    // collectionSizeOrDefault yields the set's size, since a Set is a Collection, so the list is
    // presized exactly; the 10 applies only to iterables that are not collections.
    ArrayList<TelmeLioProtobuf.PokemonId> pokemonIdProtos = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pokemonIds, 10));
    for (FilterPokemonFormId pokemonId : pokemonIds) {
      TelmeLioProtobuf.PokemonId id = TelmeLioProtobuf.PokemonId.newBuilder().setPokedexId(pokemonId.pokedexId).setForm(pokemonId.form).build();
      // Asserts that build() returned non-null; the string is only the message used if it did not.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "newBuilder()\n           \u2026orm)\n            .build()");
      pokemonIdProtos.add(id);
    }
    // pvpLeague must be a number defined in PVPLeague, because forNumber returns null for other
    // values and the generated builder setter throws NullPointerException on null.
    TelmeLioProtobuf.PVPMapPokemonFilter.Builder withRank = builder.addAllPokemonId(pokemonIdProtos).setFilterCostumes(this.filterCostumes).addAllCostumes(this.costumeList).setPvpLeague(TelmeLioProtobuf.PVPLeague.forNumber(this.pvpLeague)).setBuddyBonus(this.buddyBonus).setFilterRank(this.filterRank).setMinRank(this.minRank).setFilterSpecificIv(this.filterSpecificIv);
    Iterable<IVSet> ivSets = this.specificIvSet;
    ArrayList<TelmeLioProtobuf.IVSet> ivSetProtos = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ivSets, 10));
    for (IVSet ivSet : ivSets) {
      TelmeLioProtobuf.IVSet set = TelmeLioProtobuf.IVSet.newBuilder().setIvAtk(ivSet.ivAtk).setIvDef(ivSet.ivDef).setIvSta(ivSet.ivSta).build();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(set, "newBuilder()\n           \u2026Sta)\n            .build()");
      ivSetProtos.add(set);
    }
    // gender is copied as a raw int, unlike pvpLeague, so any value passes through to the message.
    TelmeLioProtobuf.PVPMapPokemonFilter proto = withRank.addAllSpecificIvs(ivSetProtos).setFilterGender(this.filterGender).setGender(this.gender).setFilterSize(this.filterSize).setSizeXxs(this.sizeXxs).setSizeXs(this.sizeXs).setSizeXl(this.sizeXl).setSizeXxl(this.sizeXxl).build();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proto, "newBuilder()\n           \u2026Xxl)\n            .build()");
    return proto;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PvpMapPokemonFilter)) {
      return false;
    }
    PvpMapPokemonFilter filter = (PvpMapPokemonFilter)other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, filter.title)) {
      return false;
    }
    if (this.enabled != filter.enabled) {
      return false;
    }
    // Sets compare by contents, so two filters with the same entries in a different insertion
    // order are equal.
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pokemonIdList, filter.pokemonIdList)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.costumeList, filter.costumeList)) {
      return false;
    }
    if (this.filterCostumes != filter.filterCostumes) {
      return false;
    }
    if (this.pvpLeague != filter.pvpLeague) {
      return false;
    }
    if (this.buddyBonus != filter.buddyBonus) {
      return false;
    }
    if (this.filterRank != filter.filterRank) {
      return false;
    }
    if (this.minRank != filter.minRank) {
      return false;
    }
    if (this.filterSpecificIv != filter.filterSpecificIv) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.specificIvSet, filter.specificIvSet)) {
      return false;
    }
    if (this.filterGender != filter.filterGender) {
      return false;
    }
    if (this.gender != filter.gender) {
      return false;
    }
    if (this.filterSize != filter.filterSize) {
      return false;
    }
    if (this.sizeXxs != filter.sizeXxs) {
      return false;
    }
    if (this.sizeXs != filter.sizeXs) {
      return false;
    }
    if (this.sizeXl != filter.sizeXl) {
      return false;
    }
    return this.sizeXxl == filter.sizeXxl;
  }

  @Override
  public final int hashCode() {
    // Combines the fields in equals order with the 31-multiplier scheme: booleans add 1 or 0, and
    // Integer.hashCode returns the int itself. Two filters differing only in minRank 1 versus 2
    // therefore hash 31^9 apart, wrapped to int. Because every field is mutable, changing one
    // after the filter is placed in a hashed collection leaves it under a stale hash.
    int result = this.title.hashCode() * 31;
    result = (result + (this.enabled ? 1 : 0)) * 31;
    result = (this.pokemonIdList.hashCode() + result) * 31;
    result = (this.costumeList.hashCode() + result) * 31;
    result = (result + (this.filterCostumes ? 1 : 0)) * 31;
    result = (result + Integer.hashCode(this.pvpLeague)) * 31;
    result = (result + (this.buddyBonus ? 1 : 0)) * 31;
    result = (result + (this.filterRank ? 1 : 0)) * 31;
    result = (result + Integer.hashCode(this.minRank)) * 31;
    result = (result + (this.filterSpecificIv ? 1 : 0)) * 31;
    result = (this.specificIvSet.hashCode() + result) * 31;
    result = (result + (this.filterGender ? 1 : 0)) * 31;
    result = (result + Integer.hashCode(this.gender)) * 31;
    result = (result + (this.filterSize ? 1 : 0)) * 31;
    result = (result + (this.sizeXxs ? 1 : 0)) * 31;
    result = (result + (this.sizeXs ? 1 : 0)) * 31;
    result = (result + (this.sizeXl ? 1 : 0)) * 31;
    return result + (this.sizeXxl ? 1 : 0);
  }

  @Override
  public final String toString() {
    // Lists every field in constructor order, with the sets printed through their own toString.
    return "PVPMapPokemonFilter(title=" + this.title + ", enabled=" + this.enabled + ", pokemonIdList=" + this.pokemonIdList + ", costumeList=" + this.costumeList + ", filterCostumes=" + this.filterCostumes + ", pvpLeague=" + this.pvpLeague + ", buddyBonus=" + this.buddyBonus + ", filterRank=" + this.filterRank + ", minRank=" + this.minRank + ", filterSpecificIv=" + this.filterSpecificIv + ", specificIvSet=" + this.specificIvSet + ", filterGender=" + this.filterGender + ", gender=" + this.gender + ", filterSize=" + this.filterSize + ", sizeXxs=" + this.sizeXxs + ", sizeXs=" + this.sizeXs + ", sizeXl=" + this.sizeXl + ", sizeXxl=" + this.sizeXxl + ')';
  }
}
