/*
 * Converts MissingLocalization to and from any kotlinx.serialization format as a two-field
 * structure. A static descriptor lists locale at index 0 and key at index 1, both required.
 * Serialize writes them in that order. Deserialize reads elements in whatever order the decoder
 * reports and records which ones arrived in a bit mask, which the model constructor then
 * validates.
 */
package app.models;


import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class MissingLocalizationSerializer implements GeneratedSerializer {

    public static final MissingLocalizationSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        MissingLocalizationSerializer serializer = new MissingLocalizationSerializer();
        INSTANCE = serializer;
        // The element count of 2 must match the addElement calls below and the indices used in
        // serialize and deserialize.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.models.MissingLocalization", (GeneratedSerializer) serializer, 2);
        // false marks the element as required rather than optional.
        serialDescriptor.addElement("locale", false);
        serialDescriptor.addElement("key", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer[] serializers = new KSerializer[2];
        serializers[0] = (KSerializer) stringSerializer;
        serializers[1] = (KSerializer) stringSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Its return value is not used, so decoding always goes through the index loop below.
        composite.decodeSequentially();
        String key = null;
        String locale = null;
        int seenMask = 0;
        boolean reading = true;

      while(reading) {
            // -1 is the library's end-of-structure marker. Indices 0 and 1 map to the descriptor
            // elements, and any other index is rejected with UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    locale = composite.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    key = composite.decodeStringElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
      }

        composite.endStructure(descriptor);
      // The constructor checks the mask. Reading only key gives mask 2, which fails the two-bit
      // check and throws a missing-field exception.
      return new MissingLocalization(seenMask, locale, key);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MissingLocalization localization = (MissingLocalization) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(localization, "value");
        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Element indices must match the descriptor order, or decoders that read by index would
        // swap the two fields.
        output.encodeStringElement(serialDesc, 0, localization.locale);
        output.encodeStringElement(serialDesc, 1, localization.key);
        output.endStructure(serialDesc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
