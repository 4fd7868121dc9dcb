/*
 * One listener class serves every button of the spawn filter edit screen, and the actionType given
 * at construction picks the action. Actions 1 and 4, and any other value, open a searchable list
 * over the type, pokemon or costume choices, sorted with a ChainedComparator. The pick goes to a
 * SpawnsFilterResultListener tagged 0, 1 or 2. Action 0 edits the title in a text dialog. Action 2
 * copies every control into the stored filter at filterIndex and closes the screen, and action 3
 * closes it without saving.
 */
package app.listeners2

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.drawing.CallbackHelper
import app.sorting.KeyComparator
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.SpawnsFiltersEditActivity

class SpawnsFiltersClickListener constructor(
    private val activity: SpawnsFiltersEditActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // The EditText starts with the current title. OK hands it to FilterClickListener
                // with code 1, and Cancel only dismisses the dialog.
                EditText(activity).apply {
                    setText(activity.titleView.text)

                    // Captured because inside the Builder's apply block, this refers to the
                    // builder, not to the EditText.
                    val titleEdit = this
                    AlertDialog.Builder(activity).apply {
                        setTitle("Enter Text")
                        setView(titleEdit)
                        setPositiveButton("OK", FilterClickListener(1, titleEdit, activity))
                        setNegativeButton("Cancel", null)
                    }.create().show()
                }
            }
            1 -> {
                CallbackHelper.showSearchableListDialog(
                    activity,
                    "Select types",
                    ArrayList(activity.typeChoices.sortedWith(ChainedComparator(KeyComparator(5), 1))),
                    SpawnsFilterResultListener(activity, 0)
                )
            }
            2 -> {
                // Overwrites the stored filter in place. filterIndex must be a valid index into
                // mapPokemonFilters, or this throws.
                app.filters.q_2.c.snipeMapPokemonFilters.mapPokemonFilters[activity.filterIndex].apply {
                    title = activity.titleView.text.toString()
                    filterPokemonId = activity.pokemonCheck.isChecked
                    // toMutableSet copies the selection, so later edits to selectedPokemonIds on
                    // the screen do not reach the saved filter.
                    pokemonIdList = activity.selectedPokemonIds.toMutableSet()
                    filterCostumes = activity.costumeCheck.isChecked
                    costumeList = activity.selectedCostumes.toMutableSet()
                    filterGender = activity.genderCheck.isChecked
                    // Male maps to 1, female to 2 and genderless to 3. Anything else, including no
                    // selection (-1), maps to 0.
                    gender = when (activity.genderRadioGroup.checkedRadioButtonId) {
                        R.id.spawnsFiltersEditGenderMaleRadioButton -> 1
                        R.id.spawnsFiltersEditGenderFemaleRadioButton -> 2
                        R.id.spawnsFiltersEditGenderGenderlessRadioButton -> 3
                        else -> 0
                    }
                    filterIvSum = activity.ivPercentageCheck.isChecked
                    ivSumMin = activity.ivPercentageMinSpinner.selectedItemPosition
                    ivSumMax = activity.ivPercentageMaxSpinner.selectedItemPosition
                    filterLevel = activity.levelCheck.isChecked
                    // Levels are stored one-based: spinner position 0 saves level 1, and position
                    // 4 saves level 5.
                    levelMin = activity.levelMinSpinner.selectedItemPosition + 1
                    levelMax = activity.levelMaxSpinner.selectedItemPosition + 1
                    filterCp = activity.combatPointsCheck.isChecked
                    // Empty or non-numeric text keeps the stored value, so the save goes on to
                    // finish().
                    cpMin = activity.combatPointsMinEdit.text.toString().toIntOrNull() ?: cpMin
                    cpMax = activity.combatPointsMaxEdit.text.toString().toIntOrNull() ?: cpMax
                    filterSpecificIv = activity.specificIvCheck.isChecked
                    specificIvAtk = activity.specificIvAtkSpinner.selectedItemPosition
                    specificIvDef = activity.specificIvDefSpinner.selectedItemPosition
                    specificIvSta = activity.specificIvStaSpinner.selectedItemPosition
                    filterSize = activity.sizeCheck.isChecked
                    sizeXxs = activity.sizeXxsCheck.isChecked
                    sizeXs = activity.sizeXsCheck.isChecked
                    sizeXl = activity.sizeXlCheck.isChecked
                    sizeXxl = activity.sizeXxlCheck.isChecked
                    filterType = activity.typeCheck.isChecked
                    targetTypes = activity.selectedTypes.toMutableSet()
                }
                // The screen closes only after every field has been written.
                activity.finish()
            }
            3 -> {
                // Closes without touching the stored filter, so any edits are discarded.
                activity.finish()
            }
            4 -> {
                CallbackHelper.showSearchableListDialog(
                    activity,
                    "Select Items",
                    ArrayList(activity.pokemonChoices.sortedWith(ChainedComparator(KeyComparator(6), 2))),
                    SpawnsFilterResultListener(activity, 1)
                )
            }
            else -> {
                CallbackHelper.showSearchableListDialog(
                    activity,
                    "Select Items",
                    ArrayList(activity.costumeChoices.sortedWith(ChainedComparator(KeyComparator(4), 0))),
                    SpawnsFilterResultListener(activity, 2)
                )
            }
        }
    }
}
