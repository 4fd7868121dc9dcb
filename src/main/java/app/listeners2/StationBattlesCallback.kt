/*
 * Turns the server's offered max bosses into Select list items, trims the activity's chosen set to
 * those offers, and refreshes the available and selected counts. It writes straight into the
 * activity's bosses, selectedPokemonIds, selectionChanged and title views.
 */
package app.listeners2

import app.filters.CostumeKey
import app.multiselect.SearchableItem
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import com.renvirex.telmelio.activities.StationBattlesFiltersActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The max bosses AvailableStationBattles offers become the choices of the Select list, ticked when
 * chosen; chosen bosses no longer offered are dropped. Nothing changes unless the body says SUCCESS.
 */
class StationBattlesCallback(private val activity: StationBattlesFiltersActivity) :
    Callback<TelmeLioProtobuf.CoordsStationBattleAvailableAPIResponse> {

    override fun onResponse(
        call: Call<TelmeLioProtobuf.CoordsStationBattleAvailableAPIResponse>,
        response: Response<TelmeLioProtobuf.CoordsStationBattleAvailableAPIResponse>
    ) {
        val body = response.body()
        if (!response.isSuccessful || body == null ||
            body.status != TelmeLioProtobuf.CoordsStationBattleAvailableAPIResponse.Status.SUCCESS) return
        with(activity) {
            // Sorting uses CostumeKey order, which is pokedex id, then form, then costume, so the
            // list shows bosses in that order.
            val offered = body.stationBattleBossList.map { CostumeKey(it.pokedexId, it.form, it.costume) }.sorted()
            // Membership uses CostumeKey equality on all three numbers. A chosen 150_0_0 is
            // dropped when only 150_1_0 is offered.
            selectedPokemonIds = selectedPokemonIds.filter { it in offered }.toSet()
            for (boss in offered) {
                // Items are appended to bosses as it stands, since the list is not cleared here.
                bosses.add(SearchableItem(localize("fly_mg_auto_pokemon_costume_name_${boss.key()}"), boss.key()).apply {
                    checked = boss in selectedPokemonIds
                })
            }
            // This is set even when the trim removed nothing.
            selectionChanged = true
            stationBattleFiltersAvailableTitle.text = "Available: ${offered.size}"
            stationBattleFiltersSelectedTitle.text = "Selected: ${selectedPokemonIds.size}"
        }
    }

    /**
     * A failed call leaves the list, the chosen set and both titles as they were.
     */
    override fun onFailure(call: Call<TelmeLioProtobuf.CoordsStationBattleAvailableAPIResponse>, t: Throwable) {
    }
}
