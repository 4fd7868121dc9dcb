/*
 * Writes a PokemonId as a four-int structure and reads it back through kotlinx.serialization
 * encoders and decoders. A static block builds the descriptor with four required elements at
 * indexes 0 to 3, and serialize and deserialize both use those indexes. deserialize records which
 * indexes arrived in a bitmask, and the PokemonId constructor checks that mask before accepting
 * the result.
 */
package app.models;


import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;

public final class PokemonIdSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    /**
     * INSTANCE is initialized before the static block, so it already exists when it is passed to
     * the descriptor below.
     */
    public final static PokemonIdSerializer INSTANCE = new PokemonIdSerializer();

    public final static PluginGeneratedSerialDescriptor descriptor;

    static {
        final PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.models.PokemonId", INSTANCE, 4);
        // The false flag marks each element as not optional. The order of these calls fixes the
        // element indexes 0 to 3 used in serialize and deserialize.
        generatedSerialDescriptor.addElement("pokedexId", false);
        generatedSerialDescriptor.addElement("form", false);
        generatedSerialDescriptor.addElement("costume", false);
        generatedSerialDescriptor.addElement("gender", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(final kotlinx.serialization.encoding.Encoder encoder, final Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        // value is cast to PokemonId without a check, so any other type fails with a
        // ClassCastException.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        final PokemonId pokemonId = (PokemonId) value;
        final PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // Fields are written by index in descriptor order; pokedexId must stay at 0 to match the
        // reading side.
        output.encodeIntElement(serialDescriptor, 0, pokemonId.pokedexId);
        output.encodeIntElement(serialDescriptor, 1, pokemonId.form);
        output.encodeIntElement(serialDescriptor, 2, pokemonId.costume);
        output.encodeIntElement(serialDescriptor, 3, pokemonId.gender);
        output.endStructure(serialDescriptor);
    }

    @Override
    public Object deserialize(final kotlinx.serialization.encoding.Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        final PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        input.decodeSequentially();
        int pokedexId = 0;
        int form = 0;
        int costume = 0;
        int gender = 0;
        // flag keeps the loop going until the decoder reports -1, the end of the structure.
        int flag = 1;
        // one bit per element that was read
        int bitMask = 0;
        while (flag != 0) {
            final int index = input.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    flag = 0;
                    break;
                case 0:
                    // A repeated element overwrites the earlier value, and OR-ing the same bit
                    // again leaves the mask unchanged.
                    pokedexId = input.decodeIntElement(serialDescriptor, 0);
                    bitMask |= 1;
                    break;
                case 1:
                    form = input.decodeIntElement(serialDescriptor, 1);
                    bitMask |= 2;
                    break;
                case 2:
                    costume = input.decodeIntElement(serialDescriptor, 2);
                    bitMask |= 4;
                    break;
                case 3:
                    gender = input.decodeIntElement(serialDescriptor, 3);
                    bitMask |= 8;
                    break;
                // An index outside 0 to 3 throws UnknownFieldException rather than being skipped.
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        input.endStructure(serialDescriptor);
        // Missing elements stay 0 here, but the constructor rejects any mask other than all four
        // bits. For example, a mask of 11 (no costume) fails.
        return new PokemonId(bitMask, pokedexId, form, costume, gender);
    }

    @Override
    public kotlinx.serialization.KSerializer[] childSerializers() {
        // Supplies one IntSerializer per element, in the same index order as the descriptor.
        return new kotlinx.serialization.KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
