package app.listeners2

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.filters.MapPokemonFilter
import app.filters.PvpMapPokemonFilter
import app.state.AppState
import com.renvirex.telmelio.activities.SpawnsFiltersActivity
import app.filters.q_2.c as configs

/**
 * A OnClickListener that handles clicks for various MapPokemonFilter related actions
 * This listener handles several different button actions:
 *  - Adding new basic Pokemon filters
 *  - Adding new PVP filters (requires a Bronze subscription)
 *  - Asking how duplicate names are handled before importing filters
 *  - Picking a document to export the filters to
 *
 * @property activity The SpawnsFiltersActivity instance this listener is attached to
 * @property type The action to perform: 0 adds a filter, 1 adds a PVP filter, 2 imports, anything else exports
 */
class SpawnsFilterActionListener(
    private val activity: SpawnsFiltersActivity,
    private val type: Int
) : View.OnClickListener {
    /**
     * Handles click events based on the button type.
     *
     * @param v The View that was clicked
     */
    override fun onClick(v: View?) {
        // Every branch returns, so only a type other than 0, 1 or 2 reaches the export code below.
        when(type) {
            0 -> {
                // A locked list ignores the click silently, with no message shown.
                if (activity.locked) return

                // basic pokemon filtering
                fun applySpawn(name: String) {
                    configs.snipeMapPokemonFilters.mapPokemonFilters.add(
                        MapPokemonFilter(name)
                    )

                    activity.refreshFilters()
                }

                val names = activity.names
                val baseName = activity.baseName
                // Suffixes count from 0 and the first free one is taken: with "Spawn" and "Spawn
                // 0" already used, the new filter is "Spawn 1".
                if (names.containsKey(baseName)) {
                    var count = 0
                    while (names.containsKey("$baseName $count")) {
                        count++
                    }

                    applySpawn("$baseName $count")
                } else {
                    applySpawn(baseName)
                }

                return
            }
            1 -> { // pvp filter
                // The tier check comes before the lock check, so a user below Bronze sees the
                // message even when the PVP list is locked.
                if (!AppState.user.tier.isBronzeOrAbove()) {
                    Toast.makeText(activity, "A Bronze subscription is required to add PVP filters", Toast.LENGTH_SHORT).show()

                    return
                }

                if (activity.pvpLocked) return

                fun applyPvp(name: String) {
                    configs.snipeMapPokemonFilters.pvpMapPokemonFilters.add(
                        PvpMapPokemonFilter(name)
                    )

                    activity.refreshFilters()
                }

                val names = activity.pvpNames
                val baseName = activity.pvpBaseName
                // Same naming rule as basic filters, checked only against the PVP names.
                if (names.containsKey(baseName)) {
                    var count = 0
                    while (names.containsKey("$baseName $count")) {
                        count++
                    }

                    applyPvp("$baseName $count")
                } else {
                    applyPvp(baseName)
                }

                return
            }
            2 -> { // import button
                val dialogBuilder = AlertDialog.Builder(activity)
                dialogBuilder.setTitle("Overwrite Duplicate Filters")
                dialogBuilder.setMessage("" +
                        "Some imported filters may have names that match existing ones. " +
                        "Would you like to overwrite them or keep the current ones?")

                // StorageDialogListener gets 0 for overwrite and 1 for keep. Nothing is imported
                // until one of them is chosen.
                dialogBuilder.setPositiveButton("Overwrite", StorageDialogListener(activity, 0))
                dialogBuilder.setNegativeButton("Keep", StorageDialogListener(activity, 1))

                dialogBuilder.setCancelable(false) // Prevent the dialog from being closed

                dialogBuilder.create().show()

                return
            }
        }

        // export button
        val uri = Uri.fromFile(Environment.getExternalStorageDirectory())
        // The user picks where the file is written. The result comes back to the activity under
        // exportRequestCode.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/json"
            putExtra(Intent.EXTRA_TITLE, "spawn_filters.json")
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        }

        activity.startActivityForResult(intent, activity.exportRequestCode)
    }
}
