/*
 * On the dialog's OK press, stores the target number of whichever radio button is checked in
 * configs and refreshes the activity's target text.
 */
package app.listeners2

import android.content.DialogInterface
import android.widget.RadioButton
import com.renvirex.telmelio.activities.MainActivity
import app.filters.q_2.c as configs

class TargetSelectionListener(
    private val radioSpawns: RadioButton,
    private val radioQuests: RadioButton,
    private val radioInvasions: RadioButton,
    private val radioRaids: RadioButton,
    private val radioPokestopEncounters: RadioButton,
    private val radioStations: RadioButton,
    private val activity: MainActivity
) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int){
        configs.globalConfigs.apply {
            // Buttons are tested in order, so the first checked one wins; with none checked the
            // target falls back to 1, the same number as spawns.
            telmelioTarget = when {
                radioSpawns.isChecked -> 1
                radioQuests.isChecked -> 2
                radioInvasions.isChecked -> 3
                radioRaids.isChecked -> 4
                radioPokestopEncounters.isChecked -> 5
                radioStations.isChecked -> 6
                else -> 1
            }
        }

        activity.updateTargetText()
    }



}
