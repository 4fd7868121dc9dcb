/*
 * Converts PvpMapPokemonFilter values to and from kotlinx.serialization form through one shared
 * descriptor of eighteen optional elements in a fixed order. deserialize reads elements by index
 * in any order and records each one read in a bit mask that goes to the filter's constructor.
 * serialize writes elements in index order and leaves out those equal to the values it compares
 * against, unless the encoder asks for defaults. childSerializers, the decode cases and the encode
 * calls all follow the same indices, so all three must change together.
 */
package app.filters;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Holds no state apart from the static descriptor, so INSTANCE is shared by every caller,
 * including the companion's serializer().
 */
public final class PVPMapPokemonFilterSerializer implements GeneratedSerializer {

    public static final PVPMapPokemonFilterSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        final PVPMapPokemonFilterSerializer serializer = new PVPMapPokemonFilterSerializer();
        INSTANCE = serializer;
        // 18 is the element count and must equal the number of addElement calls below; each
        // element's index is its position in that list, from 0 for title to 17 for sizeXxl.
        final PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.PVPMapPokemonFilter", serializer, 18);
        // The true argument marks each element optional, so input may leave out any of them
        // without failing; the constructor learns which ones arrived from the mask.
        desc.addElement("title", true);
        desc.addElement("enabled", true);
        desc.addElement("pokemonIdList", true);
        desc.addElement("costumeList", true);
        desc.addElement("filterCostumes", true);
        desc.addElement("pvpLeague", true);
        desc.addElement("buddyBonus", true);
        desc.addElement("filterRank", true);
        desc.addElement("minRank", true);
        desc.addElement("filterSpecificIv", true);
        desc.addElement("specificIvSet", true);
        desc.addElement("filterGender", true);
        desc.addElement("gender", true);
        desc.addElement("filterSize", true);
        desc.addElement("sizeXxs", true);
        desc.addElement("sizeXs", true);
        desc.addElement("sizeXl", true);
        desc.addElement("sizeXxl", true);
        descriptor = desc;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        return new kotlinx.serialization.KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, new kotlinx.serialization.internal.LinkedHashSetSerializer(FilterPokemonFormIdSerializer.INSTANCE), new kotlinx.serialization.internal.LinkedHashSetSerializer(IntSerializer.INSTANCE), BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, new kotlinx.serialization.internal.LinkedHashSetSerializer(IVSetSerializer.INSTANCE), BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final kotlinx.serialization.encoding.Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        final PluginGeneratedSerialDescriptor descriptor = PVPMapPokemonFilterSerializer.descriptor;
        final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
        // The result is not used; every element is read through the index loop below.
        input.decodeSequentially();
        // Loop flag: stays 1 until decodeElementIndex returns -1 for the end of the structure,
        // then 0 ends the loop.
        int reading = 1;
        // bit mask of the elements read, handed to the filter's constructor
        int seenMask = 0;
        // Locals start at Java defaults (null, false, 0); elements missing from the input reach
        // the constructor with these values and with their mask bits clear.
        Object costumeList = null;
        Object pokemonIdList = null;
        String title = null;
        boolean enabled = false;
        boolean filterCostumes = false;
        int pvpLeague = 0;
        boolean buddyBonus = false;
        boolean filterRank = false;
        int minRank = 0;
        boolean filterSpecificIv = false;
        Object specificIvSet = null;
        boolean filterGender = false;
        int gender = 0;
        boolean filterSize = false;
        boolean sizeXxs = false;
        boolean sizeXs = false;
        boolean sizeXl = false;
        boolean sizeXxl = false;
        while (reading != 0) {
            // Indices may come in any order and may repeat; a repeated element overwrites the
            // earlier value and sets the same bit again, so the mask does not change.
            final int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    reading = 0;
                    continue;
                }
                // Each case sets bit 1 << index, so case 8 (minRank) sets 0x100; input holding
                // only title and minRank ends with mask 0x1 | 0x100 = 257.
                case 0: {
                    title = input.decodeStringElement(descriptor, 0);
                    seenMask |= 0x1;
                    continue;
                }
                case 1: {
                    enabled = input.decodeBooleanElement(descriptor, 1);
                    seenMask |= 0x2;
                    continue;
                }
                case 2: {
                    // The previous value is passed back so that a repeated element is decoded
                    // against it; on the first read it is null.
                    pokemonIdList = input.decodeSerializableElement(descriptor, 2, new kotlinx.serialization.internal.LinkedHashSetSerializer(FilterPokemonFormIdSerializer.INSTANCE), pokemonIdList);
                    seenMask |= 0x4;
                    continue;
                }
                case 3: {
                    costumeList = input.decodeSerializableElement(descriptor, 3, new kotlinx.serialization.internal.LinkedHashSetSerializer(IntSerializer.INSTANCE), costumeList);
                    seenMask |= 0x8;
                    continue;
                }
                case 4: {
                    filterCostumes = input.decodeBooleanElement(descriptor, 4);
                    seenMask |= 0x10;
                    continue;
                }
                case 5: {
                    pvpLeague = input.decodeIntElement(descriptor, 5);
                    seenMask |= 0x20;
                    continue;
                }
                case 6: {
                    buddyBonus = input.decodeBooleanElement(descriptor, 6);
                    seenMask |= 0x40;
                    continue;
                }
                case 7: {
                    filterRank = input.decodeBooleanElement(descriptor, 7);
                    seenMask |= 0x80;
                    continue;
                }
                case 8: {
                    minRank = input.decodeIntElement(descriptor, 8);
                    seenMask |= 0x100;
                    continue;
                }
                case 9: {
                    filterSpecificIv = input.decodeBooleanElement(descriptor, 9);
                    seenMask |= 0x200;
                    continue;
                }
                case 10: {
                    specificIvSet = input.decodeSerializableElement(descriptor, 10, new kotlinx.serialization.internal.LinkedHashSetSerializer(IVSetSerializer.INSTANCE), specificIvSet);
                    seenMask |= 0x400;
                    continue;
                }
                case 11: {
                    filterGender = input.decodeBooleanElement(descriptor, 11);
                    seenMask |= 0x800;
                    continue;
                }
                case 12: {
                    gender = input.decodeIntElement(descriptor, 12);
                    seenMask |= 0x1000;
                    continue;
                }
                case 13: {
                    filterSize = input.decodeBooleanElement(descriptor, 13);
                    seenMask |= 0x2000;
                    continue;
                }
                case 14: {
                    sizeXxs = input.decodeBooleanElement(descriptor, 14);
                    seenMask |= 0x4000;
                    continue;
                }
                case 15: {
                    sizeXs = input.decodeBooleanElement(descriptor, 15);
                    // Written in decimal but still 1 << index: 32768 = 0x8000 for index 15, 65536
                    // for 16 and 131072 for 17, so the mask is 0x3FFFF when all 18 elements are
                    // read.
                    seenMask |= 32768;
                    continue;
                }
                case 16: {
                    sizeXl = input.decodeBooleanElement(descriptor, 16);
                    seenMask |= 65536;
                    continue;
                }
                case 17: {
                    sizeXxl = input.decodeBooleanElement(descriptor, 17);
                    seenMask |= 131072;
                    continue;
                }
                // Any index other than -1 and 0 to 17 stops decoding with UnknownFieldException
                // rather than being skipped.
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        // Runs after the loop so the decoder closes the structure before the object is built.
        input.endStructure(descriptor);
        // The decoded sets are cast to raw Set, with null for any set element that was not read;
        // the mask comes first, then the elements in index order.
        return new PvpMapPokemonFilter(seenMask, title, enabled, (Set) pokemonIdList, (Set) costumeList, filterCostumes, pvpLeague, buddyBonus, filterRank, minRank, filterSpecificIv, (Set) specificIvSet, filterGender, gender, filterSize, sizeXxs, sizeXs, sizeXl, sizeXxl);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return PVPMapPokemonFilterSerializer.descriptor;
    }

    @Override
    public final void serialize(final kotlinx.serialization.encoding.Encoder encoder, final Object value) {
        final PvpMapPokemonFilter self = (PvpMapPokemonFilter) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "value");
        final PluginGeneratedSerialDescriptor serialDesc = PVPMapPokemonFilterSerializer.descriptor;
        final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
        // elements equal to their defaults are skipped unless the output asks for them
        boolean enabled = output.shouldEncodeElementDefault(serialDesc, 0);
        // Records whether sizeXxl, the last element, is written; it drops to 0 below when the
        // encoder does not want defaults and sizeXxl is false.
        int encodeLast = 1;
        // Here enabled holds the encoder's answer for this element, not the filter's enabled
        // field, and it is reused for each element; a title equal to "Default Filter" is left out
        // unless defaults are wanted.
        if (enabled || !kotlin.jvm.internal.Intrinsics.areEqual(self.title, "Default Filter")) {
            output.encodeStringElement(serialDesc, 0, self.title);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 1);
        if (enabled || self.enabled) {
            output.encodeBooleanElement(serialDesc, 1, self.enabled);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 2);
        // A fresh empty LinkedHashSet is the comparison value for the three set elements, so an
        // empty set is left out, while a null set differs from it and goes to the set serializer.
        if (enabled || !kotlin.jvm.internal.Intrinsics.areEqual(self.pokemonIdList, new LinkedHashSet())) {
            output.encodeSerializableElement(serialDesc, 2, new kotlinx.serialization.internal.LinkedHashSetSerializer(FilterPokemonFormIdSerializer.INSTANCE), self.pokemonIdList);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 3);
        if (enabled || !kotlin.jvm.internal.Intrinsics.areEqual(self.costumeList, new LinkedHashSet())) {
            output.encodeSerializableElement(serialDesc, 3, new kotlinx.serialization.internal.LinkedHashSetSerializer(IntSerializer.INSTANCE), self.costumeList);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 4);
        if (enabled || self.filterCostumes) {
            output.encodeBooleanElement(serialDesc, 4, self.filterCostumes);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 5);
        // Int elements are compared with 0, except minRank below, which is compared with 1.
        if (enabled || self.pvpLeague != 0) {
            output.encodeIntElement(serialDesc, 5, self.pvpLeague);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 6);
        if (enabled || self.buddyBonus) {
            output.encodeBooleanElement(serialDesc, 6, self.buddyBonus);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 7);
        // Unlike every other Boolean here, filterRank is written when false, so true is the value
        // it treats as the default.
        if (enabled || !self.filterRank) {
            output.encodeBooleanElement(serialDesc, 7, self.filterRank);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 8);
        // A minRank of 1 is left out; a minRank of 0 or 5 is written.
        if (enabled || self.minRank != 1) {
            output.encodeIntElement(serialDesc, 8, self.minRank);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 9);
        if (enabled || self.filterSpecificIv) {
            output.encodeBooleanElement(serialDesc, 9, self.filterSpecificIv);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 10);
        if (enabled || !kotlin.jvm.internal.Intrinsics.areEqual(self.specificIvSet, new LinkedHashSet())) {
            output.encodeSerializableElement(serialDesc, 10, new kotlinx.serialization.internal.LinkedHashSetSerializer(IVSetSerializer.INSTANCE), self.specificIvSet);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 11);
        if (enabled || self.filterGender) {
            output.encodeBooleanElement(serialDesc, 11, self.filterGender);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 12);
        if (enabled || self.gender != 0) {
            output.encodeIntElement(serialDesc, 12, self.gender);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 13);
        if (enabled || self.filterSize) {
            output.encodeBooleanElement(serialDesc, 13, self.filterSize);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 14);
        if (enabled || self.sizeXxs) {
            output.encodeBooleanElement(serialDesc, 14, self.sizeXxs);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 15);
        if (enabled || self.sizeXs) {
            output.encodeBooleanElement(serialDesc, 15, self.sizeXs);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 16);
        if (enabled || self.sizeXl) {
            output.encodeBooleanElement(serialDesc, 16, self.sizeXl);
        }
        enabled = output.shouldEncodeElementDefault(serialDesc, 17);
        // The same test as for the other elements, only inverted: sizeXxl is skipped only when
        // defaults are not wanted and sizeXxl is false.
        if (!enabled && !self.sizeXxl) {
            encodeLast = 0;
        }
        if (encodeLast != 0) {
            output.encodeBooleanElement(serialDesc, 17, self.sizeXxl);
        }
        // Closes the structure opened by beginStructure; left-out elements leave no gap, since
        // each written element carries its own index.
        output.endStructure(serialDesc);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
