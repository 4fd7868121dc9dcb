package app.sorting

import app.models.PoiHotRaid
import app.multiselect.SearchableItem

/**
 * The list orders the code picks by kind: 10 hot raids by score, the hottest first; 4 costumes,
 * 5 types and 6 Pokémon in the pickers by the label shown.
 */
class KeyComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // The arguments are swapped, so the highest score sorts first; any other element type
        // throws ClassCastException.
        10 -> compareValues((b as PoiHotRaid).score, (a as PoiHotRaid).score)
        else -> compareValues((a as SearchableItem).label, (b as SearchableItem).label)
    }
}
