package app.multiselect

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvirex.telmelio.R

/** One row of the multi-select list (row_multi_select_item); the whole row is clickable. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var item: SearchableItem? = null
    val checkBox: CheckBox = view.findViewById(R.id.rowMultiSelectItemCheckBox)
    val titleView: TextView = view.findViewById(R.id.rowMultiSelectItemTextView)
    /**
     * This is the row's root view, so a listener set on it covers taps anywhere on the row.
     */
    val clickView: View = view
}
