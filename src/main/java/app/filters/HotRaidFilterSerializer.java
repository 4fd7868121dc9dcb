/*
 * Encodes and decodes HotRaidFilter with kotlinx.serialization as a structure of four optional int
 * elements, indexed 0 to 3 in field order. deserialize records which indices arrived in a bit mask
 * and hands it to the seen-mask constructor, which supplies defaults for the rest. serialize
 * writes an element only when the encoder wants defaults or the value differs from its default, so
 * every value it leaves out is one the constructor restores.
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

public final class HotRaidFilterSerializer implements GeneratedSerializer {

    /**
     * INSTANCE is initialised before the static block below runs, so the descriptor is built with
     * a non-null serializer reference; moving this declaration after the block would pass null.
     */
    public static final HotRaidFilterSerializer INSTANCE = new HotRaidFilterSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor(
                "com.renvirex.telmelio.filters.HotRaidFilter", INSTANCE, 4);
        // The true flag marks each element optional, so a decoder accepts input that leaves any of
        // them out; the order of these calls fixes the indices used in deserialize, serialize and
        // childSerializers.
        d.addElement("minHotness", true);
        d.addElement("minLastLobbyCount", true);
        d.addElement("maxLastLobbyCount", true);
        d.addElement("lastLobbyExpirationAfter", true);
        descriptor = d;
    }

    @Override
    public final SerialDescriptor getDescriptor() { return descriptor; }

    @Override
    public final KSerializer[] typeParametersSerializers() { return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        input.decodeSequentially();
        int minHotness = 0;
        int minLastLobbyCount = 0;
        int maxLastLobbyCount = 0;
        int lastLobbyExpirationAfter = 0;
        int seen = 0;
        boolean more = true;
        while (more) {
            // decodeElementIndex returns -1 once the structure is exhausted; any index above 3
            // means the input carries an element the descriptor does not list, and decoding stops
            // with UnknownFieldException.
            int i = input.decodeElementIndex(desc);
            if (i == -1) { more = false; continue; }
            // Each decoded element ORs in its own bit (index 0 gives 1, index 3 gives 8); if the
            // input repeats an element, its last value is the one kept.
            if (i == 0)      { minHotness = input.decodeIntElement(desc, 0);            seen |= 1; }
            else if (i == 1) { minLastLobbyCount = input.decodeIntElement(desc, 1);     seen |= 2; }
            else if (i == 2) { maxLastLobbyCount = input.decodeIntElement(desc, 2);     seen |= 4; }
            else if (i == 3) { lastLobbyExpirationAfter = input.decodeIntElement(desc, 3); seen |= 8; }
            else throw new UnknownFieldException(i);
        }
        input.endStructure(desc);
        return new HotRaidFilter(seen, minHotness, minLastLobbyCount, maxLastLobbyCount, lastLobbyExpirationAfter);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        HotRaidFilter v = (HotRaidFilter) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder out = encoder.beginStructure(desc);
        // With an encoder that skips defaults, a filter with minHotness 3 and everything else at
        // its default writes element 0 only.
        if (out.shouldEncodeElementDefault(desc, 0) || v.minHotness != 0) {
            out.encodeIntElement(desc, 0, v.minHotness);
        }
        if (out.shouldEncodeElementDefault(desc, 1) || v.minLastLobbyCount != 0) {
            out.encodeIntElement(desc, 1, v.minLastLobbyCount);
        }
        // Unless out.shouldEncodeElementDefault(desc, 2) holds, this element is skipped only when it equals 20. The seen-mask
        // constructor restores 20 when the element is absent, so the value survives a round trip.
        if (out.shouldEncodeElementDefault(desc, 2) || v.maxLastLobbyCount != 20) {
            out.encodeIntElement(desc, 2, v.maxLastLobbyCount);
        }
        if (out.shouldEncodeElementDefault(desc, 3) || v.lastLobbyExpirationAfter != 0) {
            out.encodeIntElement(desc, 3, v.lastLobbyExpirationAfter);
        }
        out.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer ic = IntSerializer.INSTANCE;
        return new KSerializer[]{ ic, ic, ic, ic };
    }
}
