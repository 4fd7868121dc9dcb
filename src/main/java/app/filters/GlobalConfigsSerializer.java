/*
 * Maps GlobalConfigs to an eight-element structure whose order, names and element serializers are
 * fixed by the static descriptor and childSerializers. Decoding loops over the indices the decoder
 * reports, stores each value in a local and sets the matching bit in a mask. It then lets the
 * GlobalConfigs mask constructor fill in defaults for any unset bits. Encoding writes a field only
 * when the format asks for defaults or the value differs from the default GlobalConfigs uses, so
 * defaults must match across those places.
 */
package app.filters;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;


public final class GlobalConfigsSerializer implements GeneratedSerializer {
    public static final GlobalConfigsSerializer INSTANCE = new GlobalConfigsSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element count of 8 must equal the number of addElement calls; each element is
        // optional, so partial input such as a radius alone still decodes.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.GlobalConfigs", INSTANCE, 8);
        serialDescriptor.addElement("useCustomGeofence", true);
        serialDescriptor.addElement("customGeofenceLatitude", true);
        serialDescriptor.addElement("customGeofenceLongitude", true);
        serialDescriptor.addElement("customGeofenceRadius", true);
        serialDescriptor.addElement("telmelioTarget", true);
        serialDescriptor.addElement("telmelioInteractionMode", true);
        serialDescriptor.addElement("telmelioInteractionModeIntentApp", true);
        serialDescriptor.addElement("telmelioInteractionModeDeeplinkUrl", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array slot i serializes element i: one boolean, two doubles, three ints, then two
        // strings; reordering either list breaks decoding.
        KSerializer[] serializers = new KSerializer[8];
        serializers[0] = BooleanSerializer.INSTANCE;
        serializers[2] = serializers[1] = DoubleSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[3] = intSerializer;
        serializers[4] = intSerializer;
        serializers[5] = intSerializer;
        serializers[7] = serializers[6] = StringSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = GlobalConfigsSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        composite.decodeSequentially();
        // Locals start at the zero values of their types, not at the real defaults; a local only
        // counts where its matching seen bit gets set.
        int seen = 0;
        boolean useCustomGeofence = false;
        int customGeofenceRadius = 0;
        int telmelioTarget = 0;
        int telmelioInteractionMode = 0;
        String intentApp = null;
        String deeplinkUrl = null;
        double latitude = 0.0;
        double longitude = 0.0;
        int reading = 1;
        while (reading != 0) {
            // Returns -1 once input is exhausted; indices 0 to 7 map to bits 1, 2, 4 and so on up
            // to 0x80, and any other index throws UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    // If the decoder reports the same index twice, the later value overwrites the
                    // local and the bit stays set.
                    useCustomGeofence = composite.decodeBooleanElement(descriptor, 0);
                    seen |= 1;
                    continue;
                case 1:
                    latitude = composite.decodeDoubleElement(descriptor, 1);
                    seen |= 2;
                    continue;
                case 2:
                    longitude = composite.decodeDoubleElement(descriptor, 2);
                    seen |= 4;
                    continue;
                case 3:
                    customGeofenceRadius = composite.decodeIntElement(descriptor, 3);
                    seen |= 8;
                    continue;
                case 4:
                    telmelioTarget = composite.decodeIntElement(descriptor, 4);
                    seen |= 0x10;
                    continue;
                case 5:
                    telmelioInteractionMode = composite.decodeIntElement(descriptor, 5);
                    seen |= 0x20;
                    continue;
                case 6:
                    intentApp = composite.decodeStringElement(descriptor, 6);
                    seen |= 0x40;
                    continue;
                case 7:
                    deeplinkUrl = composite.decodeStringElement(descriptor, 7);
                    seen |= 0x80;
                    continue;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // Example: input with only telmelioTarget = 2 gives seen = 0x10, so the constructor keeps
        // target 2 and uses defaults such as radius 2000 for the rest.
        return new GlobalConfigs(seen, useCustomGeofence, latitude, longitude, customGeofenceRadius, telmelioTarget, telmelioInteractionMode, intentApp, deeplinkUrl);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A value that is not GlobalConfigs fails this cast with ClassCastException, while null
        // passes the cast and is then rejected by checkNotNullParameter.
        GlobalConfigs configs = (GlobalConfigs) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(configs, "value");
        PluginGeneratedSerialDescriptor descriptor = GlobalConfigsSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        boolean encodeDefault = output.shouldEncodeElementDefault(descriptor, 0);
        int none = 0;
        // Each guard writes its field when shouldEncodeElementDefault says defaults are wanted or
        // the value differs from its default; with defaults off, a false flag is left out.
        if ((encodeDefault || configs.useCustomGeofence ? 1 : 0) != 0) {
            output.encodeBooleanElement(descriptor, 0, configs.useCustomGeofence);
        }
        // Because the check uses Double.compare against 0.0, both -0.0 and NaN count as
        // non-default and are written.
        if ((output.shouldEncodeElementDefault(descriptor, 1) || Double.compare(configs.customGeofenceLatitude, 0.0) != 0 ? 1 : 0) != 0) {
            output.encodeDoubleElement(descriptor, 1, configs.customGeofenceLatitude);
        }
        if ((output.shouldEncodeElementDefault(descriptor, 2) || Double.compare(configs.customGeofenceLongitude, 0.0) != 0 ? 1 : 0) != 0) {
            output.encodeDoubleElement(descriptor, 2, configs.customGeofenceLongitude);
        }
        // Example: with defaults off, a radius of 2000 is omitted while 1500 is written.
        if ((output.shouldEncodeElementDefault(descriptor, 3) || configs.customGeofenceRadius != 2000 ? 1 : 0) != 0) {
            output.encodeIntElement(descriptor, 3, configs.customGeofenceRadius);
        }
        int encodeTarget;
        // The same rule written out as flags: a target of 1 is skipped unless defaults are
        // requested, and any other value is written.
        if (!output.shouldEncodeElementDefault(descriptor, 4)) {
            int telmelioTarget = configs.telmelioTarget;
            if (telmelioTarget == 1) {
                encodeTarget = 0;
            } else {
                encodeTarget = 1;
            }
        } else {
            encodeTarget = 1;
        }
        if (encodeTarget != 0) {
            output.encodeIntElement(descriptor, 4, configs.telmelioTarget);
        }
        if ((output.shouldEncodeElementDefault(descriptor, 5) || configs.telmelioInteractionMode != 0 ? 1 : 0) != 0) {
            output.encodeIntElement(descriptor, 5, configs.telmelioInteractionMode);
        }
        // Each string is compared with areEqual against the exact default text, so any change to
        // that default must be mirrored in GlobalConfigs.
        if ((output.shouldEncodeElementDefault(descriptor, 6) || !Intrinsics.areEqual(configs.telmelioInteractionModeIntentApp, "com.theappninjas.fakegpsjoystick") ? 1 : 0) != 0) {
            output.encodeStringElement(descriptor, 6, configs.telmelioInteractionModeIntentApp);
        }
        if ((output.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(configs.telmelioInteractionModeDeeplinkUrl, "https://deeplink.example/coords?ll={coords}") ? 1 : none) != 0) {
            output.encodeStringElement(descriptor, 7, configs.telmelioInteractionModeDeeplinkUrl);
        }
        // Closes the structure opened by beginStructure; serialize and deserialize both pair these
        // calls around their element reads and writes.
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
