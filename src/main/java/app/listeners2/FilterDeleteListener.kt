/*
 * Deletes the filter at index from a filter list in configs once a dialog button is pressed, then
 * has the activity redraw its filters.
 */
package app.listeners2

import android.content.DialogInterface
import com.renvirex.telmelio.activities.SpawnsFiltersActivity
import app.filters.q_2.c as configs

class FilterDeleteListener(
    private val index: Int,
    private val type: Int,
    private val activity: SpawnsFiltersActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type) {
            // Type 0 picks the PVP list, any other type the regular list.
            0 -> {
                // remove from config
                configs.snipeMapPokemonFilters.pvpMapPokemonFilters.removeAt(index)

                activity.refreshFilters()
            }
            else -> {
                // remove from config
                configs.snipeMapPokemonFilters.mapPokemonFilters.removeAt(index)

                // refresh the list again
                activity.refreshFilters()
            }
        }
    }
}
