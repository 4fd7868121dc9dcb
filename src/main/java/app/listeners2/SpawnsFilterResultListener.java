package app.listeners2;

import android.util.Log;
import android.widget.TextView;

import com.renvirex.telmelio.activities.SpawnsFiltersEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.checks.NullChecks;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.filters.PokemonId;
import app.multiselect.SearchableItem;
import app.multiselect.SelectionListener;

/**
 * Receives the multi-select result for one filter: variant 0 types, 1 pokemon, any other costumes.
 * It stores the ids as a set on the activity and shows the count.
 */
public final class SpawnsFilterResultListener implements SelectionListener {
    public final int variant;
    public final SpawnsFiltersEditActivity activity;

    public SpawnsFilterResultListener(SpawnsFiltersEditActivity spawnsFiltersEditActivity, int i) {
        this.variant = i;
        this.activity = spawnsFiltersEditActivity;
    }

    /**
     * The activity's selection field is replaced only after every item converts. A failure
     * mid-list leaves the previous selection in place.
     */
    @Override
    public final void onSelectionChanged(ArrayList items) {
        SpawnsFiltersEditActivity spawnsFiltersEditActivity = this.activity;
        switch (this.variant) {
            case 0:
                Log.e("data", items.toString());
                ArrayList typeIds = new ArrayList(CollectionUtils.sizeOrDefault(items, 10));
                Iterator typeIterator = items.iterator();
                while (typeIterator.hasNext()) {
                    // Type ids must parse as integers. A non-numeric id throws
                    // NumberFormatException.
                    typeIds.add(Integer.valueOf(Integer.parseInt(((SearchableItem) typeIterator.next()).id)));
                }
                // Integer ids in a set collapse duplicates, so the label counts distinct types.
                spawnsFiltersEditActivity.selectedTypes = ListUtils.toSet(typeIds);
                TextView typeSelectedText = spawnsFiltersEditActivity.typeSelectedText;
                if (typeSelectedText == null) {
                    NullChecks.throwUninitialized("spawnsFiltersEditTypeSelectedText");
                    throw null;
                }
                StringBuilder typeBuilder = new StringBuilder("Selected: ");
                Set selectedTypes = spawnsFiltersEditActivity.selectedTypes;
                if (selectedTypes != null) {
                    // For three distinct ids the label reads "Selected: 3". An empty result shows
                    // "Selected: 0".
                    typeSelectedText.setText(typeBuilder.append(selectedTypes.size()).toString());
                    return;
                } else {
                    NullChecks.throwUninitialized("selectedTypes");
                    throw null;
                }
            case 1:
                Log.e("data", items.toString());
                ArrayList pokemonIds = new ArrayList(CollectionUtils.sizeOrDefault(items, 10));
                Iterator pokemonIterator = items.iterator();
                while (pokemonIterator.hasNext()) {
                    // Pokemon ids are passed to PokemonId as they arrive and are not parsed here.
                    pokemonIds.add(new PokemonId(((SearchableItem) pokemonIterator.next()).id));
                }
                spawnsFiltersEditActivity.selectedPokemonIds = ListUtils.toSet(pokemonIds);
                TextView pokemonSelectedText = spawnsFiltersEditActivity.pokemonSelectedText;
                if (pokemonSelectedText == null) {
                    NullChecks.throwUninitialized("spawnsFiltersEditPokemonSelectedText");
                    throw null;
                }
                StringBuilder pokemonBuilder = new StringBuilder("Selected: ");
                Set selectedPokemonIds = spawnsFiltersEditActivity.selectedPokemonIds;
                if (selectedPokemonIds != null) {
                    pokemonSelectedText.setText(pokemonBuilder.append(selectedPokemonIds.size()).toString());
                    return;
                } else {
                    NullChecks.throwUninitialized("selectedPokemonIds");
                    throw null;
                }
            default:
                Log.e("data", items.toString());
                ArrayList costumeIds = new ArrayList(CollectionUtils.sizeOrDefault(items, 10));
                Iterator costumeIterator = items.iterator();
                while (costumeIterator.hasNext()) {
                    // Costume ids have the same integer rule as types.
                    costumeIds.add(Integer.valueOf(Integer.parseInt(((SearchableItem) costumeIterator.next()).id)));
                }
                spawnsFiltersEditActivity.selectedCostumes = ListUtils.toSet(costumeIds);
                TextView costumeSelectedText = spawnsFiltersEditActivity.costumeSelectedText;
                if (costumeSelectedText == null) {
                    NullChecks.throwUninitialized("spawnsFiltersEditCostumeSelectedText");
                    throw null;
                }
                StringBuilder costumeBuilder = new StringBuilder("Selected: ");
                Set selectedCostumes = spawnsFiltersEditActivity.selectedCostumes;
                if (selectedCostumes != null) {
                    costumeSelectedText.setText(costumeBuilder.append(selectedCostumes.size()).toString());
                    return;
                } else {
                    NullChecks.throwUninitialized("selectedCostumes");
                    throw null;
                }
        }
    }
}
