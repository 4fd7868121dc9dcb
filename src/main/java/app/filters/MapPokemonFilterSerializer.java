/*
 * Converts the 28-field map filter class to and from a kotlinx.serialization structure whose
 * elements, all optional, are indexed in the order they are added to the descriptor. deserialize
 * loops over whatever elements the input offers, stores each in a local and records it in a bit
 * mask, then passes the mask and all 28 locals to the filter's seen-mask constructor. serialize
 * walks the same indices in ascending order, and childSerializers lists one serializer per index,
 * so the three tables must stay in step when an element is added or moved.
 */
package app.filters;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Reads and writes MapPokemonFilter as 28 optional elements. Each element is written only when
 * out.shouldEncodeElementDefault(desc, index) is true or its value differs from the literal in its condition.
 */
public final class MapPokemonFilterSerializer implements GeneratedSerializer {

    /**
     * Declared ahead of the static block so the descriptor receives a non-null serializer
     * reference when it is built.
     */
    public static final MapPokemonFilterSerializer INSTANCE = new MapPokemonFilterSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor(
                "com.renvirex.telmelio.filters.MapPokemonFilter", INSTANCE, 28);
        // Index 0 starts here and each addElement takes the next index, up to filterType at 27;
        // inserting an element shifts every later index, and the shift must be mirrored in the
        // seen bits, the encode calls and childSerializers.
        d.addElement("title", true);
        d.addElement("enabled", true);
        d.addElement("pokemonIdList", true);
        d.addElement("filterPokemonId", true);
        d.addElement("costumeList", true);
        d.addElement("filterCostumes", true);
        d.addElement("ivSumMin", true);
        d.addElement("ivSumMax", true);
        d.addElement("filterIvSum", true);
        d.addElement("levelMin", true);
        d.addElement("levelMax", true);
        d.addElement("filterLevel", true);
        d.addElement("cpMin", true);
        d.addElement("cpMax", true);
        d.addElement("filterCp", true);
        d.addElement("specificIvAtk", true);
        d.addElement("specificIvDef", true);
        d.addElement("specificIvSta", true);
        d.addElement("filterSpecificIv", true);
        d.addElement("gender", true);
        d.addElement("filterGender", true);
        d.addElement("sizeXxs", true);
        d.addElement("sizeXs", true);
        d.addElement("sizeXl", true);
        d.addElement("sizeXxl", true);
        d.addElement("filterSize", true);
        d.addElement("targetTypes", true);
        d.addElement("filterType", true);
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
        // These initial values are what the constructor receives for any element the input leaves
        // out, and several differ from the values serialize treats as defaults (ivSumMax starts at
        // 0 here but 45 is its default when writing), so the seen mask is the only sign of whether
        // a value was actually read.
        String title = null;
        boolean enabled = false;
        Set pokemonIdList = null;
        boolean filterPokemonId = false;
        Set costumeList = null;
        boolean filterCostumes = false;
        int ivSumMin = 0, ivSumMax = 0;
        boolean filterIvSum = false;
        int levelMin = 0, levelMax = 0;
        boolean filterLevel = false;
        int cpMin = 0, cpMax = 0;
        boolean filterCp = false;
        int specificIvAtk = 0, specificIvDef = 0, specificIvSta = 0;
        boolean filterSpecificIv = false;
        int gender = 0;
        boolean filterGender = false;
        boolean sizeXxs = false, sizeXs = false, sizeXl = false, sizeXxl = false, filterSize = false;
        Set targetTypes = null;
        boolean filterType = false;
        int seen = 0;
        boolean more = true;
        while (more) {
            // The loop ends when decodeElementIndex returns -1; an index above 27 ends decoding
            // with UnknownFieldException.
            int i = input.decodeElementIndex(desc);
            if (i == -1) { more = false; continue; }
            // Element i sets bit 1 << i, so title sets 1 and filterType at 27 sets 134217728; all
            // 28 bits fit in an int without reaching the sign bit. The three set elements pass the
            // set decoded so far, null at first, as the previous value.
            if (i == 0) { title = input.decodeStringElement(desc, 0); seen |= 1; }
            else if (i == 1) { enabled = input.decodeBooleanElement(desc, 1); seen |= 2; }
            else if (i == 2) { pokemonIdList = (Set) input.decodeSerializableElement(desc, 2, new kotlinx.serialization.internal.LinkedHashSetSerializer(FilterPokemonFormIdSerializer.INSTANCE), pokemonIdList); seen |= 4; }
            else if (i == 3) { filterPokemonId = input.decodeBooleanElement(desc, 3); seen |= 8; }
            else if (i == 4) { costumeList = (Set) input.decodeSerializableElement(desc, 4, new kotlinx.serialization.internal.LinkedHashSetSerializer(IntSerializer.INSTANCE), costumeList); seen |= 16; }
            else if (i == 5) { filterCostumes = input.decodeBooleanElement(desc, 5); seen |= 32; }
            else if (i == 6) { ivSumMin = input.decodeIntElement(desc, 6); seen |= 64; }
            else if (i == 7) { ivSumMax = input.decodeIntElement(desc, 7); seen |= 128; }
            else if (i == 8) { filterIvSum = input.decodeBooleanElement(desc, 8); seen |= 256; }
            else if (i == 9) { levelMin = input.decodeIntElement(desc, 9); seen |= 512; }
            else if (i == 10) { levelMax = input.decodeIntElement(desc, 10); seen |= 1024; }
            else if (i == 11) { filterLevel = input.decodeBooleanElement(desc, 11); seen |= 2048; }
            else if (i == 12) { cpMin = input.decodeIntElement(desc, 12); seen |= 4096; }
            else if (i == 13) { cpMax = input.decodeIntElement(desc, 13); seen |= 8192; }
            else if (i == 14) { filterCp = input.decodeBooleanElement(desc, 14); seen |= 16384; }
            else if (i == 15) { specificIvAtk = input.decodeIntElement(desc, 15); seen |= 32768; }
            else if (i == 16) { specificIvDef = input.decodeIntElement(desc, 16); seen |= 65536; }
            else if (i == 17) { specificIvSta = input.decodeIntElement(desc, 17); seen |= 131072; }
            else if (i == 18) { filterSpecificIv = input.decodeBooleanElement(desc, 18); seen |= 262144; }
            else if (i == 19) { gender = input.decodeIntElement(desc, 19); seen |= 524288; }
            else if (i == 20) { filterGender = input.decodeBooleanElement(desc, 20); seen |= 1048576; }
            else if (i == 21) { sizeXxs = input.decodeBooleanElement(desc, 21); seen |= 2097152; }
            else if (i == 22) { sizeXs = input.decodeBooleanElement(desc, 22); seen |= 4194304; }
            else if (i == 23) { sizeXl = input.decodeBooleanElement(desc, 23); seen |= 8388608; }
            else if (i == 24) { sizeXxl = input.decodeBooleanElement(desc, 24); seen |= 16777216; }
            else if (i == 25) { filterSize = input.decodeBooleanElement(desc, 25); seen |= 33554432; }
            else if (i == 26) { targetTypes = (Set) input.decodeSerializableElement(desc, 26, new kotlinx.serialization.internal.LinkedHashSetSerializer(IntSerializer.INSTANCE), targetTypes); seen |= 67108864; }
            else if (i == 27) { filterType = input.decodeBooleanElement(desc, 27); seen |= 134217728; }
            else throw new UnknownFieldException(i);
        }
        input.endStructure(desc);
        // The constructor takes seen first and then the 28 values in index order; swapping two
        // arguments of the same type here would still compile but would silently exchange those
        // fields.
        return new MapPokemonFilter(seen, title, enabled, pokemonIdList, filterPokemonId,
                costumeList, filterCostumes, ivSumMin, ivSumMax, filterIvSum,
                levelMin, levelMax, filterLevel, cpMin, cpMax, filterCp,
                specificIvAtk, specificIvDef, specificIvSta, filterSpecificIv,
                gender, filterGender, sizeXxs, sizeXs, sizeXl, sizeXxl, filterSize,
                targetTypes, filterType);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast fails with ClassCastException for any other type, so this serializer works only
        // with the one filter class.
        MapPokemonFilter v = (MapPokemonFilter) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder out = encoder.beginStructure(desc);
        // A title of exactly "Default Filter" is left out unless the encoder asks for defaults;
        // any other title is written.
        if (out.shouldEncodeElementDefault(desc, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(v.title, "Default Filter")) {
            out.encodeStringElement(desc, 0, v.title);
        }
        // Boolean elements are written only when true or when defaults are requested, so false is
        // their implied default on output.
        if (out.shouldEncodeElementDefault(desc, 1) || v.enabled) {
            out.encodeBooleanElement(desc, 1, v.enabled);
        }
        // Set equality compares contents, so any empty set, whatever its implementation, counts as
        // the default and is skipped; a set holding even one entry is written in full through a
        // new LinkedHashSetSerializer.
        if (out.shouldEncodeElementDefault(desc, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(v.pokemonIdList, new LinkedHashSet<>())) {
            out.encodeSerializableElement(desc, 2, new kotlinx.serialization.internal.LinkedHashSetSerializer(FilterPokemonFormIdSerializer.INSTANCE), v.pokemonIdList);
        }
        if (out.shouldEncodeElementDefault(desc, 3) || v.filterPokemonId) {
            out.encodeBooleanElement(desc, 3, v.filterPokemonId);
        }
        if (out.shouldEncodeElementDefault(desc, 4) || !kotlin.jvm.internal.Intrinsics.areEqual(v.costumeList, new LinkedHashSet<>())) {
            out.encodeSerializableElement(desc, 4, new kotlinx.serialization.internal.LinkedHashSetSerializer(IntSerializer.INSTANCE), v.costumeList);
        }
        if (out.shouldEncodeElementDefault(desc, 5) || v.filterCostumes) {
            out.encodeBooleanElement(desc, 5, v.filterCostumes);
        }
        if (out.shouldEncodeElementDefault(desc, 6) || v.ivSumMin != 0) {
            out.encodeIntElement(desc, 6, v.ivSumMin);
        }
        // ivSumMax is compared with 45 and ivSumMin with 0, so a filter with ivSumMin 10 and
        // ivSumMax 45 writes only element 6 under an encoder that skips defaults.
        if (out.shouldEncodeElementDefault(desc, 7) || v.ivSumMax != 45) {
            out.encodeIntElement(desc, 7, v.ivSumMax);
        }
        if (out.shouldEncodeElementDefault(desc, 8) || v.filterIvSum) {
            out.encodeBooleanElement(desc, 8, v.filterIvSum);
        }
        // levelMin and cpMin are written unless they are 1, levelMax unless it is 35 and cpMax
        // unless it is 5000; for example, levelMin 1 with levelMax 40 emits element 10 only.
        if (out.shouldEncodeElementDefault(desc, 9) || v.levelMin != 1) {
            out.encodeIntElement(desc, 9, v.levelMin);
        }
        if (out.shouldEncodeElementDefault(desc, 10) || v.levelMax != 35) {
            out.encodeIntElement(desc, 10, v.levelMax);
        }
        if (out.shouldEncodeElementDefault(desc, 11) || v.filterLevel) {
            out.encodeBooleanElement(desc, 11, v.filterLevel);
        }
        if (out.shouldEncodeElementDefault(desc, 12) || v.cpMin != 1) {
            out.encodeIntElement(desc, 12, v.cpMin);
        }
        if (out.shouldEncodeElementDefault(desc, 13) || v.cpMax != 5000) {
            out.encodeIntElement(desc, 13, v.cpMax);
        }
        if (out.shouldEncodeElementDefault(desc, 14) || v.filterCp) {
            out.encodeBooleanElement(desc, 14, v.filterCp);
        }
        // The three specific values share the default 15, so a setting of 15, 15, 0 emits only
        // element 17.
        if (out.shouldEncodeElementDefault(desc, 15) || v.specificIvAtk != 15) {
            out.encodeIntElement(desc, 15, v.specificIvAtk);
        }
        if (out.shouldEncodeElementDefault(desc, 16) || v.specificIvDef != 15) {
            out.encodeIntElement(desc, 16, v.specificIvDef);
        }
        if (out.shouldEncodeElementDefault(desc, 17) || v.specificIvSta != 15) {
            out.encodeIntElement(desc, 17, v.specificIvSta);
        }
        if (out.shouldEncodeElementDefault(desc, 18) || v.filterSpecificIv) {
            out.encodeBooleanElement(desc, 18, v.filterSpecificIv);
        }
        // gender is an int here, and only the value 0 is treated as its default.
        if (out.shouldEncodeElementDefault(desc, 19) || v.gender != 0) {
            out.encodeIntElement(desc, 19, v.gender);
        }
        if (out.shouldEncodeElementDefault(desc, 20) || v.filterGender) {
            out.encodeBooleanElement(desc, 20, v.filterGender);
        }
        // The four size flags follow the boolean rule above, each tested on its own, so setting
        // only sizeXl emits only element 23.
        if (out.shouldEncodeElementDefault(desc, 21) || v.sizeXxs) {
            out.encodeBooleanElement(desc, 21, v.sizeXxs);
        }
        if (out.shouldEncodeElementDefault(desc, 22) || v.sizeXs) {
            out.encodeBooleanElement(desc, 22, v.sizeXs);
        }
        if (out.shouldEncodeElementDefault(desc, 23) || v.sizeXl) {
            out.encodeBooleanElement(desc, 23, v.sizeXl);
        }
        if (out.shouldEncodeElementDefault(desc, 24) || v.sizeXxl) {
            out.encodeBooleanElement(desc, 24, v.sizeXxl);
        }
        if (out.shouldEncodeElementDefault(desc, 25) || v.filterSize) {
            out.encodeBooleanElement(desc, 25, v.filterSize);
        }
        // targetTypes uses the same empty-set test as elements 2 and 4, here applied to a set of
        // ints.
        if (out.shouldEncodeElementDefault(desc, 26) || !kotlin.jvm.internal.Intrinsics.areEqual(v.targetTypes, new LinkedHashSet<>())) {
            out.encodeSerializableElement(desc, 26, new kotlinx.serialization.internal.LinkedHashSetSerializer(IntSerializer.INSTANCE), v.targetTypes);
        }
        if (out.shouldEncodeElementDefault(desc, 27) || v.filterType) {
            out.encodeBooleanElement(desc, 27, v.filterType);
        }
        out.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The positions in the returned array must match descriptor indices: the string serializer
        // at 0, booleans for the flags, ints for the numeric elements and set serializers at 2, 4
        // and 26.
        StringSerializer s = StringSerializer.INSTANCE;
        BooleanSerializer b = BooleanSerializer.INSTANCE;
        IntSerializer i = IntSerializer.INSTANCE;
        kotlinx.serialization.KSerializer fpsCollectionSerializer = new kotlinx.serialization.internal.LinkedHashSetSerializer(FilterPokemonFormIdSerializer.INSTANCE);
        kotlinx.serialization.KSerializer intSetSerializer = new kotlinx.serialization.internal.LinkedHashSetSerializer(i);
        return new KSerializer[]{
            s, b, fpsCollectionSerializer, b, intSetSerializer, b,
            i, i, b, i, i, b, i, i, b,
            i, i, i, b,
            i, b, b, b, b, b, b,
            new kotlinx.serialization.internal.LinkedHashSetSerializer(i), b
        };
    }
}
