package app.sorting

import app.multiselect.SearchableItem

/** Order of the pickers' choices (kinds 4 costumes, 5 types, 6 Pokémon): by the label shown. */
class KeyComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues((a as SearchableItem).label, (b as SearchableItem).label)
}
