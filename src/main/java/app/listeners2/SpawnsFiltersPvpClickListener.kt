/*
 * Handles the buttons of the PVP spawn-filter edit screen, and the constructor's action code picks
 * the behavior. Code 1 closes without saving, 0 opens a title dialog, 2 and 3 open searchable
 * pickers, and 4 appends an IV set built from the three spinners. Any other code copies the
 * screen's state into the filter at the activity's index and closes. The activity holds all edited
 * state, so each click reads it at that moment.
 */
package app.listeners2

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.drawing.CallbackHelper
import app.filters.IVSet
import app.filters.PvpMapPokemonFilter
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.SpawnsFiltersPVPEditActivity
import app.filters.q_2

class SpawnsFiltersPvpClickListener(
    private val activity: SpawnsFiltersPVPEditActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                activity.finish()
            }
            0 -> {
                // The dialog starts with the current title, the OK handler gets this EditText, and
                // Cancel only dismisses.
                val input = EditText(activity)
                input.setText(activity.titleText.text)
                AlertDialog.Builder(activity).apply {
                    setTitle("Enter Text")
                    setView(input)
                    setPositiveButton("OK", FilterClickListener(2, input, activity))
                    setNegativeButton("Cancel", null)
                }.create().show()
            }
            2 -> {
                // Each time, the options are sorted by label into a new ArrayList, so the
                // activity's own list order stays unchanged. Apart from the option list, the
                // second SelectionCallback argument (0 here, 1 for costumes) is the only
                // difference between the two pickers.
                CallbackHelper.showSearchableListDialog(
                    activity,
                    "Select Items",
                    ArrayList(activity.pokemonOptions.sortedBy { it.label }),
                    SelectionCallback(activity, 0)
                )
            }
            3 -> {
                CallbackHelper.showSearchableListDialog(
                    activity,
                    "Select Items",
                    ArrayList(activity.costumeOptions.sortedBy { it.label }),
                    SelectionCallback(activity, 1)
                )
            }
            4 -> {// Handle add specific IV set
                // The spinners must hold Int items, because selectedItem is cast directly and any
                // other type throws ClassCastException.
                val attack = activity.specificIvAtkSpinner.selectedItem as Int
                val defense = activity.specificIvDefSpinner.selectedItem as Int
                val stamina = activity.specificIvStaSpinner.selectedItem as Int

                val newIvSet = IVSet(attack, defense, stamina)
                activity.specificIvSets.add(newIvSet)
                activity.refreshSpecificIvList()
            }
            else -> {
                val config = q_2.c
                // filterIndex must be a valid position in the PVP filter list, and that entry must
                // be a PvpMapPokemonFilter. The filter is edited in place.
                val filter = config.snipeMapPokemonFilters.pvpMapPokemonFilters[activity.filterIndex] as PvpMapPokemonFilter
                filter.title = activity.titleText.text.toString()
                // toMutableSet() copies the selections, so later edits in the activity don't reach the
                // saved filter.
                filter.pokemonIdList = activity.selectedPokemonIds.toMutableSet()
                filter.filterCostumes = activity.costumeCheck.isChecked
                filter.costumeList = activity.selectedCostumes.toMutableSet()
                filter.filterGender = activity.genderCheck.isChecked
                // No selection or an unknown radio id maps to 0, so a female selection stores 2
                // and nothing checked stores 0.
                filter.gender = when (activity.genderRadioGroup.checkedRadioButtonId) {
                    R.id.spawnsFiltersPVPEditGenderMaleRadioButton -> 1
                    R.id.spawnsFiltersPVPEditGenderFemaleRadioButton -> 2
                    R.id.spawnsFiltersPVPEditGenderGenderlessRadioButton -> 3
                    else -> 0
                }
                // The codes skip 3: great is 1, ultra is 2 and little is 4. No selection falls
                // back to 1, the same as great.
                filter.pvpLeague = when (activity.leagueRadioGroup.checkedRadioButtonId) {
                    R.id.spawnsFiltersPVPEditLeagueGreatRadioButton -> 1
                    R.id.spawnsFiltersPVPEditLeagueUltraRadioButton -> 2
                    R.id.spawnsFiltersPVPEditLeagueLittleRadioButton -> 4
                    else -> 1
                }
                filter.filterRank = activity.rankCheck.isChecked
                // Spinner positions start at 0 while ranks start at 1, so the first entry stores
                // minRank 1.
                filter.minRank = activity.rankMinSpinner.selectedItemPosition + 1
                filter.filterSpecificIv = activity.specificIvCheck.isChecked
                filter.specificIvSet = activity.specificIvSets
                filter.filterSize = activity.sizeCheck.isChecked
                filter.sizeXxs = activity.sizeXxsCheckBox.isChecked
                filter.sizeXs = activity.sizeXsCheckBox.isChecked
                filter.sizeXl = activity.sizeXlCheckBox.isChecked
                filter.sizeXxl = activity.sizeXxlCheckBox.isChecked
                activity.finish()
            }
        }
    }
}
