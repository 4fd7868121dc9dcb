/*
 * Filter serving one of two adapters, chosen by constructor: a CursorAdapter whose query yields a
 * suggestions Cursor, or a MultiSelectAdapter filtered by label substring. Filter runs
 * performFiltering off the main thread, and publishResults then hands the result to the adapter.
 * In cursor mode it swaps in the new cursor; in list mode it stores the filtered list and
 * notifies. mode and target are fixed at construction, so every cast in the branches matches the
 * constructor that was used.
 */
package app.search

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter
import androidx.cursoradapter.widget.CursorAdapter
import app.multiselect.MultiSelectAdapter
import app.multiselect.SearchableItem
import java.util.Locale

class SearchResultFilter : Filter {
    // 0: cursor suggestions, 1: multi-select list
    @JvmField
    val mode: Int

    @JvmField
    val target: Any?

    constructor(cursorAdapter: CursorAdapter?) : super() {
        mode = 0
        target = cursorAdapter
    }

    constructor(adapter: MultiSelectAdapter?) : super() {
        mode = 1
        target = adapter
    }

    /**
     * In cursor mode the adapter turns the selected row into its text, while list mode uses the
     * default Filter conversion.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence? {
        return when (mode) {
            0 -> {
                val cursorSuggestions = target as CursorAdapter
                val cursor = resultValue as Cursor?
                cursorSuggestions.convertToString(cursor)
            }
            else -> {
                super.convertResultToString(resultValue)
            }
        }
    }

    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        return when (mode) {
            0 -> {
                val cursorSuggestions = target as CursorAdapter
                // A null constraint becomes an empty query string rather than failing.
                val query: String = if (constraint == null) "" else constraint.toString()
                var cursor: Cursor? = null
                    try {
                        cursor = cursorSuggestions.runQueryOnBackgroundThread(query)
                        if (cursor != null) {
                            // Ensure the cursor is populated before returning.
                            cursor.getCount()
                        }
                    } catch (e: RuntimeException) {
                        // A throwing query is logged and treated as no result, so publishResults
                        // leaves the adapter's current cursor in place.
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                        cursor = null
                    }
                val results = Filter.FilterResults()
                if (cursor != null) {
                    results.values = cursor
                    results.count = cursor.getCount()
                } else {
                    results.values = null
                    results.count = 0
                }
                results
            }
            else -> {
                // List mode needs a non-null constraint. An empty string returns the full item
                // list unfiltered.
                val query = constraint!!.toString()
                val adapter = target as MultiSelectAdapter
                val filteredItems: List<SearchableItem> = if (query.isEmpty()) {
                    adapter.items
                } else {
                    val items = ArrayList<SearchableItem>()
                    for (searchableItem in adapter.items) {
                        // The match is a case-insensitive substring test in the default locale;
                        // for example, the query "BIRD" matches the label "Bluebird".
                        if (searchableItem.label.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                            items.add(searchableItem)
                        }
                    }
                    items
                }
                // filteredItems is set here on the background thread and again in publishResults.
                // count is left unset in this mode.
                adapter.filteredItems = filteredItems
                val filterResults = Filter.FilterResults()
                filterResults.values = adapter.filteredItems
                filterResults
            }
        }
    }

    override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults) {
        when (mode) {
            0 -> {
                val cursorSuggestions = target as CursorAdapter
                val old: Cursor? = cursorSuggestions.cursor
                val values = results.values
                // The cursor is swapped only when a new non-null one arrives, and changeCursor
                // also closes the old cursor.
                if (values != null && values !== old) {
                    cursorSuggestions.changeCursor(values as Cursor)
                }
            }
            else -> {
                val adapter = target as MultiSelectAdapter
                // This unchecked cast relies on performFiltering having stored the list in values.
                adapter.filteredItems = results.values as List<SearchableItem>
                adapter.notifyDataSetChanged()
            }
        }
    }
}
