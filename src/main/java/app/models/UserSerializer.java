/*
 * Converts User to and from kotlinx.serialization formats as a seven-element structure in which
 * every element is optional. Serialize skips any field still at its default unless the encoder
 * asks for defaults. Deserialize records which indices arrived in a bit mask, and the User mask
 * constructor fills the rest with the same defaults. Both enum fields use name-based enum
 * serializers that are created when needed.
 */
package app.models;


import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.EnumsKt;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class UserSerializer implements GeneratedSerializer {

    public static final UserSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        UserSerializer serializer = new UserSerializer();
        INSTANCE = serializer;
        // Seven elements, in the order of User's fields. The true flag marks each one as optional,
        // which is what lets serialize omit default values.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.models.User", (GeneratedSerializer) serializer, 7);
        serialDescriptor.addElement("userId", true);
        serialDescriptor.addElement("userType", true);
        serialDescriptor.addElement("creationTimestamp", true);
        serialDescriptor.addElement("lastActiveTimestamp", true);
        serialDescriptor.addElement("tier", true);
        serialDescriptor.addElement("balance", true);
        serialDescriptor.addElement("selectedProfile", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // childSerializers must list one serializer per element index, in descriptor order:
        // string, enum, two longs, enum, int, string.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer[] serializers = new KSerializer[7];
        serializers[0] = (KSerializer) stringSerializer;
        // Element 1 uses a name-based serializer for UserType, built here from its constants.
        serializers[1] = (KSerializer) EnumsKt.createSimpleEnumSerializer("com.renvirex.telmelio.models.UserType", UserType.values());

        LongSerializer longSerializer = LongSerializer.INSTANCE;
        serializers[2] = (KSerializer) longSerializer;
        serializers[3] = (KSerializer) longSerializer;

        // RaidTier constants are encoded by name, so renaming a constant breaks reading data that
        // was stored earlier.
        serializers[4] = (KSerializer) EnumsKt.createSimpleEnumSerializer("com.renvirex.telmelio.models.Tier", RaidTier.values());

        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[5] = (KSerializer) intSerializer;
        serializers[6] = (KSerializer) stringSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The descriptor passed here fixes which element names and indices the decoder will
        // report.
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Its result is ignored, so elements are always read through the index loop.
        composite.decodeSequentially();
        // Locals start at defaults, but the User constructor keeps only the values whose mask bit
        // gets set.
        long creationTimestamp = 0L;
        long lastActiveTimestamp = 0L;
        String selectedProfile = null;
        String userId = null;
        UserType userType = null;
        RaidTier tier = null;
        int balance = 0;
        int seenMask = 0;
        boolean reading = true;

      while(reading) {
            // Formats may deliver elements in any order or leave them out. -1 ends the structure,
            // and an index outside 0..6 throws UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    userId = composite.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    KSerializer userTypeSerializer = (KSerializer) EnumsKt.createSimpleEnumSerializer("com.renvirex.telmelio.models.UserType", UserType.values());
                    // The current value is passed as the previous value, which the decoder may use
                    // when a field appears more than once.
                    userType = (UserType) composite.decodeSerializableElement(descriptor, 1, userTypeSerializer, (Object) userType);
                    seenMask |= 2;
                    break;
                case 2:
                    creationTimestamp = composite.decodeLongElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    lastActiveTimestamp = composite.decodeLongElement(descriptor, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    KSerializer tierSerializer = (KSerializer) EnumsKt.createSimpleEnumSerializer("com.renvirex.telmelio.models.Tier", RaidTier.values());
                    tier = (RaidTier) composite.decodeSerializableElement(descriptor, 4, tierSerializer, (Object) tier);
                    seenMask |= 16;
                    break;
                case 5:
                    balance = composite.decodeIntElement(descriptor, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    selectedProfile = composite.decodeStringElement(descriptor, 6);
                    // Bits are 1 << index; for example, a payload with only userId and tier yields
                    // 1 | 16 = 17.
                    seenMask |= 64;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
      }

        composite.endStructure(descriptor);
      // Fields whose bit is clear are replaced by defaults there, so null locals for absent
      // strings and enums never reach the User.
      return new User(seenMask, userId, userType, creationTimestamp, lastActiveTimestamp, tier, balance, selectedProfile);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        User user = (User) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(user, "value");
        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Each element is written only if the encoder is set to encode defaults or the value
        // differs from its default. A user straight from the no-arg constructor therefore writes
        // an empty structure unless defaults are requested.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(user.userId, "")) {
            output.encodeStringElement(serialDesc, 0, user.userId);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || user.userType != UserType.TYPE_UNKNOWN) {
            KSerializer userTypeSerializer = (KSerializer) EnumsKt.createSimpleEnumSerializer("com.renvirex.telmelio.models.UserType", UserType.values());
            // The enum serializer is rebuilt on each call rather than cached.
            output.encodeSerializableElement(serialDesc, 1, userTypeSerializer, user.userType);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || user.creationTimestamp != 0L) {
            output.encodeLongElement(serialDesc, 2, user.creationTimestamp);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || user.lastActiveTimestamp != 0L) {
            output.encodeLongElement(serialDesc, 3, user.lastActiveTimestamp);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 4) || user.tier != RaidTier.UNKNOWN) {
            KSerializer tierSerializer = (KSerializer) EnumsKt.createSimpleEnumSerializer("com.renvirex.telmelio.models.Tier", RaidTier.values());
            output.encodeSerializableElement(serialDesc, 4, tierSerializer, user.tier);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 6) || user.balance != 0) {
            output.encodeIntElement(serialDesc, 5, user.balance);
        }

        // selectedProfile is left out when it is exactly the empty string.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(user.selectedProfile, "")) {
            output.encodeStringElement(serialDesc, 6, user.selectedProfile);
        }

        // endStructure closes the object; elements skipped above are simply absent from the
        // output.
        output.endStructure(serialDesc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // User has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
