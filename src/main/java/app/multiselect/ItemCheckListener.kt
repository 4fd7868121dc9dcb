/*
 * Copies a row checkbox toggle into the adapter's selection. The row's item is read from the
 * filtered list at the holder's current position. The first selected item with the same id then
 * gets the new checked state, and nothing changes if no id matches.
 */
package app.multiselect

import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

internal class ItemCheckListener(val adapter: MultiSelectAdapter, val holder: ItemViewHolder, val position: Ref.IntRef) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val items = adapter.filteredItems
        val item = items[holder.adapterPosition]
        val selectItems: List<SearchableItem> = adapter.selection.selectedItems
        val size: Int = selectItems.size
        var i = 0
        while (i < size) {
            val selectItem: SearchableItem = selectItems.get(i)
            if (selectItem.id == item.id) {
                selectItem.checked = isChecked
                break
            } else {
                i++
            }
        }
    }
}
