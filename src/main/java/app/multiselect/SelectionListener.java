package app.multiselect;

import java.util.ArrayList;

/** Gets the ticked items when the searchable multi-select is closed with Done. */
public interface SelectionListener {
    void onSelectionComplete(ArrayList<SearchableItem> selected);
}
