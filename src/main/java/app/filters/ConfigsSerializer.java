/*
 * Converts Configs to and from any kotlinx.serialization format through a descriptor of four
 * optional elements. deserialize walks the element indices the decoder reports, decodes each part
 * with its own serializer, ORs the matching bit into a mask, and hands the mask and values to the
 * Configs mask constructor, which defaults whatever is missing. serialize writes the parts in the
 * same index order and leaves out any part equal to a fresh default unless the encoder asks for
 * defaults. The element order must stay in step across the descriptor, childSerializers, the bit
 * values and the constructor.
 */
package app.filters;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;


public final class ConfigsSerializer implements GeneratedSerializer {
  public static final ConfigsSerializer INSTANCE;

  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    // The instance is created before the descriptor because the descriptor constructor takes it as
    // an argument.
    ConfigsSerializer serializer = new ConfigsSerializer();
    INSTANCE = serializer;
    PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.Configs", serializer, 4);
    // The true flag marks each element optional, so input without it still decodes and the
    // constructor supplies the default.
    elements.addElement("globalConfigs", true);
    elements.addElement("snipeMapPokemonFilters", true);
    elements.addElement("raidFilters", true);
    elements.addElement("stationBattleFilters", true);
    descriptor = elements;
  }

  @Override
  public final KSerializer[] childSerializers() {
    // Positions in this array are the element indices 0 to 3 declared in the descriptor.
    return new KSerializer[]{GlobalConfigsSerializer.INSTANCE, MapPokemonFiltersSerializer.INSTANCE, RaidFiltersSerializer.INSTANCE, StationBattleFiltersSerializer.INSTANCE};
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
    PluginGeneratedSerialDescriptor desc = descriptor;
    CompositeDecoder input = decoder.beginStructure(desc);
    Object raidFilters = null;
    input.decodeSequentially();
    int reading = 1;
    int seen = 0;
    Object stationBattleFilters = null;
    Object globalConfigs = null;
    Object snipeMapPokemonFilters = null;
    // decodeElementIndex returns -1 once the structure is exhausted, and any index beyond 3 raises
    // UnknownFieldException rather than being skipped.
    while (reading != 0) {
      int index = input.decodeElementIndex(desc);
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            if (index != 2) {
              if (index != 3) {
                throw new UnknownFieldException(index);
              }
              // If this element repeats, the value already decoded for it (or null) is passed back
              // to the decoder.
              stationBattleFilters = input.decodeSerializableElement(desc, 3, StationBattleFiltersSerializer.INSTANCE, stationBattleFilters);
              seen |= 8;
            } else {
              raidFilters = input.decodeSerializableElement(desc, 2, RaidFiltersSerializer.INSTANCE, raidFilters);
              seen |= 4;
            }
          } else {
            snipeMapPokemonFilters = input.decodeSerializableElement(desc, 1, MapPokemonFiltersSerializer.INSTANCE, snipeMapPokemonFilters);
            seen |= 2;
          }
        } else {
          globalConfigs = input.decodeSerializableElement(desc, 0, GlobalConfigsSerializer.INSTANCE, globalConfigs);
          seen |= 1;
        }
      } else {
        reading = 0;
      }
    }
    input.endStructure(desc);
    // seen tells Configs which arguments are real. With input naming globalConfigs and
    // stationBattleFilters, seen = 1 | 8 = 9 and the other two parts become defaults.
    return new Configs(seen, (GlobalConfigs)globalConfigs, (MapPokemonFilters)snipeMapPokemonFilters, (RaidFilters)raidFilters, (StationBattleFilters)stationBattleFilters);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    Configs configs = (Configs)value;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configs, "value");
    PluginGeneratedSerialDescriptor desc = descriptor;
    CompositeEncoder output = encoder.beginStructure(desc);
    // When the encoder does not ask for defaults, a part is written only if it differs from a
    // newly constructed default, so a Configs made entirely of defaults encodes as an empty
    // structure.
    boolean encodeDefaults = output.shouldEncodeElementDefault(desc, 0);
    GlobalConfigs globalConfigs = configs.globalConfigs;
    if (encodeDefaults || !kotlin.jvm.internal.Intrinsics.areEqual(globalConfigs, new GlobalConfigs())) {
      output.encodeSerializableElement(desc, 0, GlobalConfigsSerializer.INSTANCE, globalConfigs);
    }

    encodeDefaults = output.shouldEncodeElementDefault(desc, 1);
    MapPokemonFilters snipeMapPokemonFilters = configs.snipeMapPokemonFilters;
    if (encodeDefaults || !kotlin.jvm.internal.Intrinsics.areEqual(snipeMapPokemonFilters, new MapPokemonFilters())) {
      output.encodeSerializableElement(desc, 1, MapPokemonFiltersSerializer.INSTANCE, snipeMapPokemonFilters);
    }

    encodeDefaults = output.shouldEncodeElementDefault(desc, 2);
    RaidFilters raidFilters = configs.raidFilters;
    if (encodeDefaults || !kotlin.jvm.internal.Intrinsics.areEqual(raidFilters, new RaidFilters())) {
      output.encodeSerializableElement(desc, 2, RaidFiltersSerializer.INSTANCE, raidFilters);
    }

    encodeDefaults = output.shouldEncodeElementDefault(desc, 3);
    StationBattleFilters stationBattleFilters = configs.stationBattleFilters;
    if (encodeDefaults || !kotlin.jvm.internal.Intrinsics.areEqual(stationBattleFilters, new StationBattleFilters())) {
      output.encodeSerializableElement(desc, 3, StationBattleFiltersSerializer.INSTANCE, stationBattleFilters);
    }

    output.endStructure(desc);
  }

  @Override
  public final KSerializer[] typeParametersSerializers() {
    return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
  }
}
