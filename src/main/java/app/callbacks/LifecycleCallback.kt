package app.callbacks

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.listeners2.ActivityClickListener

/**
 * Back press on the filter screens. The spawn filter editors (8, and 9 for PVP) ask before their
 * unsaved edits are dropped; the other screens (5 quests, 10 max battles) save on pause and close.
 */
class LifecycleCallback(private val activity: AppCompatActivity, private val variant: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (variant) {
            8, 9 -> AlertDialog.Builder(activity)
                .setTitle("Discard changes?")
                .setMessage("Your changes to this filter will be lost.")
                .setPositiveButton("Yes", ActivityClickListener(activity, variant - 7))
                .setNegativeButton("No", null)
                .show()
            else -> activity.finish()
        }
    }
}
