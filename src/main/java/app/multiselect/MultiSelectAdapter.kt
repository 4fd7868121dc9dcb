/*
 * Shows searchable items as checkbox rows in a RecyclerView. Rows come from filteredItems, which a
 * SearchResultFilter built on this adapter works on, while items keeps the full list. Each bind
 * writes the item's label and checked state. It then attaches a listener that copies later toggles
 * into the selection, and a click handler for the row.
 */
package app.multiselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.RowClickListener
import app.search.SearchResultFilter
import com.renvirex.telmelio.R
import kotlin.jvm.internal.Ref

class MultiSelectAdapter(context: Context,
                         val items: ArrayList<SearchableItem>,
                         filteredItems: ArrayList<SearchableItem>,
                         selection: ItemFilter) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    val hideCheckBox: Boolean = false // hides the selection checkboxes
    var filteredItems: List<SearchableItem>

    val selection: ItemFilter = selection


    init {
        this.filteredItems = filteredItems
    }

    override fun getFilter(): Filter {
        return SearchResultFilter(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multi_select_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ItemViewHolder
        // This reads by adapterPosition rather than the position argument, so the item matches
        // where the holder currently sits.
        holder.item = filteredItems[holder.adapterPosition]

        val checkBox: CheckBox = holder.checkBox
        // Detaching first means the isChecked assignment below cannot fire the previous listener
        // and write into the selection.
        checkBox.setOnCheckedChangeListener(null)

        holder.titleView.text = holder.item!!.label
        checkBox.isChecked = holder.item!!.checked

        if (hideCheckBox) {
            checkBox.visibility = View.GONE
        }
        else {
            checkBox.visibility = View.VISIBLE
        }

        // index of the bound item in the unfiltered list
        val itemIndex = Ref.IntRef()
        // This is a linear search by id. For example, a row whose id sits at index 3 of items
        // stores 3. If the id is absent, itemIndex keeps its default of 0.
        var i = 0
        val size = items.size
        while (i < size) {
            val find = items.get(i)
            if (find.id == holder.item!!.id) {
                itemIndex.element = i
                break
            } else {
                i++
            }
        }


        val listener =  ItemCheckListener(this, holder, itemIndex)
        checkBox.setOnCheckedChangeListener(listener)

        val click = RowClickListener(holder, 5)
        holder.clickView.setOnClickListener(click)
    }
}
