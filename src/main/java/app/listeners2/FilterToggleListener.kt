package app.listeners2

import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import app.filters.MapPokemonFilter
import app.filters.PvpMapPokemonFilter
import com.renvirex.telmelio.activities.SpawnsFiltersActivity
import app.filters.q_2.c as configs

/**
 * A CompoundButton OnCheckedChangeListener that handles the enabling/disabling of Pokémon filters.
 * This listener can handle both regular Pokémon filters and PVP filters, depending on the [type] parameter.
 *
 * When a filter is toggled:
 * 1. The activity's enabled filter count is updated.
 * 2. The filter's enabled state is updated in the configuration.
 * 3. The UI elements are updated to reflect the new state.
 * 4. If enabling would exceed the user's filter limit, the toggle is prevented.
 *
 * @property activity The [SpawnsFiltersActivity] instance that this listener is associated with.
 * @property switch The [Switch] that shows the filter's enabled state.
 * @property index The index of the filter in the configuration list.
 * @property textView The [TextView] that is enabled or disabled with the filter.
 * @property type The type of filter, 0 for a regular Pokémon filter, anything else for a PVP filter.
 */
class FilterToggleListener(
    private val activity: SpawnsFiltersActivity,
    private val switch: Switch,
    private val index: Int,
    private val textView: TextView,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Regular and PVP filters share one filterCount and one filterLimit, so the limit caps the
     * total of enabled filters of both kinds.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(type) {
            0 -> { // basic pokemon filter
                var count: Int = activity.filterCount
                var mutated: Boolean = isChecked

                if (mutated) {
                    // Enabling at the limit is refused. With a limit of 5 and 5 enabled, the
                    // switch is set back to off and the count stays 5.
                    if (count >= activity.filterLimit) {
                        Toast.makeText(activity, "Filter limit reached for your subscription tier", Toast.LENGTH_SHORT).show()
                        mutated = false
                    } else {
                        activity.filterCount = ++count
                    }
                } else {
                    // Turning a filter off always frees one slot.
                    activity.filterCount = --count
                }

                // The switch, stored filter and label all take the final state, which differs from
                // isChecked when the limit refused it.
                switch.isChecked = mutated
                // index must be a valid position in mapPokemonFilters, and the cast throws if the
                // entry is not a MapPokemonFilter.
                val filter = configs.snipeMapPokemonFilters.mapPokemonFilters[index] as MapPokemonFilter
                filter.enabled = mutated
                textView.isEnabled = mutated
            }
            else -> { // pvp filter
                var cnt: Int = activity.filterCount
                var state = isChecked

                if (state) {
                    if (cnt >= activity.filterLimit) {
                        Toast.makeText(activity, "Filter limit reached for your subscription tier", Toast.LENGTH_SHORT).show()
                        state = false
                    } else {
                        activity.filterCount = ++cnt
                    }
                } else {
                    activity.filterCount = --cnt
                }

                switch.isChecked = state
                val filter = configs.snipeMapPokemonFilters.pvpMapPokemonFilters[index] as PvpMapPokemonFilter
                filter.enabled = state
                textView.isEnabled = state
            }
        }
    }
}
