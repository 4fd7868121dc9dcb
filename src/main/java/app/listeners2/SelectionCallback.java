package app.listeners2;

import android.util.Log;
import android.widget.TextView;

import com.renvirex.telmelio.activities.SpawnsFiltersPVPEditActivity;
import com.renvirex.telmelio.activities.StationBattlesFiltersActivity;

import app.multiselect.SearchableItem;
import app.multiselect.SelectionListener;
import app.filters.CostumeKey;
import app.filters.PokemonId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Stores a finished multi-select on the host screen. Kind 0 stores Pokemon ids and kind 1 costume
 * numbers on the PVP filter editor. Any other value stores costume keys on the station battles
 * screen. host must be the matching activity, or the cast throws ClassCastException.
 */
public final class SelectionCallback implements SelectionListener {
    public final int kind;
    public final AdHost host;

    public SelectionCallback(AdHost host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final void onSelectionComplete(ArrayList arrayList) {
        switch (this.kind) {
            case 0:
                Log.e("data", arrayList.toString());
                SpawnsFiltersPVPEditActivity spawnsFiltersPVPEditActivity = (SpawnsFiltersPVPEditActivity) this.host;
                ArrayList arrayList2 = new ArrayList(s7.i_2.H0(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(new PokemonId(((SearchableItem) it.next()).id));
                }
                // The previous selection is replaced, not merged with the new one.
                spawnsFiltersPVPEditActivity.selectedPokemonIds = s7.m_2.b1(arrayList2);
                TextView textView = spawnsFiltersPVPEditActivity.pokemonSelectedText;
                if (textView == null) {
                    w7.f_2.k0("spawnsFiltersPVPEditPokemonSelectedText");
                    throw null;
                }
                StringBuilder sb = new StringBuilder("Selected: ");
                Set set = spawnsFiltersPVPEditActivity.selectedPokemonIds;
                if (set != null) {
                    // The label counts the stored set rather than the incoming list.
                    textView.setText(sb.append(set.size()).toString());
                    return;
                } else {
                    w7.f_2.k0("selectedPokemonIds");
                    throw null;
                }
            case 1:
                Log.e("data", arrayList.toString());
                SpawnsFiltersPVPEditActivity spawnsFiltersPVPEditActivity2 = (SpawnsFiltersPVPEditActivity) this.host;
                ArrayList arrayList3 = new ArrayList(s7.i_2.H0(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    // Each id must be a decimal integer. Otherwise Integer.parseInt throws
                    // NumberFormatException, and the stored selection and label are left as they
                    // were.
                    arrayList3.add(Integer.valueOf(Integer.parseInt(((SearchableItem) it2.next()).id)));
                }
                spawnsFiltersPVPEditActivity2.selectedCostumes = s7.m_2.b1(arrayList3);
                TextView textView2 = spawnsFiltersPVPEditActivity2.costumeSelectedText;
                if (textView2 == null) {
                    w7.f_2.k0("spawnsFiltersPVPEditCostumeSelectedText");
                    throw null;
                }
                StringBuilder sb2 = new StringBuilder("Selected: ");
                Set set2 = spawnsFiltersPVPEditActivity2.selectedCostumes;
                if (set2 != null) {
                    // Because selectedCostumes is a Set of Integer, a repeated costume number
                    // counts once here.
                    textView2.setText(sb2.append(set2.size()).toString());
                    return;
                } else {
                    w7.f_2.k0("selectedCostumes");
                    throw null;
                }
            default:
                Log.e("data", arrayList.toString());
                StationBattlesFiltersActivity stationBattlesFiltersActivity = (StationBattlesFiltersActivity) this.host;
                ArrayList arrayList4 = new ArrayList(s7.i_2.H0(arrayList, 10));
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    arrayList4.add(new CostumeKey(((SearchableItem) it3.next()).id));
                }
                stationBattlesFiltersActivity.selectedPokemonIds = s7.m_2.b1(arrayList4);
                TextView textView3 = stationBattlesFiltersActivity.stationBattleFiltersSelectedTitle;
                if (textView3 == null) {
                    w7.f_2.k0("stationBattleFiltersSelectedTitle");
                    throw null;
                }
                StringBuilder sb3 = new StringBuilder("Selected: ");
                Set set3 = stationBattlesFiltersActivity.selectedPokemonIds;
                if (set3 != null) {
                    textView3.setText(sb3.append(set3.size()).toString());
                    return;
                } else {
                    w7.f_2.k0("selectedPokemonIds");
                    throw null;
                }
        }
    }
}
