package app.listeners2

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import app.geofence.GeofencePresets.names as geofencePresetOptions
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.MainActivity
import com.renvirex.telmelio.activities.ProfileActivity
import com.renvirex.telmelio.services.TelmeLioService
import app.filters.q_2.c as configs

/**
 * A onClickListener class that handles various user actions for the main activity.
 *
 * This listener takes in two parameters:
 * - [activity]: The MainActivity instance
 * - [type]: An integer indicating the specific action to be performed (e.g. the start button, the account button etc.)
 *
 * Each action is handled by the [onClick] function, which performs the necessary logic based on the provided [type].
 */
class MainActionClickListener(private val activity: MainActivity, private val type: Int) : View.OnClickListener {
    /**
     * Handles the click event for each action.
     *
     * For [type] 0
     * account click
     *
     * For [type] 1
     * start button click
     *
     * For [type] 2
     * geofence button click
     *
     * For [type] 3
     * target button click
     *
     * For any other [type]
     * reset text button click
     */
    override fun onClick(v: View?) {
        when(type) {
            0 -> { // profile activity
                activity.startActivity(Intent(activity, ProfileActivity::class.java))

                return
            }
            1 -> { // start button
                // The service is stopped only when it is running. The status is refreshed in both
                // cases, so a click while stopped only updates what is shown.
                if (activity.isServiceRunning()) {
                    val intent = Intent(activity, TelmeLioService::class.java)
                    intent.action = activity.getString(R.string.service_telmelio_stop)
                    activity.stopService(intent)
                    activity.updateStatus()

                    return
                }

                activity.updateStatus()

                return
            }
            2 -> { // geofence button
                val options = geofencePresetOptions
                val adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, options)
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("Select an option")
                    .setAdapter(adapter, GeofencePresetDialogListener(activity, 0))
                    .setNegativeButton("Cancel", DialogButtonListener(2)).create().show()

                return
            }
            3 -> { // target
                val builder = AlertDialog.Builder(activity)

                // build the choices
                val radioGroup = RadioGroup(activity).apply {
                    orientation = RadioGroup.VERTICAL
                }
                // add items
                val radioSpawns = RadioButton(activity).apply {
                    text = "Spawns"
                }

                radioGroup.addView(radioSpawns)
                val radioQuests = RadioButton(activity).apply {
                    text = "Quests"
                }

                radioGroup.addView(radioQuests)
                val radioInvasions = RadioButton(activity).apply {
                    text = "Invasions"
                }

                radioGroup.addView(radioInvasions)
                val radioRaids = RadioButton(activity).apply {
                    text = "Raids"
                }

                radioGroup.addView(radioRaids)
                val radioPokestopEncounters = RadioButton(activity).apply {
                    text = "Pok\u00e9stop Encounters"
                }

                radioGroup.addView(radioPokestopEncounters)
                val radioStations = RadioButton(activity).apply {
                    text = "Max Battles"
                }

                radioGroup.addView(radioStations)

                // Padding is in raw pixels, so its size on screen varies with display density.
                radioGroup.setPadding(48, 32, 48, 0)

                // apply
                builder.setView(radioGroup)

                // set to value found in config
                radioGroup.check(
                    when(configs.globalConfigs.telmelioTarget) {
                        1 -> radioSpawns.id
                        2 -> radioQuests.id
                        3 -> radioInvasions.id
                        4 -> radioRaids.id
                        5 -> radioPokestopEncounters.id
                        6 -> radioStations.id
                        else -> radioSpawns.id
                    }
                )

                builder.setTitle("Choose a target")
                // The choice is saved only on OK. Dismissing the dialog any other way leaves the
                // stored target unchanged.
                builder.setPositiveButton("OK", TargetSelectionListener(radioSpawns, radioQuests, radioInvasions, radioRaids, radioPokestopEncounters, radioStations, activity))
                builder.create().show()

                return
            }
            else -> { // reset text
                val dialogBuilder = AlertDialog.Builder(activity)
                dialogBuilder.setTitle("Confirm Reset")
                dialogBuilder.setMessage("Are you sure you want to reset to the default text?")

                // The reset confirmation reuses GeofencePresetDialogListener with type 1.
                dialogBuilder.setPositiveButton("Yes", GeofencePresetDialogListener(activity, 1))
                dialogBuilder.setNegativeButton("No", DialogButtonListener(3))

                dialogBuilder.show()

                return
            }
        }
    }
}
