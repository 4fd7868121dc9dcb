/*
 * Turns comma-separated filter strings into lists of TelmeLioProtobuf filter messages, and maps a
 * level to a multiplier from a fixed table. Both filter builders follow the same path. They apply
 * the mask defaults, null-check, split each argument on commas and drop empty pieces. Then they
 * build one message per remaining piece and return the first argument's messages followed by the
 * second's. Reward pieces are further split on underscores into integer fields, so malformed input
 * ends the build with an exception rather than a skipped entry. The class holds no state and all
 * its methods are static.
 */
package app.crypto;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterBuilder
{
    // Set bits in mask replace the matching argument with its default (empty) value
    public static ArrayList buildQuestFilters(String templates, String rewards, int mask)
    {
        // Bit value 1 is tested before the null check, so a null templates argument is accepted
        // when this bit is set; mask 3 clears both arguments and the result is an empty list.
        if (((mask & 1) != 0)) {
            templates = "";
        }
        if ((mask & 2) != 0) {
            rewards = "";
        }
        // Throws for a null argument whose mask bit is clear; the check comes after the defaults
        // so that substitution can replace a null.
        Intrinsics.checkNotNullParameter(templates, "templates");
        Intrinsics.checkNotNullParameter(rewards, "rewards");
        // Splits at every comma with no limit, so an empty string yields one empty piece and
        // "a,,b" yields a, an empty piece and b; empties are dropped in the loop below.
        Iterable iterable = StringsKt.split(templates, new String[]{","}, false, 0);
        ArrayList list = new ArrayList<>();
        Iterator it = iterable.iterator();
        while (true)
        {
            boolean hasNext = it.hasNext();
            int i = 0;
            if (!hasNext) break;
            Object value = it.next();
            String str = (String) value;
            if (str == null || str.length() == 0)
            {
                i = 1;
            }
            // i is 1 only for a null or empty piece, so 1 ^ i is nonzero exactly for non-empty
            // pieces, which are kept in their original order.
            if ((1 ^ i) != 0) {
                list.add(value);
            }
        }
        // The capacity hint is the filtered list's size, because it is a Collection; 10 is used
        // only for a non-Collection.
        ArrayList list11 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Iterator it1 = ((Collection)list).iterator(); it1.hasNext();)
        {
            String value1 = (String) it1.next();
            // Each template gets its own filter with only the template field set; the text is used
            // as-is, so " a" keeps its leading space.
            list11.add(TelmeLioProtobuf.PokestopQuestFilter.newBuilder()
                    .setTemplate(value1).build());
        }
        // Rewards are split and filtered the same way; isAbsent ends up true for a non-empty
        // piece, so only those reach list1.
        Iterable iterable1 = StringsKt.split(rewards, new String[]{","}, false, 0);
        ArrayList list1 = new ArrayList<>();
        Iterator it2 = iterable1.iterator();
        while (it2.hasNext())
        {
            Object value2 = it2.next();
            String str = (String) value2;
            boolean isAbsent;
            if (str != null)
            {
                isAbsent = str.length() == 0;
                isAbsent = !isAbsent;
            }
            else
            {
                isAbsent = false;
            }
            if (!isAbsent) continue;
            list1.add(value2);
        }
        ArrayList list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list1, 10));
        for (Iterator it3 = ((Collection)list1).iterator(); it3.hasNext();)
        {
            String value3 = (String) it3.next();
            // A reward piece needs at least five underscore-separated integers in the order type,
            // id, form, costume, amount; parts past the fifth are ignored.
            List list3 = StringsKt.split(value3, new String[]{"_"}, false, 0);
            // Fewer than five parts throws IndexOutOfBoundsException and a non-integer part throws
            // NumberFormatException, stopping the whole build; "3_1_0_0_5" gives type 3, id 1,
            // form 0, costume 0, amount 5.
            list2.add(TelmeLioProtobuf.PokestopQuestFilter.newBuilder()
                    .setRewardType(Integer.parseInt((String) list3.get(0)))
                    .setRewardId(Integer.parseInt((String) list3.get(1)))
                    .setRewardForm(Integer.parseInt((String) list3.get(2)))
                    .setRewardCostume(Integer.parseInt((String) list3.get(3)))
                    .setRewardAmount(Integer.parseInt((String) list3.get(4))).build());
        }
        // Template filters come first, then reward filters: templates "a,b" and rewards
        // "3_1_0_0_5" give three messages, a, b, then the reward filter.
        ArrayList list4 = (ArrayList) CollectionsKt.toMutableList(list11);
        list4.addAll(list2);
        return list4;
    }

    /**
     * Same flow and mask rules as buildQuestFilters, but character pieces are parsed as integers
     * and a reward piece carries three fields; characters "4,5" and rewards "1_0_0" yield two
     * character filters followed by one reward filter.
     */
    public static ArrayList buildInvasionFilters(String characters, String rewards, int mask)
    {
        if (((mask & 1) != 0)) {
            characters = "";
        }
        if ((mask & 2) != 0) {
            rewards = "";
        }
        Intrinsics.checkNotNullParameter(characters, "characters");
        Intrinsics.checkNotNullParameter(rewards, "rewards");
        // Splits at every comma with no limit; empty pieces, such as the one from an empty string,
        // are dropped in the loop below.
        Iterable iterable = StringsKt.split(characters, new String[]{","}, false, 0);
        ArrayList list = new ArrayList<>();
        for (Iterator it = iterable.iterator(); it.hasNext();)
        {
            Object value = it.next();
            String str = (String) value;
            boolean isAbsent = (str == null)
                    || (str.length() == 0);
            isAbsent = !isAbsent;
            if (!isAbsent) continue;
            list.add(value);
        }
        ArrayList list11 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Iterator it1 = ((Collection)list).iterator(); it1.hasNext();)
        {
            String value1 = (String) it1.next();
            // Unlike quest templates, each character piece must parse as an int, so an entry such
            // as "x" or " 4" throws NumberFormatException.
            list11.add(TelmeLioProtobuf.IncidentInvasionFilter.newBuilder()
                    .setCharacter(Integer.parseInt(value1)).build());
        }
        Iterable iterable1 = StringsKt.split(rewards, new String[]{","}, false, 0);
        ArrayList list1 = new ArrayList<>();
        Iterator it2 = iterable1.iterator();
        while (it2.hasNext())
        {
            Object value2 = it2.next();
            String str = (String) value2;
            boolean isAbsent;
            if (str != null)
            {
                isAbsent = str.length() == 0;
                isAbsent = !isAbsent;
            }
            else
            {
                isAbsent = false;
            }
            if (!isAbsent) continue;
            list1.add(value2);
        }
        ArrayList list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list1, 10));
        for (Iterator it3 = ((Collection)list1).iterator(); it3.hasNext();)
        {
            String value3 = (String) it3.next();
            // At least three underscore parts are needed, in the order the three setters below
            // take them; "25_0_2" sets 25, 0 and 2, while "25_0" throws IndexOutOfBoundsException.
            List list3 = StringsKt.split(value3, new String[]{"_"}, false, 0);
            list2.add(TelmeLioProtobuf.IncidentInvasionFilter.newBuilder()
                    .setRewardPokedexId(Integer.parseInt((String) list3.get(0)))
                    .setRewardForm(Integer.parseInt((String) list3.get(1)))
                    .setRewardCostume(Integer.parseInt((String) list3.get(2))).build());
        }
        // Character filters come before reward filters in the returned list.
        ArrayList list4 = (ArrayList) CollectionsKt.toMutableList(list11);
        list4.addAll(list2);
        return list4;
    }

    /**
     * Levels 1 to 35 map to fixed values from the table below, and anything above 35 gives 1.0.
     * Zero or a negative level gives 0. Values grow with level; for example, level 10 gives 0.4225
     * and level 30 gives 0.7317.
     */
    public static float getLevelMultiplier(int level)
    {
        // Set by exactly one branch and then returned; the table rises step by step from 0.094 at
        // level 1 to about 0.7616 at level 35, then jumps to 1.0 at level 36.
        float multiplier;
        if (level > 0)
        {
            if (level <= 35) {
                switch (level) {
                    case 1:
                        multiplier = 0.094F;
                        break;
                    case 2:
                        multiplier = 0.16639787F;
                        break;
                    case 3:
                        multiplier = 0.21573247F;
                        break;
                    case 4:
                        multiplier = 0.25572005F;
                        break;
                    case 5:
                        multiplier = 0.29024988F;
                        break;
                    case 6:
                        multiplier = 0.3210876F;
                        break;
                    case 7:
                        multiplier = 0.34921268F;
                        break;
                    case 8:
                        multiplier = 0.3752356F;
                        break;
                    case 9:
                        multiplier = 0.39956728F;
                        break;
                    case 10:
                        multiplier = 0.4225F;
                        break;
                    case 11:
                        multiplier = 0.44310755F;
                        break;
                    case 12:
                        multiplier = 0.4627984F;
                        break;
                    case 13:
                        multiplier = 0.48168495F;
                        break;
                    case 14:
                        multiplier = 0.49985844F;
                        break;
                    case 15:
                        multiplier = 0.51739395F;
                        break;
                    case 16:
                        multiplier = 0.5343543F;
                        break;
                    case 17:
                        multiplier = 0.5507927F;
                        break;
                    case 18:
                        multiplier = 0.5667545F;
                        break;
                    case 19:
                        multiplier = 0.5822789F;
                        break;
                    case 20:
                        multiplier = 0.5974F;
                        break;
                    case 21:
                        multiplier = 0.6121573F;
                        break;
                    case 22:
                        multiplier = 0.6265671F;
                        break;
                    case 23:
                        multiplier = 0.64065295F;
                        break;
                    case 24:
                        multiplier = 0.65443563F;
                        break;
                    case 25:
                        multiplier = 0.667934F;
                        break;
                    case 26:
                        multiplier = 0.6811649F;
                        break;
                    case 27:
                        multiplier = 0.69414365F;
                        break;
                    case 28:
                        multiplier = 0.7068842F;
                        break;
                    case 29:
                        multiplier = 0.7193991F;
                        break;
                    case 30:
                        multiplier = 0.7317F;
                        break;
                    case 31:
                        multiplier = 0.7377695F;
                        break;
                    case 32:
                        multiplier = 0.74378943F;
                        break;
                    case 33:
                        multiplier = 0.74976104F;
                        break;
                    case 34:
                        multiplier = 0.7556855F;
                        break;
                    case 35:
                        multiplier = 0.76156384F;
                        break;
                    default:
                        multiplier = 0.0F;
                        break;
                }
            }
            else
            {
                multiplier = 1.0F;
            }
        }
        else
        {
            multiplier = 0.0F;
        }
        return multiplier;
    }
}
