/*
 * Receives the finished selection from a multi-select dialog and stores it on the spawn filter
 * editing screen. The variant picks the target: 0 stores type ids, 1 stores FilterPokemonFormId
 * values, and any other value stores costume ids. Each branch converts the selected items' string
 * ids, replaces the activity's set as a whole, and sets the matching label to the count. The label
 * widgets must already be initialized on the activity.
 */
package app.listeners2;

import android.util.Log;
import android.widget.TextView;

import com.renvirex.telmelio.activities.SpawnsFiltersEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.filters.FilterPokemonFormId;
import app.multiselect.SearchableItem;
import app.multiselect.SelectionListener;

public final class SpawnsFilterResultListener implements SelectionListener {
    /**
     * Values other than 0 and 1, including negative ones, take the costume branch.
     */
    public final int variant;
    public final SpawnsFiltersEditActivity activity;

    public SpawnsFilterResultListener(SpawnsFiltersEditActivity spawnsFiltersEditActivity, int i) {
        this.variant = i;
        this.activity = spawnsFiltersEditActivity;
    }

    /**
     * items is the complete new selection, not a change, so the previous set is discarded rather
     * than merged.
     */
    @Override
    public final void onSelectionComplete(ArrayList items) {
        SpawnsFiltersEditActivity spawnsFiltersEditActivity = this.activity;
        switch (this.variant) {
            case 0:
                // Every selection writes the whole item list to the log at error level under the
                // tag "data".
                Log.e("data", items.toString());
                // collectionSizeOrDefault returns the size of a collection, so the list is
                // presized to the item count.
                ArrayList typeIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator typeIterator = items.iterator();
                while (typeIterator.hasNext()) {
                    // Each id must be a decimal integer string; Integer.parseInt throws
                    // NumberFormatException otherwise, and selectedTypes is then left unchanged.
                    typeIds.add(Integer.valueOf(Integer.parseInt(((SearchableItem) typeIterator.next()).id)));
                }
                // Converting to a set drops repeated ids. Example: ids "3", "3", "12" become {3,
                // 12} and the label reads "Selected: 2"; an empty list gives "Selected: 0".
                spawnsFiltersEditActivity.selectedTypes = CollectionsKt.toSet(typeIds);
                TextView typeSelectedText = spawnsFiltersEditActivity.typeSelectedText;
                if (typeSelectedText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditTypeSelectedText");
                    throw null;
                }
                StringBuilder typeBuilder = new StringBuilder("Selected: ");
                Set selectedTypes = spawnsFiltersEditActivity.selectedTypes;
                // The set was just assigned from toSet, which never returns null, so this branch
                // always sets the label.
                if (selectedTypes != null) {
                    typeSelectedText.setText(typeBuilder.append(selectedTypes.size()).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedTypes");
                    throw null;
                }
            case 1:
                Log.e("data", items.toString());
                ArrayList pokemonIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator pokemonIterator = items.iterator();
                while (pokemonIterator.hasNext()) {
                    // Ids are kept as strings wrapped in FilterPokemonFormId with no parsing, so
                    // this branch accepts ids that are not numeric.
                    pokemonIds.add(new FilterPokemonFormId(((SearchableItem) pokemonIterator.next()).id));
                }
                spawnsFiltersEditActivity.selectedPokemonIds = CollectionsKt.toSet(pokemonIds);
                TextView pokemonSelectedText = spawnsFiltersEditActivity.pokemonSelectedText;
                if (pokemonSelectedText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditPokemonSelectedText");
                    throw null;
                }
                StringBuilder pokemonBuilder = new StringBuilder("Selected: ");
                Set selectedPokemonIds = spawnsFiltersEditActivity.selectedPokemonIds;
                if (selectedPokemonIds != null) {
                    // The count is the size of the set; whether equal ids collapse depends on
                    // FilterPokemonFormId's equality.
                    pokemonSelectedText.setText(pokemonBuilder.append(selectedPokemonIds.size()).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedPokemonIds");
                    throw null;
                }
            default:
                Log.e("data", items.toString());
                ArrayList costumeIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator costumeIterator = items.iterator();
                while (costumeIterator.hasNext()) {
                    // Same parsing rule as for types: a non-numeric id throws before
                    // selectedCostumes is replaced.
                    costumeIds.add(Integer.valueOf(Integer.parseInt(((SearchableItem) costumeIterator.next()).id)));
                }
                spawnsFiltersEditActivity.selectedCostumes = CollectionsKt.toSet(costumeIds);
                TextView costumeSelectedText = spawnsFiltersEditActivity.costumeSelectedText;
                if (costumeSelectedText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditCostumeSelectedText");
                    throw null;
                }
                StringBuilder costumeBuilder = new StringBuilder("Selected: ");
                Set selectedCostumes = spawnsFiltersEditActivity.selectedCostumes;
                if (selectedCostumes != null) {
                    // Same label format as the other branches: "Selected: " followed by the number
                    // of distinct costume ids.
                    costumeSelectedText.setText(costumeBuilder.append(selectedCostumes.size()).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedCostumes");
                    throw null;
                }
        }
    }
}
