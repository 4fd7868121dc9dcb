/*
 * Receives the items chosen in a searchable multi-select and stores them in a filter screen as a
 * set, then shows how many were stored. The kind, fixed at construction, picks the target. Kind 0
 * stores FilterPokemonFormId values in the PvP spawn filter editor, and kind 1 parses the ids as
 * integers into that editor's costume set. Any other kind stores CostumeKey values in the station
 * battle filter screen. Each branch logs the selection, writes the new set, and then reads it back
 * to build a "Selected: n" label.
 */
package app.listeners2;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvirex.telmelio.activities.SpawnsFiltersPVPEditActivity;
import com.renvirex.telmelio.activities.StationBattlesFiltersActivity;

import app.multiselect.SearchableItem;
import app.multiselect.SelectionListener;
import app.filters.CostumeKey;
import app.filters.FilterPokemonFormId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionCallback implements SelectionListener {
    /**
     * 0, 1 or any other value; the host must be an instance of the activity class that the chosen
     * kind casts it to.
     */
    public final int kind;
    public final AppCompatActivity host;

    public SelectionCallback(AppCompatActivity host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final void onSelectionComplete(ArrayList arrayList) {
        switch (this.kind) {
            case 0:
                // Logs the raw selection at error level under the tag "data" before converting it.
                Log.e("data", arrayList.toString());
                SpawnsFiltersPVPEditActivity spawnsFiltersPVPEditActivity = (SpawnsFiltersPVPEditActivity) this.host;
                // Each SearchableItem id is wrapped in order; the list must hold only
                // SearchableItem or the cast throws.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(new FilterPokemonFormId(((SearchableItem) it.next()).id));
                }
                // The previous selection is replaced, not merged, and toSet counts values equal
                // under the wrapper's equals only once.
                spawnsFiltersPVPEditActivity.selectedPokemonIds = CollectionsKt.toSet(arrayList2);
                TextView textView = spawnsFiltersPVPEditActivity.pokemonSelectedText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditPokemonSelectedText");
                    throw null;
                }
                // Example: three items that map to three distinct form ids give "Selected: 3".
                StringBuilder sb = new StringBuilder("Selected: ");
                Set set = spawnsFiltersPVPEditActivity.selectedPokemonIds;
                if (set != null) {
                    textView.setText(sb.append(set.size()).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedPokemonIds");
                    throw null;
                }
            case 1:
                Log.e("data", arrayList.toString());
                SpawnsFiltersPVPEditActivity spawnsFiltersPVPEditActivity2 = (SpawnsFiltersPVPEditActivity) this.host;
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    // parseInt throws NumberFormatException for an id that is not a decimal
                    // integer, and the costume set is then left unchanged because the assignment
                    // below is never reached.
                    arrayList3.add(Integer.valueOf(Integer.parseInt(((SearchableItem) it2.next()).id)));
                }
                // Equal ids collapse into one Integer, so items with ids "3" and "3" give
                // "Selected: 1".
                spawnsFiltersPVPEditActivity2.selectedCostumes = CollectionsKt.toSet(arrayList3);
                TextView textView2 = spawnsFiltersPVPEditActivity2.costumeSelectedText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditCostumeSelectedText");
                    throw null;
                }
                StringBuilder sb2 = new StringBuilder("Selected: ");
                Set set2 = spawnsFiltersPVPEditActivity2.selectedCostumes;
                if (set2 != null) {
                    textView2.setText(sb2.append(set2.size()).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedCostumes");
                    throw null;
                }
            default:
                Log.e("data", arrayList.toString());
                StationBattlesFiltersActivity stationBattlesFiltersActivity = (StationBattlesFiltersActivity) this.host;
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    // Each id is wrapped in a CostumeKey before being stored in the station battle
                    // screen's selectedPokemonIds.
                    arrayList4.add(new CostumeKey(((SearchableItem) it3.next()).id));
                }
                // An empty selection stores an empty set and shows "Selected: 0".
                stationBattlesFiltersActivity.selectedPokemonIds = CollectionsKt.toSet(arrayList4);
                TextView textView3 = stationBattlesFiltersActivity.stationBattleFiltersSelectedTitle;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stationBattleFiltersSelectedTitle");
                    throw null;
                }
                StringBuilder sb3 = new StringBuilder("Selected: ");
                Set set3 = stationBattlesFiltersActivity.selectedPokemonIds;
                if (set3 != null) {
                    textView3.setText(sb3.append(set3.size()).toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedPokemonIds");
                    throw null;
                }
        }
    }
}
