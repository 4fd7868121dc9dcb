/*
 * Routes a filter checkbox toggle into one of two collections held by the activity, chosen by
 * variant. Variant 0 edits the invasion screen's set of character ids, and any other value edits
 * the raid screen's filter map, which is keyed by a costume key string. Checking adds and
 * unchecking removes, so the collection mirrors the checkbox states that have fired.
 */
package app.listeners2;

import android.widget.CompoundButton;

import app.filters.CostumeKey;
import app.filters.RaidFilter;
import app.models.RaidBoss;
import app.models.RaidFilterSet;

import com.renvirex.telmelio.activities.IncidentInvasionsFiltersActivity;
import com.renvirex.telmelio.activities.RaidsFiltersActivity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int variant;

    public final LocalizedBaseActivity activity;

    /**
     * Holds an Integer character id for variant 0 and a RaidBoss for the other variants. A
     * mismatched pairing fails with ClassCastException in onCheckedChanged.
     */
    public final Object item;

    public FilterCheckedListener(LocalizedBaseActivity localizedBaseActivity, Object obj, int i) {
        this.variant = i;
        this.activity = localizedBaseActivity;
        this.item = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.variant;
        Object obj = this.item;
        LocalizedBaseActivity localizedBaseActivity = this.activity;
        switch (i) {
            case 0:
                IncidentInvasionsFiltersActivity incidentInvasionsFiltersActivity = (IncidentInvasionsFiltersActivity) localizedBaseActivity;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(incidentInvasionsFiltersActivity, "this$0");
                Set<Integer> set = incidentInvasionsFiltersActivity.characterIds;
                // The null check on the id runs only before adding. Set.add on an id already
                // present and Set.remove on an absent one both leave the set unchanged.
                if (z) {
                    Intrinsics.checkNotNullExpressionValue(num, "character");
                    set.add(num);
                    return;
                }
                set.remove(num);
                return;
            default:
                RaidsFiltersActivity raidsFiltersActivity = (RaidsFiltersActivity) localizedBaseActivity;
                RaidBoss raidBoss = (RaidBoss) obj;
                Intrinsics.checkNotNullParameter(raidsFiltersActivity, "this$0");
                Intrinsics.checkNotNullParameter(raidBoss, "$raidBoss");
                CostumeKey costumeKey = raidBoss.pokemonId;
                RaidFilterSet raidBossCache = raidsFiltersActivity.raidBossCache;
                if (z) {
                    // Each check builds a new RaidFilter from the boss's quick moves, charged
                    // moves and gym teams. The put then replaces any filter already stored under
                    // the same key.
                    RaidFilter create = new RaidFilter(costumeKey, raidBoss.movesQuick, raidBoss.movesCharged, raidBoss.gymTeams);
                    // getClass() forces a NullPointerException here if the cache is null, before
                    // the map is touched.
                    raidBossCache.getClass();
                    raidBossCache.filtersByKey.put(create.pokemonId.key(), create);
                    return;
                }
                // Unchecking removes by costumeKey.key(), which finds the entry only when it
                // equals the key stored from create.pokemonId.
                String raidBossId = costumeKey.key();
                raidBossCache.getClass();
                Intrinsics.checkNotNullParameter(raidBossId, "raidBossId");
                raidBossCache.filtersByKey.remove(raidBossId);
                return;
        }
    }
}
