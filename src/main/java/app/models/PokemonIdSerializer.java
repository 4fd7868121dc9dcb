package app.models;

import k8.r1_2;

import u8.e1_2;
import u8.o0_2;

/**
 * Serializer that writes a PokemonId as four int elements. Their indices run 0 to 3 in the order
 * they are declared below.
 */
public final class PokemonIdSerializer implements u8.h0_2 {
    public final static PokemonIdSerializer INSTANCE = new PokemonIdSerializer();

    public final static e1_2 descriptor;

    static {
        // The element count 4 must stay in step with the k calls below. It must also match the
        // indices used in serialize, deserialize and childSerializers.
        final e1_2 generatedSerialDescriptor = new e1_2("com.renvirex.telmelio.models.PokemonId", INSTANCE, 4);
        generatedSerialDescriptor.k("pokedexId", false);
        generatedSerialDescriptor.k("form", false);
        generatedSerialDescriptor.k("costume", false);
        generatedSerialDescriptor.k("gender", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public s8.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(final t8.e_2 encoder, final Object value) {
        w7.f_2.z(encoder, "encoder");
        w7.f_2.z(value, "value");
        final PokemonId pokemonId = (PokemonId) value;
        final e1_2 serialDescriptor = descriptor;
        final t8.c_2 output = r1_2.u(encoder, serialDescriptor, "output", serialDescriptor, "serialDesc");
        // The indices must follow declaration order. Writing form at index 0 would decode it as
        // pokedexId.
        output.s(0, pokemonId.pokedexId, serialDescriptor);
        output.s(1, pokemonId.form, serialDescriptor);
        output.s(2, pokemonId.costume, serialDescriptor);
        output.s(3, pokemonId.gender, serialDescriptor);
        output.a(serialDescriptor);
    }

    @Override
    public Object deserialize(final t8.d_2 decoder) {
        w7.f_2.z(decoder, "decoder");
        final e1_2 serialDescriptor = descriptor;
        final t8.b_2 input = decoder.d(serialDescriptor);
        input.o();
        int pokedexId = 0;
        int form = 0;
        int costume = 0;
        int gender = 0;
        int flag = 1;
        // one bit per element that was read
        int bitMask = 0;
        while (flag != 0) {
            // An index of -1 ends the loop. Elements may arrive in any order, and each one sets
            // its own bit.
            final int index = input.r(serialDescriptor);
            switch (index) {
                case -1:
                    flag = 0;
                    break;
                case 0:
                    pokedexId = input.h(serialDescriptor, 0);
                    bitMask |= 1;
                    break;
                case 1:
                    form = input.h(serialDescriptor, 1);
                    bitMask |= 2;
                    break;
                case 2:
                    costume = input.h(serialDescriptor, 2);
                    bitMask |= 4;
                    break;
                case 3:
                    gender = input.h(serialDescriptor, 3);
                    bitMask |= 8;
                    break;
                // Any index outside 0 to 3 aborts decoding with an exception.
                default:
                    throw new r8.i_2(index);
            }
        }

        input.a(serialDescriptor);
        // bitMask is 15 only when all four elements were read. PokemonId rejects any other value.
        return new PokemonId(bitMask, pokedexId, form, costume, gender);
    }

    @Override
    public r8.b_2[] childSerializers() {
        // One child serializer per element, in index order.
        return new r8.b_2[]{o0_2.a, o0_2.a, o0_2.a, o0_2.a};
    }

    @Override
    public r8.b_2[] typeParametersSerializers() {
        return p6.b_2.j;
    }
}
