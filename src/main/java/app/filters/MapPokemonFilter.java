/*
 * Holds one editable map filter: a title, an enabled switch and, for each criterion (id and form,
 * costume, IV sum, level, CP, exact IVs, gender, size class, target type), a value or range plus a
 * boolean that says whether the criterion is switched on. The public constructor builds a new
 * enabled filter with wide default ranges. The second constructor takes a presence bit mask and
 * fills each field whose bit is clear with a default. toProto copies every field into a
 * MapPokemonFilterV3 message, and equals, hashCode and toString all walk the fields in declaration
 * order.
 */
package app.filters;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import app.crypto.FilterBuilder;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Every field is public and mutable, and MapPokemonFilters.applyTier rewrites some of them in
 * place; because hashCode reads these fields, a filter's hash changes whenever one of them is
 * edited.
 */
public final class MapPokemonFilter {
    public static final MapPokemonFilterCompanion Companion = new MapPokemonFilterCompanion();

    /**
     * Display name; the public constructor takes it from its argument, and the decoding
     * constructor falls back to "Default Filter".
     */
    public String title;

    /**
     * Master switch: MapPokemonFilters.hasActiveFilters skips a filter whose enabled is false,
     * whatever its other flags say.
     */
    public boolean enabled;

    // stored as pokemon id + form
    public Set<FilterPokemonFormId> pokemonIdList;
    /**
     * Each criterion below pairs its values with a flag like this one, and toProto sends the
     * values and the flag as separate fields whether or not the flag is set.
     */
    public boolean filterPokemonId;

    /**
     * Costume ids, kept in insertion order by the LinkedHashSet the constructors create and passed
     * to addAllCostumes unchanged.
     */
    public Set<Integer> costumeList;
    public boolean filterCostumes;

    public int ivSumMin;
    public int ivSumMax;
    public boolean filterIvSum;

    /**
     * These are levels, not multipliers. toProto converts both ends through
     * FilterBuilder.getLevelMultiplier and sends filterLevel as the multiplier filter flag.
     */
    public int levelMin;
    public int levelMax;
    public boolean filterLevel;

    /**
     * CP bounds, default 1 to 5000; unlike the level bounds, they reach the proto unchanged
     * through setCpMin and setCpMax.
     */
    public int cpMin;
    public int cpMax;
    public boolean filterCp;

    /**
     * Exact attack, defense and stamina values, 15 each by default; MapPokemonFilters.applyTier
     * sets all three to 0 for a tier below silver.
     */
    public int specificIvAtk;
    public int specificIvDef;
    public int specificIvSta;
    public boolean filterSpecificIv;

    /**
     * Gender code passed to setGender as is, default 0; applyTier never touches it on this class,
     * only on the PVP filters.
     */
    public int gender;
    public boolean filterGender;

    /**
     * Size classes used with filterSize; all four start false, so switching on filterSize without
     * picking one sends four false values.
     */
    public boolean sizeXxs;
    public boolean sizeXs;
    public boolean sizeXl;
    public boolean sizeXxl;
    public boolean filterSize;

    /**
     * Type ids passed to addAllTargetTypes; the set starts empty.
     */
    public Set<Integer> targetTypes;
    public boolean filterType;

    /**
     * Creates an enabled filter with the given title and every criterion switched off; its
     * defaults match those of the decoding constructor except for title and enabled, which there
     * become "Default Filter" and false.
     */
    public MapPokemonFilter(String name) {
        title = name;
        enabled = true;

        pokemonIdList = new LinkedHashSet<>();
        filterPokemonId = false;

        costumeList = new LinkedHashSet<>();
        filterCostumes = false;

        ivSumMin = 0;
        ivSumMax = 45;
        filterIvSum = false;

        levelMin = 1;
        levelMax = 35;
        filterLevel = false;

        cpMin = 1;
        cpMax = 5000;
        filterCp = false;

        specificIvAtk = 15;
        specificIvDef = 15;
        specificIvSta = 15;
        filterSpecificIv = false;

        gender = 0;
        filterGender = false;

        sizeXxs = false;
        sizeXs = false;
        sizeXl = false;
        sizeXxl = false;
        filterSize = false;

        targetTypes = new LinkedHashSet<>();
        filterType = false;
    }

    // V3
    public final TelmeLioProtobuf.MapPokemonFilterV3 toProto() {
        // filterPokemonId goes on the builder first, and the id set is converted before the rest
        // of the chain runs.
        TelmeLioProtobuf.MapPokemonFilterV3.Builder builder = TelmeLioProtobuf.MapPokemonFilterV3.newBuilder()
                .setFilterPokemonId(filterPokemonId);
        // Each FilterPokemonFormId becomes one PokemonId with its pokedexId and form, in the set's
        // iteration order; an empty set adds no entries.
        ArrayList<TelmeLioProtobuf.PokemonId> pokemonIds = new ArrayList<>(pokemonIdList.size());
        for (FilterPokemonFormId it : pokemonIdList) {
            pokemonIds.add(TelmeLioProtobuf.PokemonId.newBuilder()
                    .setPokedexId(it.pokedexId)
                    .setForm(it.form)
                    .build());
        }
        // The level range is widened by 0.00001 in float so a multiplier lying exactly on an end
        // level still passes despite rounding. For example, levelMin 1 sends getLevelMultiplier(1) -
        // 0.00001 as the lower bound.
        return builder
                .addAllPokemonId(pokemonIds)
                .setFilterCostumes(filterCostumes)
                .addAllCostumes(costumeList)
                .setFilterIvSum(filterIvSum)
                .setIvSumMin(ivSumMin)
                .setIvSumMax(ivSumMax)
                .setFilterCpMultiplier(filterLevel)
                // widen the multiplier range slightly on both ends
                .setCpMultiplierMin(FilterBuilder.getLevelMultiplier(levelMin) - 0.00001f)
                .setCpMultiplierMax(FilterBuilder.getLevelMultiplier(levelMax) + 0.00001f)
                .setFilterCp(filterCp)
                .setCpMin(cpMin)
                .setCpMax(cpMax)
                .setFilterSpecificIv(filterSpecificIv)
                .setSpecificIvAtk(specificIvAtk)
                .setSpecificIvDef(specificIvDef)
                .setSpecificIvSta(specificIvSta)
                .setGender(gender)
                .setFilterGender(filterGender)
                .setSizeXxs(sizeXxs)
                .setSizeXs(sizeXs)
                .setSizeXl(sizeXl)
                .setSizeXxl(sizeXxl)
                .setFilterSize(filterSize)
                .addAllTargetTypes(targetTypes)
                .setFilterType(filterType)
                .build();
    }

    /**
     * Compares all fields in declaration order and returns false at the first difference; sets
     * compare by content through Objects.equals, so two filters whose id sets hold the same
     * entries added in a different order are still equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        MapPokemonFilter newOther;
        boolean equal;
        if (other instanceof MapPokemonFilter && ((newOther = (MapPokemonFilter) other) instanceof MapPokemonFilter)) {
            equal = Objects.equals(this.title, newOther.title);
            if (!equal) return false;

            equal = this.enabled == newOther.enabled;
            if (!equal) {
                return false;
            } else {
                equal = Objects.equals(this.pokemonIdList, newOther.pokemonIdList);
                if (!equal) return false;
                equal = this.filterPokemonId == newOther.filterPokemonId;
                if (!equal) {
                    return false;
                } else {
                    equal = Objects.equals(this.costumeList, newOther.costumeList);
                    if (!equal) return false;
                    equal = this.filterCostumes == newOther.filterCostumes;
                    if (!equal) {
                        return false;
                    } else {
                        equal = this.ivSumMin == newOther.ivSumMin;
                        if (!equal) return false;
                        equal = this.ivSumMax == newOther.ivSumMax;
                        if (!equal) {
                            return false;
                        } else {
                            equal = this.filterIvSum == newOther.filterIvSum;
                            if (!equal) return false;
                            equal = this.levelMin == newOther.levelMin;
                            if (!equal) return false;
                            equal = this.levelMax == newOther.levelMax;
                            if (!equal) return false;
                            equal = this.filterLevel == newOther.filterLevel;
                            if (!equal) return false;
                            equal = this.cpMin == newOther.cpMin;
                            if (!equal) return false;
                            equal = this.cpMax == newOther.cpMax;
                            if (!equal) return false;
                            equal = this.filterCp == newOther.filterCp;
                            if (!equal) return false;
                            equal = this.specificIvAtk == newOther.specificIvAtk;
                            if (!equal) return false;
                            equal = this.specificIvDef == newOther.specificIvDef;
                            if (!equal) return false;
                            equal = this.specificIvSta == newOther.specificIvSta;
                            if (!equal) return false;
                            equal = this.filterSpecificIv == newOther.filterSpecificIv;
                            if (!equal) return false;
                            equal = this.gender == newOther.gender;
                            if (!equal) return false;
                            equal = this.filterGender == newOther.filterGender;
                            if (!equal) return false;
                            equal = this.sizeXxs == newOther.sizeXxs;
                            if (!equal) return false;
                            equal = this.sizeXs == newOther.sizeXs;
                            if (!equal) return false;
                            equal = this.sizeXl == newOther.sizeXl;
                            if (!equal) return false;
                            equal = this.sizeXxl == newOther.sizeXxl;
                            if (!equal) return false;
                            equal = this.filterSize == newOther.filterSize;
                            if (!equal) return false;
                            equal = Objects.equals(this.targetTypes, newOther.targetTypes);
                            if (!equal) return false;
                            equal = this.filterType == newOther.filterType;

                            return equal;
                        }
                    }
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the title hash, then for each later field multiplies by 31 and adds the
        // field (booleans as 1 or 0), covering the same fields equals compares so that equal
        // filters hash alike. For example, with title hash h and enabled true, the second step
        // gives 31*h + 1; int overflow simply wraps.
        int result = this.title.hashCode();
        result = result * 31 + (this.enabled ? 1 : 0);
        result = result * 31 + this.pokemonIdList.hashCode();
        result = result * 31 + (this.filterPokemonId ? 1 : 0);
        result = result * 31 + this.costumeList.hashCode();
        result = result * 31 + (this.filterCostumes ? 1 : 0);
        result = result * 31 + this.ivSumMin;
        result = result * 31 + this.ivSumMax;
        result = result * 31 + (this.filterIvSum ? 1 : 0);
        result = result * 31 + this.levelMin;
        result = result * 31 + this.levelMax;
        result = result * 31 + (this.filterLevel ? 1 : 0);
        result = result * 31 + this.cpMin;
        result = result * 31 + this.cpMax;
        result = result * 31 + (this.filterCp ? 1 : 0);
        result = result * 31 + this.specificIvAtk;
        result = result * 31 + this.specificIvDef;
        result = result * 31 + this.specificIvSta;
        result = result * 31 + (this.filterSpecificIv ? 1 : 0);
        result = result * 31 + this.gender;
        result = result * 31 + (this.filterGender ? 1 : 0);
        result = result * 31 + (this.sizeXxs ? 1 : 0);
        result = result * 31 + (this.sizeXs ? 1 : 0);
        result = result * 31 + (this.sizeXl ? 1 : 0);
        result = result * 31 + (this.sizeXxl ? 1 : 0);
        result = result * 31 + (this.filterSize ? 1 : 0);
        result = result * 31 + this.targetTypes.hashCode();
        result = result * 31 + (this.filterType ? 1 : 0);

        return result;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order; the sets print through their own
        // toString.
        return "MapPokemonFilter(title=" + this.title + ", enabled=" + this.enabled + ", pokemonIdList=" + this.pokemonIdList + ", filterPokemonId=" + this.filterPokemonId + ", costumeList=" + this.costumeList + ", filterCostumes=" + this.filterCostumes + ", ivSumMin=" + this.ivSumMin + ", ivSumMax=" + this.ivSumMax + ", filterIvSum=" + this.filterIvSum + ", levelMin=" + this.levelMin + ", levelMax=" + this.levelMax + ", filterLevel=" + this.filterLevel + ", cpMin=" + this.cpMin + ", cpMax=" + this.cpMax + ", filterCp=" + this.filterCp + ", specificIvAtk=" + this.specificIvAtk + ", specificIvDef=" + this.specificIvDef + ", specificIvSta=" + this.specificIvSta + ", filterSpecificIv=" + this.filterSpecificIv + ", gender=" + this.gender + ", filterGender=" + this.filterGender + ", sizeXxs=" + this.sizeXxs + ", sizeXs=" + this.sizeXs + ", sizeXl=" + this.sizeXl + ", sizeXxl=" + this.sizeXxl + ", filterSize=" + this.filterSize + ", targetTypes=" + this.targetTypes + ", filterType=" + this.filterType + ")";
    }

    /**
     * Decoding constructor: bit k of seen0 marks that the k-th field was present, starting with
     * bit value 1 for title, 2 for enabled and so on up to 134217728 for filterType; a clear bit
     * stores the default instead of the argument. For example, seen0 = 3 keeps title and enabled
     * from the arguments and defaults all the other fields.
     */
    public MapPokemonFilter(int seen0, String title, boolean enabled, Set pokemonIdList, boolean filterPokemonId, Set costumeList, boolean filterCostumes, int ivSumMin, int ivSumMax, boolean filterIvSum, int levelMin, int levelMax, boolean filterLevel, int cpMin, int cpMax, boolean filterCp, int specificIvAtk, int specificIvDef, int specificIvSta, boolean filterSpecificIv, int gender, boolean filterGender, boolean sizeXxs, boolean sizeXs, boolean sizeXl, boolean sizeXxl, boolean filterSize, Set targetTypes, boolean filterType) {
        if ((seen0 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 0, MapPokemonFilterSerializer.INSTANCE.getDescriptor());
        }

        if ((seen0 & 1) == 0) {
            // A missing title becomes "Default Filter" rather than a caller-supplied name.
            this.title = "Default Filter";
        } else {
            this.title = title;
        }

        if ((seen0 & 2) == 0) {
            // A missing enabled decodes as false, while a filter built with the public constructor
            // starts enabled.
            this.enabled = false;
        } else {
            this.enabled = enabled;
        }

        if ((seen0 & 4) == 0) {
            // An absent set becomes a new empty LinkedHashSet, and a present one is stored as
            // passed without copying.
            this.pokemonIdList = new LinkedHashSet<>();
        } else {
            this.pokemonIdList = pokemonIdList;
        }

        if ((seen0 & 8) == 0) {
            this.filterPokemonId = false;
        } else {
            this.filterPokemonId = filterPokemonId;
        }

        if ((seen0 & 16) == 0) {
            this.costumeList = new LinkedHashSet<>();
        } else {
            this.costumeList = costumeList;
        }

        if ((seen0 & 32) == 0) {
            this.filterCostumes = false;
        } else {
            this.filterCostumes = filterCostumes;
        }

        if ((seen0 & 64) == 0) {
            this.ivSumMin = 0;
        } else {
            this.ivSumMin = ivSumMin;
        }

        if ((seen0 & 128) == 0) {
            this.ivSumMax = 45;
        } else {
            this.ivSumMax = ivSumMax;
        }

        if ((seen0 & 256) == 0) {
            this.filterIvSum = false;
        } else {
            this.filterIvSum = filterIvSum;
        }

        if ((seen0 & 512) == 0) {
            // Missing level bounds default to 1 and 35, the same as in the public constructor.
            this.levelMin = 1;
        } else {
            this.levelMin = levelMin;
        }

        if ((seen0 & 1024) == 0) {
            this.levelMax = 35;
        } else {
            this.levelMax = levelMax;
        }

        if ((seen0 & 2048) == 0) {
            this.filterLevel = false;
        } else {
            this.filterLevel = filterLevel;
        }

        if ((seen0 & 4096) == 0) {
            this.cpMin = 1;
        } else {
            this.cpMin = cpMin;
        }

        if ((seen0 & 8192) == 0) {
            this.cpMax = 5000;
        } else {
            this.cpMax = cpMax;
        }

        if ((seen0 & 16384) == 0) {
            this.filterCp = false;
        } else {
            this.filterCp = filterCp;
        }

        if ((seen0 & 32768) == 0) {
            this.specificIvAtk = 15;
        } else {
            this.specificIvAtk = specificIvAtk;
        }

        if ((seen0 & 65536) == 0) {
            this.specificIvDef = 15;
        } else {
            this.specificIvDef = specificIvDef;
        }

        if ((seen0 & 131072) == 0) {
            this.specificIvSta = 15;
        } else {
            this.specificIvSta = specificIvSta;
        }

        if ((seen0 & 262144) == 0) {
            this.filterSpecificIv = false;
        } else {
            this.filterSpecificIv = filterSpecificIv;
        }

        if ((seen0 & 524288) == 0) {
            this.gender = 0;
        } else {
            this.gender = gender;
        }

        if ((seen0 & 1048576) == 0) {
            this.filterGender = false;
        } else {
            this.filterGender = filterGender;
        }

        if ((seen0 & 2097152) == 0) {
            this.sizeXxs = false;
        } else {
            this.sizeXxs = sizeXxs;
        }

        if ((seen0 & 4194304) == 0) {
            this.sizeXs = false;
        } else {
            this.sizeXs = sizeXs;
        }

        if ((seen0 & 8388608) == 0) {
            this.sizeXl = false;
        } else {
            this.sizeXl = sizeXl;
        }

        if ((seen0 & 16777216) == 0) {
            this.sizeXxl = false;
        } else {
            this.sizeXxl = sizeXxl;
        }

        if ((seen0 & 33554432) == 0) {
            this.filterSize = false;
        } else {
            this.filterSize = filterSize;
        }

        if ((seen0 & 67108864) == 0) {
            this.targetTypes = new LinkedHashSet<>();
        } else {
            this.targetTypes = targetTypes;
        }

        if ((seen0 & 134217728) == 0) {
            this.filterType = false;
        } else {
            this.filterType = filterType;
        }

    }
}
