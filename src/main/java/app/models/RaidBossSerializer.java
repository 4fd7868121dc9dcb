/*
 * Writes a RaidBoss as a six-element structure and reads it back. Element 0 is the CostumeKey via
 * FilterPokemonCostumeIdSerializer, elements 1 to 3 are int sets for quick moves, charged moves
 * and gym teams, and elements 4 and 5 are level and cp. serialize writes by these indexes,
 * deserialize collects them in any order with a bitmask, and childSerializers lists the same
 * serializers in the same order, so the three must change together.
 */
package app.models;

import java.util.HashSet;


import app.filters.CostumeKey;
import app.filters.FilterPokemonCostumeIdSerializer;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;

public final class RaidBossSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public final static RaidBossSerializer INSTANCE = new RaidBossSerializer();

    public final static PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE already exists when this block runs, so the descriptor can reference it. The
        // count of 6 must equal the number of addElement calls.
        final PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.models.RaidBoss", INSTANCE, 6);
        // All six elements are required, and the order of these calls assigns indexes 0 to 5.
        generatedSerialDescriptor.addElement("pokemonId", false);
        generatedSerialDescriptor.addElement("movesQuick", false);
        generatedSerialDescriptor.addElement("movesCharged", false);
        generatedSerialDescriptor.addElement("gymTeams", false);
        generatedSerialDescriptor.addElement("level", false);
        generatedSerialDescriptor.addElement("cp", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(final kotlinx.serialization.encoding.Encoder encoder, final Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        // This cast is unchecked: any value that is not a RaidBoss fails with a
        // ClassCastException.
        final RaidBoss raidBoss = (RaidBoss) value;
        final PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        output.encodeSerializableElement(serialDescriptor, 0, FilterPokemonCostumeIdSerializer.INSTANCE, raidBoss.pokemonId);
        // Each set element gets a fresh HashSetSerializer over IntSerializer, so the set is
        // written as a collection of ints.
        output.encodeSerializableElement(serialDescriptor, 1, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), raidBoss.movesQuick);
        output.encodeSerializableElement(serialDescriptor, 2, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), raidBoss.movesCharged);
        output.encodeSerializableElement(serialDescriptor, 3, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), raidBoss.gymTeams);
        // level and cp are plain ints, written last at indexes 4 and 5.
        output.encodeIntElement(serialDescriptor, 4, raidBoss.level);
        output.encodeIntElement(serialDescriptor, 5, raidBoss.cp);
        output.endStructure(serialDescriptor);
    }

    @Override
    public Object deserialize(final kotlinx.serialization.encoding.Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        final PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        input.decodeSequentially();
        // These Object-typed holders start as null and are cast only at the end. Any element that
        // is not read stays null, or 0 for the ints.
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
            final int index = input.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    flag = 0;
                    break;
                case 0:
                    // The value decoded so far is passed back as the previous value; on the first
                    // read it is null.
                    pokemonId = input.decodeSerializableElement(serialDescriptor, 0, FilterPokemonCostumeIdSerializer.INSTANCE, pokemonId);
                    bitMask |= 1;
                    break;
                case 1:
                    movesQuick = input.decodeSerializableElement(serialDescriptor, 1, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), movesQuick);
                    bitMask |= 2;
                    break;
                case 2:
                    movesCharged = input.decodeSerializableElement(serialDescriptor, 2, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), movesCharged);
                    bitMask |= 4;
                    break;
                case 3:
                    gymTeams = input.decodeSerializableElement(serialDescriptor, 3, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), gymTeams);
                    bitMask |= 8;
                    break;
                case 4:
                    level = input.decodeIntElement(serialDescriptor, 4);
                    // Bits 1, 2, 4, 8, 16 and 32 mark indexes 0 to 5, so a complete read gives 63,
                    // while a structure lacking cp ends with 31.
                    bitMask |= 16;
                    break;
                case 5:
                    cp = input.decodeIntElement(serialDescriptor, 5);
                    bitMask |= 32;
                    break;
                default:
                    // An index outside 0 to 5 throws UnknownFieldException instead of being
                    // skipped.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        input.endStructure(serialDescriptor);
        // The mask and the raw values go to the RaidBoss constructor. The casts assume
        // FilterPokemonCostumeIdSerializer yields a CostumeKey and HashSetSerializer yields a
        // HashSet.
        return new RaidBoss(bitMask, (CostumeKey) pokemonId, (HashSet) movesQuick, (HashSet) movesCharged, (HashSet) gymTeams, level, cp);
    }

    @Override
    public kotlinx.serialization.KSerializer[] childSerializers() {
        // The order matches the descriptor indexes, so a new element must be added here, in
        // serialize and in deserialize at the same position.
        return new kotlinx.serialization.KSerializer[]{FilterPokemonCostumeIdSerializer.INSTANCE, new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), new kotlinx.serialization.internal.HashSetSerializer(IntSerializer.INSTANCE), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
