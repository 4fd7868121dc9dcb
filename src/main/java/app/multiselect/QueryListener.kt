package app.multiselect

import androidx.appcompat.widget.SearchView

/** Narrows the multi-select list to the rows whose label contains the typed text. */
class QueryListener(private val adapter: MultiSelectAdapter) : SearchView.OnQueryTextListener {
    /**
     * false lets SearchView handle submit, because filtering already runs on each change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        adapter.filter.filter(newText ?: "")
        return true
    }
}
