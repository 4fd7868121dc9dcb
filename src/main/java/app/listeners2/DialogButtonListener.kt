package app.listeners2

import android.content.DialogInterface

/** The "Cancel" and "No" buttons of the app's dialogs: they only close the dialog. */
class DialogButtonListener(val variant: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismissing is the whole action, whichever button was pressed.
        dialog.dismiss()
    }
}
