/*
 * Encodes RaidFilters as a two-element structure: bossIdList as a list of RaidFilter values and
 * hotRaidFilter as a nested HotRaidFilter structure. deserialize collects whichever elements the
 * decoder reports, tracks them in a bit mask and leaves defaults to the RaidFilters mask
 * constructor. serialize skips each element that equals its default unless the format asks for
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


public final class RaidFiltersSerializer implements GeneratedSerializer {
    public static final RaidFiltersSerializer INSTANCE = new RaidFiltersSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.RaidFilters", INSTANCE, 2);
        serialDescriptor.addElement("bossIdList", true);
        serialDescriptor.addElement("hotRaidFilter", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 0 wraps RaidFilterSerializer in an ArrayListSerializer for the list, and slot 1 is
        // the nested HotRaidFilter serializer, matching descriptor order.
        return new KSerializer[]{new ArrayListSerializer(RaidFilterSerializer.INSTANCE), HotRaidFilterSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = RaidFiltersSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        composite.decodeSequentially();
        // Both locals stay null unless their element is read; the constructor ignores them when
        // the matching bit is clear, so that null never reaches a field.
        Object hotRaidFilter = null;
        int reading = 1;
        Object bossIdList = null;
        int seen = 0;
        while (reading != 0) {
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // The value decoded so far for this index is passed back as the previous
                    // value, so a repeated key hands the format its earlier result.
                    hotRaidFilter = composite.decodeSerializableElement(descriptor, 1, HotRaidFilterSerializer.INSTANCE, hotRaidFilter);
                    seen |= 2;
                    continue;
                }
                // A fresh ArrayListSerializer is built for each read; it decodes the list and
                // decodes each RaidFilter through RaidFilterSerializer.
                bossIdList = composite.decodeSerializableElement(descriptor, 0, new ArrayListSerializer(RaidFilterSerializer.INSTANCE), bossIdList);
                seen |= 1;
                continue;
            }
            reading = 0;
        }
        composite.endStructure(descriptor);
        return new RaidFilters(seen, (List) bossIdList, (HotRaidFilter) hotRaidFilter);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RaidFilters raidFilters = (RaidFilters) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(raidFilters, "value");
        PluginGeneratedSerialDescriptor descriptor = RaidFiltersSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        boolean encodeDefault = output.shouldEncodeElementDefault(descriptor, 0);
        int none = 0;
        List bossIdList = raidFilters.bossIdList;
        // List equals is checked against an empty ArrayList, so any empty list, whatever its
        // class, is left out when defaults are not encoded.
        if ((encodeDefault || !Intrinsics.areEqual(bossIdList, new ArrayList<>()) ? 1 : 0) != 0) {
            output.encodeSerializableElement(descriptor, 0, new ArrayListSerializer(RaidFilterSerializer.INSTANCE), bossIdList);
        }
        boolean encodeDefault1 = output.shouldEncodeElementDefault(descriptor, 1);
        HotRaidFilter hotRaidFilter = raidFilters.hotRaidFilter;
        // Compares through HotRaidFilter equals with a newly constructed instance; only a filter
        // that differs from that default is written, unless defaults are requested.
        if ((encodeDefault1 || !Intrinsics.areEqual(hotRaidFilter, new HotRaidFilter()) ? 1 : none) != 0) {
            output.encodeSerializableElement(descriptor, 1, HotRaidFilterSerializer.INSTANCE, hotRaidFilter);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
