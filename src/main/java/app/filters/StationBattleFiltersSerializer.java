/*
 * Encodes StationBattleFilters as a structure whose one optional element, bossIdList, is a list of
 * nested StationBattleFilter structures. Decoding reads element 0 if present, marks it in bit 1,
 * and passes the list and mask to the StationBattleFilters constructor, which falls back to an
 * empty list. Encoding leaves the list out when it is empty and the format does not ask for
 * defaults.
 */
package app.filters;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


public final class StationBattleFiltersSerializer implements GeneratedSerializer {
    public static final StationBattleFiltersSerializer INSTANCE = new StationBattleFiltersSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.StationBattleFilters", INSTANCE, 1);
        serialDescriptor.addElement("bossIdList", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // An ArrayListSerializer around StationBattleFilterSerializer, so each list item is itself
        // encoded as a StationBattleFilter structure.
        return new KSerializer[]{new ArrayListSerializer(StationBattleFilterSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = StationBattleFiltersSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        composite.decodeSequentially();
        int reading = 1;
        // Stays null when no list arrives; the constructor then ignores it because seen stays 0.
        Object bossIdList = null;
        int seen = 0;
        while (reading != 0) {
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // The list read earlier for this index is passed as the previous value, so a
                // repeated key hands the format the list it read before.
                bossIdList = composite.decodeSerializableElement(descriptor, 0, new ArrayListSerializer(StationBattleFilterSerializer.INSTANCE), bossIdList);
                seen |= 1;
                continue;
            }
            reading = 0;
        }
        composite.endStructure(descriptor);
        // Example: input with no bossIdList key yields seen = 0, and therefore an empty list.
        return new StationBattleFilters(seen, (List) bossIdList);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        StationBattleFilters filters = (StationBattleFilters) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(filters, "value");
        PluginGeneratedSerialDescriptor descriptor = StationBattleFiltersSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        boolean encodeDefault = output.shouldEncodeElementDefault(descriptor, 0);
        List bossIdList = filters.bossIdList;
        // Because List equals is checked against a new empty ArrayList, a list with items is
        // written and an empty one is skipped unless defaults are encoded.
        if ((encodeDefault || !Intrinsics.areEqual(bossIdList, new ArrayList<>()) ? 1 : 0) != 0) {
            output.encodeSerializableElement(descriptor, 0, new ArrayListSerializer(StationBattleFilterSerializer.INSTANCE), bossIdList);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
