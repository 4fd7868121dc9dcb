package app.listeners2

import android.view.View
import app.multiselect.ItemViewHolder

/** A tap anywhere on a multi-select row (kind 5) ticks or unticks the row's box. */
class RowClickListener(private val holder: ItemViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // toggle fires the box's change listener, so a row tap and a box tap act alike.
        holder.checkBox.toggle()
    }
}
