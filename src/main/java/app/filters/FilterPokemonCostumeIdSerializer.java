/*
 * Encodes and decodes CostumeKey values as a structure of three optional int elements, pokedexId,
 * form and costume, at indices 0 to 2. Decoding starts each int at 0, overwrites those present,
 * records them as bits 1, 2 and 4, and passes the mask to the CostumeKey constructor. Encoding
 * drops any element equal to 0 unless the encoder asks for defaults.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;


public final class FilterPokemonCostumeIdSerializer implements GeneratedSerializer {
  public static final FilterPokemonCostumeIdSerializer INSTANCE;

  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    FilterPokemonCostumeIdSerializer serializer = new FilterPokemonCostumeIdSerializer();
    INSTANCE = serializer;
    PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.FilterPokemonCostumeId", serializer, 3);
    elements.addElement("pokedexId", true);
    elements.addElement("form", true);
    elements.addElement("costume", true);
    descriptor = elements;
  }

  @Override
  public final KSerializer[] childSerializers() {
    IntSerializer intSerializer = IntSerializer.INSTANCE;
    // One IntSerializer serves all three elements, listed in index order.
    return new KSerializer[]{intSerializer, intSerializer, intSerializer};
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
    PluginGeneratedSerialDescriptor desc = descriptor;
    CompositeDecoder input = decoder.beginStructure(desc);
    input.decodeSequentially();
    int reading = 1;
    int pokedexId = 0;
    int form = 0;
    int costume = 0;
    int seen = 0;
    // A -1 index ends the loop, and indices above 2 raise UnknownFieldException.
    while (reading != 0) {
      int index = input.decodeElementIndex(desc);
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            if (index != 2) {
              throw new UnknownFieldException(index);
            }
            costume = input.decodeIntElement(desc, 2);
            seen |= 4;
          } else {
            form = input.decodeIntElement(desc, 1);
            seen |= 2;
          }
        } else {
          pokedexId = input.decodeIntElement(desc, 0);
          seen |= 1;
        }
      } else {
        reading = 0;
      }
    }
    input.endStructure(desc);
    // For input holding only form = 3, seen is 2, and pokedexId and costume are passed as 0 with
    // their bits clear.
    return new CostumeKey(seen, pokedexId, form, costume);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    // The cast rejects anything other than a CostumeKey before the null checks run.
    CostumeKey costumeKey = (CostumeKey)value;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(costumeKey, "value");
    PluginGeneratedSerialDescriptor desc = descriptor;
    CompositeEncoder output = encoder.beginStructure(desc);
    boolean encodeDefaults = output.shouldEncodeElementDefault(desc, 0);
    int pokedexId = costumeKey.pokedexId;
    // Here 0 counts as the default: a key with pokedexId 7 and form and costume 0 writes only
    // pokedexId when defaults are not requested, and an all-zero key writes nothing.
    if (encodeDefaults || pokedexId != 0) {
      output.encodeIntElement(desc, 0, pokedexId);
    }

    encodeDefaults = output.shouldEncodeElementDefault(desc, 1);
    int form = costumeKey.form;
    if (encodeDefaults || form != 0) {
      output.encodeIntElement(desc, 1, form);
    }

    encodeDefaults = output.shouldEncodeElementDefault(desc, 2);
    int costume = costumeKey.costume;
    if (encodeDefaults || costume != 0) {
      output.encodeIntElement(desc, 2, costume);
    }

    // endStructure closes the structure opened by beginStructure and must come after the last
    // element.
    output.endStructure(desc);
  }

  @Override
  public final KSerializer[] typeParametersSerializers() {
    return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
  }
}
