package app.listeners2

import android.content.DialogInterface

/** The "No"/"Cancel" button of the app's confirm dialogs (kinds 1 to 5): closes the dialog, nothing else. */
class DialogButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
