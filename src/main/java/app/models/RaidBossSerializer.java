package app.models;

import java.util.HashSet;

import k8.r1_2;

import app.filters.CostumeKey;
import app.filters.FilterPokemonCostumeIdSerializer;

import u8.e1_2;
import u8.o0_2;

/**
 * Serializer that writes a RaidBoss as six elements: a costume key, three int sets, then level and
 * cp.
 */
public final class RaidBossSerializer implements u8.h0_2 {
    public final static RaidBossSerializer INSTANCE = new RaidBossSerializer();

    public final static e1_2 descriptor;

    static {
        // The count 6 and the order of the k calls fix the indices. serialize, deserialize and
        // childSerializers must all keep to the same indices.
        final e1_2 generatedSerialDescriptor = new e1_2("com.renvirex.telmelio.models.RaidBoss", INSTANCE, 6);
        generatedSerialDescriptor.k("pokemonId", false);
        generatedSerialDescriptor.k("movesQuick", false);
        generatedSerialDescriptor.k("movesCharged", false);
        generatedSerialDescriptor.k("gymTeams", false);
        generatedSerialDescriptor.k("level", false);
        generatedSerialDescriptor.k("cp", false);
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
        final RaidBoss raidBoss = (RaidBoss) value;
        final e1_2 serialDescriptor = descriptor;
        final t8.c_2 output = r1_2.u(encoder, serialDescriptor, "output", serialDescriptor, "serialDesc");
        output.q(serialDescriptor, 0, FilterPokemonCostumeIdSerializer.INSTANCE, raidBoss.pokemonId);
        // Each set element must use the same int-set serializer in serialize, deserialize and
        // childSerializers. Changing only one of them stops encoded data from decoding.
        output.q(serialDescriptor, 1, new u8.d_2(o0_2.a, 1), raidBoss.movesQuick);
        output.q(serialDescriptor, 2, new u8.d_2(o0_2.a, 1), raidBoss.movesCharged);
        output.q(serialDescriptor, 3, new u8.d_2(o0_2.a, 1), raidBoss.gymTeams);
        output.s(4, raidBoss.level, serialDescriptor);
        output.s(5, raidBoss.cp, serialDescriptor);
        output.a(serialDescriptor);
    }

    @Override
    public Object deserialize(final t8.d_2 decoder) {
        w7.f_2.z(decoder, "decoder");
        final e1_2 serialDescriptor = descriptor;
        final t8.b_2 input = decoder.d(serialDescriptor);
        input.o();
        Object pokemonId = null;
        Object movesQuick = null;
        Object movesCharged = null;
        Object gymTeams = null;
        int level = 0;
        int cp = 0;
        int flag = 1;
        // one bit per element that was read
        int bitMask = 0;
        while (flag != 0) {
            final int index = input.r(serialDescriptor);
            switch (index) {
                case -1:
                    flag = 0;
                    break;
                case 0:
                    // The value decoded so far is passed back in on every read of this index.
                    pokemonId = input.s(serialDescriptor, 0, FilterPokemonCostumeIdSerializer.INSTANCE, pokemonId);
                    bitMask |= 1;
                    break;
                case 1:
                    movesQuick = input.s(serialDescriptor, 1, new u8.d_2(o0_2.a, 1), movesQuick);
                    bitMask |= 2;
                    break;
                case 2:
                    movesCharged = input.s(serialDescriptor, 2, new u8.d_2(o0_2.a, 1), movesCharged);
                    bitMask |= 4;
                    break;
                case 3:
                    gymTeams = input.s(serialDescriptor, 3, new u8.d_2(o0_2.a, 1), gymTeams);
                    bitMask |= 8;
                    break;
                case 4:
                    level = input.h(serialDescriptor, 4);
                    // The bits run 1, 2, 4, 8, 16, 32, so reading all six elements gives a bitMask
                    // of 63.
                    bitMask |= 16;
                    break;
                case 5:
                    cp = input.h(serialDescriptor, 5);
                    bitMask |= 32;
                    break;
                default:
                    // Any index above 5 aborts decoding with an exception.
                    throw new r8.i_2(index);
            }
        }

        input.a(serialDescriptor);
        // The three sets are cast to HashSet. If the set serializer returns any other type, this
        // cast fails.
        return new RaidBoss(bitMask, (CostumeKey) pokemonId, (HashSet) movesQuick, (HashSet) movesCharged, (HashSet) gymTeams, level, cp);
    }

    @Override
    public r8.b_2[] childSerializers() {
        return new r8.b_2[]{FilterPokemonCostumeIdSerializer.INSTANCE, new u8.d_2(o0_2.a, 1), new u8.d_2(o0_2.a, 1), new u8.d_2(o0_2.a, 1), o0_2.a, o0_2.a};
    }

    @Override
    public r8.b_2[] typeParametersSerializers() {
        return p6.b_2.j;
    }
}
