/*
 * Converts RaidFilter to and from kotlinx.serialization formats with a four-element descriptor: an
 * optional pokemonId encoded by FilterPokemonCostumeIdSerializer, and three required integer sets.
 * deserialize collects the elements into a presence mask and lets the RaidFilter constructor
 * reject input missing any set. serialize always writes the three sets but drops pokemonId when it
 * equals CostumeKey(0, 0, 0) and defaults are not requested. Indices, mask bits and constructor
 * parameters must stay in the same order.
 */
package app.filters;

import java.util.HashSet;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;


public final class RaidFilterSerializer implements GeneratedSerializer {
  public static final RaidFilterSerializer INSTANCE;

  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    RaidFilterSerializer serializer = new RaidFilterSerializer();
    INSTANCE = serializer;
    PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.RaidFilter", serializer, 4);
    elements.addElement("pokemonId", true);
    // false makes movesQuick, movesCharged and gymTeams required elements, so decoding that leaves
    // one out ends in a missing-field error from the RaidFilter constructor.
    elements.addElement("movesQuick", false);
    elements.addElement("movesCharged", false);
    elements.addElement("gymTeams", false);
    descriptor = elements;
  }

  @Override
  public final KSerializer[] childSerializers() {
    IntSerializer intSerializer = IntSerializer.INSTANCE;
    // A new HashSetSerializer wraps IntSerializer for each set element, and the array positions
    // match element indices 0 to 3.
    return new KSerializer[]{FilterPokemonCostumeIdSerializer.INSTANCE, new kotlinx.serialization.internal.HashSetSerializer(intSerializer), new kotlinx.serialization.internal.HashSetSerializer(intSerializer), new kotlinx.serialization.internal.HashSetSerializer(intSerializer)};
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
    PluginGeneratedSerialDescriptor desc = descriptor;
    CompositeDecoder input = decoder.beginStructure(desc);
    Object pokemonId = null;
    input.decodeSequentially();
    int reading = 1;
    Object movesQuick = null;
    int seen = 0;
    Object movesCharged = null;
    Object gymTeams = null;
    while (reading != 0) {
      // -1 ends the loop, and indices outside 0 to 3 raise UnknownFieldException.
      int index = input.decodeElementIndex(desc);
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            if (index != 2) {
              if (index != 3) {
                throw new UnknownFieldException(index);
              }
              // Any set decoded earlier for the same element is passed back to the decoder as its
              // previous value.
              gymTeams = input.decodeSerializableElement(desc, 3, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), gymTeams);
              seen |= 8;
            } else {
              movesCharged = input.decodeSerializableElement(desc, 2, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), movesCharged);
              seen |= 4;
            }
          } else {
            movesQuick = input.decodeSerializableElement(desc, 1, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), movesQuick);
            seen |= 2;
          }
        } else {
          pokemonId = input.decodeSerializableElement(desc, 0, FilterPokemonCostumeIdSerializer.INSTANCE, pokemonId);
          seen |= 1;
        }
      } else {
        reading = 0;
      }
    }
    input.endStructure(desc);
    // For input holding pokemonId, movesQuick and movesCharged only, seen = 1 | 2 | 4 = 7, and 7 &
    // 14 = 6 makes the constructor throw before building the filter.
    return new RaidFilter(seen, (CostumeKey)pokemonId, (HashSet)movesQuick, (HashSet)movesCharged, (HashSet)gymTeams);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    RaidFilter raidFilter = (RaidFilter)value;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raidFilter, "value");
    PluginGeneratedSerialDescriptor desc = descriptor;
    CompositeEncoder output = encoder.beginStructure(desc);
    boolean encodeDefaults = output.shouldEncodeElementDefault(desc, 0);
    CostumeKey pokemonId = raidFilter.pokemonId;
    // Only pokemonId can be omitted: when defaults are not requested, it is skipped if it equals
    // CostumeKey(0, 0, 0), the value the constructor restores on decoding.
    if (encodeDefaults || !kotlin.jvm.internal.Intrinsics.areEqual(pokemonId, new CostumeKey(0, 0, 0))) {
      output.encodeSerializableElement(desc, 0, FilterPokemonCostumeIdSerializer.INSTANCE, pokemonId);
    }

    IntSerializer intSerializer = IntSerializer.INSTANCE;
    // The three sets are written unconditionally, even when empty, since they have no default to
    // fall back on when decoding.
    output.encodeSerializableElement(desc, 1, new kotlinx.serialization.internal.HashSetSerializer(intSerializer), raidFilter.movesQuick);
    output.encodeSerializableElement(desc, 2, new kotlinx.serialization.internal.HashSetSerializer(intSerializer), raidFilter.movesCharged);
    output.encodeSerializableElement(desc, 3, new kotlinx.serialization.internal.HashSetSerializer(intSerializer), raidFilter.gymTeams);
    output.endStructure(desc);
  }

  @Override
  public final KSerializer[] typeParametersSerializers() {
    return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
  }
}
