/*
 * Converts FilterPokemonFormId to and from any kotlinx.serialization format as a structure of two
 * ints, pokedexId at index 0 and form at index 1. The static descriptor marks both elements
 * optional. deserialize walks the indices the decoder reports, records in a bit mask which ones
 * arrived, and passes the values and the mask to the FilterPokemonFormId constructor. serialize
 * writes a field only when it is nonzero or the format asks for defaults.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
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


public final class FilterPokemonFormIdSerializer implements GeneratedSerializer {
    public static final FilterPokemonFormIdSerializer INSTANCE = new FilterPokemonFormIdSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Both elements are added with optional set to true, so input lacking either key still
        // decodes; the order of these calls fixes the indices 0 and 1 used below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.FilterPokemonFormId", INSTANCE, 2);
        serialDescriptor.addElement("pokedexId", true);
        serialDescriptor.addElement("form", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[2];
        // Order must match the descriptor: slot 0 is pokedexId and slot 1 is form, both plain
        // ints.
        serializers[1] = serializers[0] = IntSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = FilterPokemonFormIdSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        composite.decodeSequentially();
        int reading = 1;
        int form = 0;
        // Bit 1 marks pokedexId as read and bit 2 marks form; for example, input holding only form
        // leaves seen at 2.
        int seen = 0;
        int pokedexId = 0;
        while (reading != 0) {
            // -1 means the decoder has no more elements; any index other than 0 or 1 is rejected
            // with UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    form = composite.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    continue;
                }
                pokedexId = composite.decodeIntElement(descriptor, 0);
                seen |= 1;
                continue;
            }
            reading = 0;
        }
        composite.endStructure(descriptor);
        // A zero in pokedexId or form is ambiguous on its own, so the mask tells the constructor
        // which values were actually present in the input.
        return new FilterPokemonFormId(seen, pokedexId, form);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        FilterPokemonFormId formId = (FilterPokemonFormId) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(formId, "value");
        PluginGeneratedSerialDescriptor descriptor = FilterPokemonFormIdSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Each field is written when the format wants defaults encoded or the value is nonzero;
        // for example, pokedexId 0 with form 5 and default encoding off writes only form.
        boolean encodeDefault = output.shouldEncodeElementDefault(descriptor, 0);
        int none = 0;
        int pokedexId = formId.pokedexId;
        if ((encodeDefault || pokedexId != 0 ? 1 : 0) != 0) {
            output.encodeIntElement(descriptor, 0, pokedexId);
        }
        boolean encodeDefault1 = output.shouldEncodeElementDefault(descriptor, 1);
        int form = formId.form;
        if ((encodeDefault1 || form != 0 ? 1 : none) != 0) {
            output.encodeIntElement(descriptor, 1, form);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
