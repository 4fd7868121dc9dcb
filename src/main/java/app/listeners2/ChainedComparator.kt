/*
 * Sorts SearchableItem lists. The wrapped KeyComparator decides first. Only when it returns 0 does
 * the mode choose how the two item ids are compared, so items it ranks equal still get a fixed
 * order.
 */
package app.listeners2

import app.filters.CostumeKey
import app.filters.FilterPokemonFormId as PokemonId
import app.multiselect.SearchableItem
import app.sorting.KeyComparator

class ChainedComparator constructor(
        private val delegate: KeyComparator,
        private val mode: Int
) : Comparator<Any?> {
    // Ties of the delegate are broken by the item key, read as the mode selects
    override fun compare(x: Any?, y: Any?): Int {
        return delegate.compare(x, y).let { result ->
            when (mode) {
                // Mode 1 reads both ids as Int, so ids must be numeric, and ids 9 and 10 order by
                // value.
                1 -> if (result == 0) compareValues((x as SearchableItem).id.toInt(), (y as SearchableItem).id.toInt()) else result
                2, 4 -> if (result == 0) compareValues(PokemonId((x as SearchableItem).id), PokemonId((y as SearchableItem).id)) else result
                // Modes 0 and 3 compare the ids with their own natural ordering.
                0, 3 -> if (result == 0) compareValues((x as SearchableItem).id, (y as SearchableItem).id) else result
                else -> if (result == 0) compareValues(CostumeKey((x as SearchableItem).id), CostumeKey((y as SearchableItem).id)) else result
            }
        }
    }
}
