/*
 * Reads and writes MapPokemonFilters through kotlinx.serialization as a structure of two optional
 * list elements. Each list goes through a list serializer built over a per-filter serializer.
 * serialize leaves out a list equal to an empty one unless the encoder asks for defaults.
 * deserialize records in a bit mask which elements it saw and passes the mask to the decoding
 * constructor, which fills the missing lists with empty ones. The singleton and its descriptor are
 * built once in the static block.
 */
package app.filters;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class MapPokemonFiltersSerializer implements GeneratedSerializer {

    public static final MapPokemonFiltersSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The order matches descriptor indices 0 and 1.
        return new KSerializer[]{new kotlinx.serialization.internal.ArrayListSerializer(MapPokemonFilterSerializer.INSTANCE), new kotlinx.serialization.internal.ArrayListSerializer(PVPMapPokemonFilterSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = MapPokemonFiltersSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        input.decodeSequentially();
        int bitMask0 = 0;
        boolean done0 = false;
        Object local0 = null;
        Object local1 = null;

        while (!done0) {
            // -1 is the decoder's end-of-structure marker, and any index other than 0 or 1 throws
            // UnknownFieldException; the previous value is passed back, so a repeated element
            // decodes with the earlier one as its old value.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    done0 = true;
                    break;
                case 0:
                    local0 = input.decodeSerializableElement(descriptor, 0, new kotlinx.serialization.internal.ArrayListSerializer(MapPokemonFilterSerializer.INSTANCE), local0);
                    // These bit values match what the decoding constructor tests: 1 for
                    // mapPokemonFilters and 2 for pvpMapPokemonFilters.
                    bitMask0 |= 1;
                    break;
                case 1:
                    local1 = input.decodeSerializableElement(descriptor, 1, new kotlinx.serialization.internal.ArrayListSerializer(PVPMapPokemonFilterSerializer.INSTANCE), local1);
                    bitMask0 |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }

        input.endStructure(descriptor);

        // For example, input holding only pvpMapPokemonFilters gives bitMask0 = 2, so the
        // constructor ignores the null local0 and creates an empty list.
        return new MapPokemonFilters(bitMask0, (List) local0, (List) local1);
    }

    @Override
    public final void serialize(Encoder output, Object o) {
        MapPokemonFilters value = (MapPokemonFilters) o;
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output2 = output.beginStructure(serialDesc);
        // A list is written when the format wants defaults or the list is not empty; an empty
        // mapPokemonFilters is otherwise left out, and decoding rebuilds it as empty through the
        // bit mask.
        boolean shouldEncode0 = output2.shouldEncodeElementDefault(serialDesc, 0);
        if (shouldEncode0 || !Objects.equals(value.mapPokemonFilters, new ArrayList<>())) {
            output2.encodeSerializableElement(serialDesc, 0, new kotlinx.serialization.internal.ArrayListSerializer(MapPokemonFilterSerializer.INSTANCE), value.mapPokemonFilters);
        }
        shouldEncode0 = output2.shouldEncodeElementDefault(serialDesc, 1);
        if (shouldEncode0 || !Objects.equals(value.pvpMapPokemonFilters, new ArrayList<>())) {
            output2.encodeSerializableElement(serialDesc, 1, new kotlinx.serialization.internal.ArrayListSerializer(PVPMapPokemonFilterSerializer.INSTANCE), value.pvpMapPokemonFilters);
        }
        output2.endStructure(serialDesc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The class has no type parameters, so the array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        INSTANCE = new MapPokemonFiltersSerializer();
        // Two elements, both flagged optional, which lets serialize omit empty lists and lets
        // deserialize accept input without them.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.MapPokemonFilters", INSTANCE, 2);
        serialDescriptor.addElement("mapPokemonFilters", true);
        serialDescriptor.addElement("pvpMapPokemonFilters", true);
        descriptor = serialDescriptor;
    }
}
