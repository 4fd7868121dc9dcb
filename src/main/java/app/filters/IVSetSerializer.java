/*
 * Encodes and decodes IVSet with kotlinx.serialization as a structure of three required int
 * elements. deserialize collects the elements in whatever order the decoder gives them, marks each
 * one in a bit mask and leaves the check that all three arrived to the IVSet seen-mask
 * constructor. serialize always writes all three, so its own output always passes that check.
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

public final class IVSetSerializer implements GeneratedSerializer {

    public static final IVSetSerializer INSTANCE = new IVSetSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor(
                "com.renvirex.telmelio.filters.IVSet", INSTANCE, 3);
        // The false flag makes the element required, which matches serialize writing every element
        // and the constructor demanding mask 7.
        d.addElement("ivAtk", false);
        d.addElement("ivDef", false);
        d.addElement("ivSta", false);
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
        int ivAtk = 0, ivDef = 0, ivSta = 0;
        int seen = 0;
        boolean more = true;
        while (more) {
            int i = input.decodeElementIndex(desc);
            if (i == -1) { more = false; continue; }
            // Indices 0, 1 and 2 set bits 1, 2 and 4; an input that repeats an element keeps its
            // last value and sets the same bit again.
            if (i == 0)      { ivAtk = input.decodeIntElement(desc, 0); seen |= 1; }
            else if (i == 1) { ivDef = input.decodeIntElement(desc, 1); seen |= 2; }
            else if (i == 2) { ivSta = input.decodeIntElement(desc, 2); seen |= 4; }
            else throw new UnknownFieldException(i);
        }
        input.endStructure(desc);
        // Completeness is checked here, after endStructure, so an incomplete input fails only once
        // the whole structure has been read.
        return new IVSet(seen, ivAtk, ivDef, ivSta);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        IVSet v = (IVSet) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder out = encoder.beginStructure(desc);
        out.encodeIntElement(desc, 0, v.ivAtk);
        out.encodeIntElement(desc, 1, v.ivDef);
        out.encodeIntElement(desc, 2, v.ivSta);
        out.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One IntSerializer per element, in descriptor index order.
        IntSerializer is = IntSerializer.INSTANCE;
        return new KSerializer[]{ is, is, is };
    }
}
