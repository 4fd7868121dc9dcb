package app.filters;

import java.util.LinkedHashSet;
import java.util.Set;

import u8.d_2;
import u8.e1_2;
import u8.g_2;
import u8.h0_2;
import u8.o0_2;
import u8.q1_2;

public final class PVPMapPokemonFilterSerializer implements h0_2 {

    public static final PVPMapPokemonFilterSerializer INSTANCE;
    public static final e1_2 descriptor;

    static {
        final PVPMapPokemonFilterSerializer obj = new PVPMapPokemonFilterSerializer();
        INSTANCE = obj;
        // Element order fixes indices 0 to 17, which must stay in step with childSerializers,
        // deserialize, serialize and the seenMask bits.
        final e1_2 desc = new e1_2("com.renvirex.telmelio.filters.PVPMapPokemonFilter", obj, 18);
        desc.k("title", true);
        desc.k("enabled", true);
        desc.k("pokemonIdList", true);
        desc.k("costumeList", true);
        desc.k("filterCostumes", true);
        desc.k("pvpLeague", true);
        desc.k("buddyBonus", true);
        desc.k("filterRank", true);
        desc.k("minRank", true);
        desc.k("filterSpecificIv", true);
        desc.k("specificIvSet", true);
        desc.k("filterGender", true);
        desc.k("gender", true);
        desc.k("filterSize", true);
        desc.k("sizeXxs", true);
        desc.k("sizeXs", true);
        desc.k("sizeXl", true);
        desc.k("sizeXxl", true);
        descriptor = desc;
    }

    @Override
    public final r8.b_2[] childSerializers() {
        // Entry i serializes element i. Entries 2, 3 and 10 wrap the serializers for the three
        // sets, and deserialize and serialize build the same wrappers.
        return new r8.b_2[]{q1_2.a, g_2.a, new d_2(FilterPokemonFormIdSerializer.instance, 2), new d_2(o0_2.a, 2), g_2.a, o0_2.a, g_2.a, g_2.a, o0_2.a, g_2.a, new d_2(IVSetSerializer.INSTANCE, 2), g_2.a, o0_2.a, g_2.a, g_2.a, g_2.a, g_2.a, g_2.a};
    }

    @Override
    public final Object deserialize(final t8.d_2 decoder) {
        w7.f_2.z(decoder, "decoder");
        final e1_2 descriptor = PVPMapPokemonFilterSerializer.descriptor;
        final t8.b_2 input = decoder.d(descriptor);
        // Reading stops only on index -1. Any index outside 0 to 17 throws, so an unknown element
        // fails the whole read.
        input.o();
        int reading = 1;
        // bit mask of the elements read, handed to the filter's constructor
        int seenMask = 0;
        // These starting values (null, false, 0) are not the defaults that serialize leaves out,
        // such as title "Default Filter", filterRank true or minRank 1. seenMask is what tells
        // read elements apart from absent ones.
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
            final int index = input.r(descriptor);
            switch (index) {
                case -1: {
                    reading = 0;
                    continue;
                }
                case 0: {
                    title = input.F(descriptor, 0);
                    // Element i sets bit 1 << i. For example, element 15 sets 32768 and element 17
                    // sets 131072.
                    seenMask |= 0x1;
                    continue;
                }
                case 1: {
                    enabled = input.q(descriptor, 1);
                    seenMask |= 0x2;
                    continue;
                }
                case 2: {
                    // The previous value is passed back in, so a repeated element is read together
                    // with what was already read.
                    pokemonIdList = input.s(descriptor, 2, new d_2(FilterPokemonFormIdSerializer.instance, 2), pokemonIdList);
                    seenMask |= 0x4;
                    continue;
                }
                case 3: {
                    costumeList = input.s(descriptor, 3, new d_2(o0_2.a, 2), costumeList);
                    seenMask |= 0x8;
                    continue;
                }
                case 4: {
                    filterCostumes = input.q(descriptor, 4);
                    seenMask |= 0x10;
                    continue;
                }
                case 5: {
                    pvpLeague = input.h(descriptor, 5);
                    seenMask |= 0x20;
                    continue;
                }
                case 6: {
                    buddyBonus = input.q(descriptor, 6);
                    seenMask |= 0x40;
                    continue;
                }
                case 7: {
                    filterRank = input.q(descriptor, 7);
                    seenMask |= 0x80;
                    continue;
                }
                case 8: {
                    minRank = input.h(descriptor, 8);
                    seenMask |= 0x100;
                    continue;
                }
                case 9: {
                    filterSpecificIv = input.q(descriptor, 9);
                    seenMask |= 0x200;
                    continue;
                }
                case 10: {
                    specificIvSet = input.s(descriptor, 10, new d_2(IVSetSerializer.INSTANCE, 2), specificIvSet);
                    seenMask |= 0x400;
                    continue;
                }
                case 11: {
                    filterGender = input.q(descriptor, 11);
                    seenMask |= 0x800;
                    continue;
                }
                case 12: {
                    gender = input.h(descriptor, 12);
                    seenMask |= 0x1000;
                    continue;
                }
                case 13: {
                    filterSize = input.q(descriptor, 13);
                    seenMask |= 0x2000;
                    continue;
                }
                case 14: {
                    sizeXxs = input.q(descriptor, 14);
                    seenMask |= 0x4000;
                    continue;
                }
                case 15: {
                    sizeXs = input.q(descriptor, 15);
                    seenMask |= 32768;
                    continue;
                }
                case 16: {
                    sizeXl = input.q(descriptor, 16);
                    seenMask |= 65536;
                    continue;
                }
                case 17: {
                    sizeXxl = input.q(descriptor, 17);
                    seenMask |= 131072;
                    continue;
                }
                default:
                    throw new r8.i_2(index);
            }
        }
        // The structure is closed only after index -1, so an exception thrown earlier leaves it
        // open.
        input.a(descriptor);
        return new PvpMapPokemonFilter(seenMask, title, enabled, (Set) pokemonIdList, (Set) costumeList, filterCostumes, pvpLeague, buddyBonus, filterRank, minRank, filterSpecificIv, (Set) specificIvSet, filterGender, gender, filterSize, sizeXxs, sizeXs, sizeXl, sizeXxl);
    }

    @Override
    public final s8.g_2 getDescriptor() {
        return PVPMapPokemonFilterSerializer.descriptor;
    }

    @Override
    public final void serialize(final t8.e_2 encoder, final Object value) {
        final PvpMapPokemonFilter self = (PvpMapPokemonFilter) value;
        w7.f_2.z(encoder, "encoder");
        w7.f_2.z(self, "value");
        final e1_2 serialDesc = PVPMapPokemonFilterSerializer.descriptor;
        final t8.c_2 output = k8.r1_2.u(encoder, serialDesc, "output", serialDesc, "serialDesc");
        // elements equal to their defaults are skipped unless the output asks for them
        boolean enabled = output.r(serialDesc);
        int encodeLast = 1;
        // The default title is "Default Filter", so only a different title is written.
        if (enabled || !w7.f_2.p(self.title, "Default Filter")) {
            output.o(0, self.title, serialDesc);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.enabled) {
            output.D(serialDesc, 1, self.enabled);
        }
        enabled = output.r(serialDesc);
        // An empty set is the default for pokemonIdList, costumeList and specificIvSet.
        if (enabled || !w7.f_2.p(self.pokemonIdList, new LinkedHashSet())) {
            output.q(serialDesc, 2, new d_2(FilterPokemonFormIdSerializer.instance, 2), self.pokemonIdList);
        }
        enabled = output.r(serialDesc);
        if (enabled || !w7.f_2.p(self.costumeList, new LinkedHashSet())) {
            output.q(serialDesc, 3, new d_2(o0_2.a, 2), self.costumeList);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.filterCostumes) {
            output.D(serialDesc, 4, self.filterCostumes);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.pvpLeague != 0) {
            output.s(5, self.pvpLeague, serialDesc);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.buddyBonus) {
            output.D(serialDesc, 6, self.buddyBonus);
        }
        enabled = output.r(serialDesc);
        // filterRank defaults to true, so it is written only when false, the reverse of the other
        // flags.
        if (enabled || !self.filterRank) {
            output.D(serialDesc, 7, self.filterRank);
        }
        enabled = output.r(serialDesc);
        // minRank defaults to 1, not 0.
        if (enabled || self.minRank != 1) {
            output.s(8, self.minRank, serialDesc);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.filterSpecificIv) {
            output.D(serialDesc, 9, self.filterSpecificIv);
        }
        enabled = output.r(serialDesc);
        if (enabled || !w7.f_2.p(self.specificIvSet, new LinkedHashSet())) {
            output.q(serialDesc, 10, new d_2(IVSetSerializer.INSTANCE, 2), self.specificIvSet);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.filterGender) {
            output.D(serialDesc, 11, self.filterGender);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.gender != 0) {
            output.s(12, self.gender, serialDesc);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.filterSize) {
            output.D(serialDesc, 13, self.filterSize);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.sizeXxs) {
            output.D(serialDesc, 14, self.sizeXxs);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.sizeXs) {
            output.D(serialDesc, 15, self.sizeXs);
        }
        enabled = output.r(serialDesc);
        if (enabled || self.sizeXl) {
            output.D(serialDesc, 16, self.sizeXl);
        }
        // This last element follows the same rule as the others, written through the encodeLast
        // flag.
        enabled = output.r(serialDesc);
        if (!enabled && !self.sizeXxl) {
            encodeLast = 0;
        }
        if (encodeLast != 0) {
            output.D(serialDesc, 17, self.sizeXxl);
        }
        output.a(serialDesc);
    }

    @Override
    public final r8.b_2[] typeParametersSerializers() {
        return p6.b_2.j;
    }
}
