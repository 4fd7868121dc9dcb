/*
 * Handles the raids list response for the raid filter screen. When a reply is successful, it first
 * trims the activity's saved raid filters to the bosses now offered, then inflates one checkbox
 * card per boss, sorted by pokedex number. Failed calls, unsuccessful HTTP codes and statuses
 * other than SUCCESS change nothing.
 */
package app.listeners2

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.RaidsFiltersActivity
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import app.models.RaidBoss
import app.filters.RaidFilter
import app.listeners2.FilterCheckedListener as RaidCardListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RaidFilterCallback(@JvmField val activity: RaidsFiltersActivity) :
    Callback<TelmeLioProtobuf.CoordsAvailableRaidsAPIResponse> {

    override fun onResponse(
        call: Call<TelmeLioProtobuf.CoordsAvailableRaidsAPIResponse>,
        response: Response<TelmeLioProtobuf.CoordsAvailableRaidsAPIResponse>
    ) {
        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null && apiResponse.status == TelmeLioProtobuf.CoordsAvailableRaidsAPIResponse.Status.SUCCESS) {
                this.activity.bossesChanged = true
                // Keys come from pokemonId.key(). If two bosses share a key, associateBy keeps the
                // last one.
                val bossesByKey = apiResponse.raidBossList.map { RaidBoss.fromProto(it) }.associateBy { it.pokemonId.key() }

                // drop saved filters for bosses that are no longer available and trim the rest
                val cache = this.activity.raidBossCache
                // Removing keys from the keys view removes the matching map entries, so filters
                // for bosses missing from the response are dropped.
                cache.filtersByKey.keys.retainAll(bossesByKey.keys)
                for (raidFilter in cache.filtersByKey.values) {
                    val boss = bossesByKey[raidFilter.pokemonId.key()]
                    if (boss != null) {
                        // Each saved filter keeps only the moves and gym teams the boss still
                        // offers. For example, saved quick moves {A, B} against boss moves {B, C}
                        // become {B}.
                        raidFilter.movesQuick.retainAll(boss.movesQuick)
                        raidFilter.movesCharged.retainAll(boss.movesCharged)
                        raidFilter.gymTeams.retainAll(boss.gymTeams)
                    }
                }

                val bosses = apiResponse.raidBossList.map { RaidBoss.fromProto(it) }
                // sortedBy is stable, so bosses with the same pokemon number keep their order from
                // the response.
                for (boss in bosses.sortedBy { it.pokemonId.pokedexId }) {
                    val card = LayoutInflater.from(this.activity).inflate(R.layout.list_item_raid_card, null) as LinearLayout
                    val pokemonKey = boss.pokemonId
                    // The label is a localized key built from pokedex number, form and costume.
                    // For example, 25, 0 and 0 give fly_mg_auto_raid_boss_25_0_0.
                    card.findViewById<TextView>(R.id.listItemRaidCardTextView).setText(this.activity.localize("fly_mg_auto_raid_boss_" + pokemonKey.pokedexId + "_" + pokemonKey.form + "_" + pokemonKey.costume))
                    val raidCard = card.findViewById<CheckBox>(R.id.listItemRaidCardCheckBox)
                    raidCard.setOnCheckedChangeListener(RaidCardListener(this.activity, boss, 1))
                    val raidFilter = RaidFilter(pokemonKey, boss.movesQuick, boss.movesCharged, boss.gymTeams)
                    // The checked state depends only on whether the trimmed cache holds this
                    // boss's key. The RaidFilter built here supplies just that key.
                    raidCard.isChecked = cache.filtersByKey.containsKey(raidFilter.pokemonId.key())
                    this.activity.raidBossListLayout.addView(card)
                }
            }
        }
    }

    override fun onFailure(call: Call<TelmeLioProtobuf.CoordsAvailableRaidsAPIResponse>, t: Throwable) {
    }
}
