package app.feed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.models.PoiWildEncounter
import app.models.PokemonId
import app.models.SessionState
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity
import com.renvirex.telmelio.services.TelmeLioService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WildEncounterFeedCallback(
    private val service: TelmeLioService
) : Callback<TelmeLioProtobuf.CoordsWildEncounterAPIResponse> {

    override fun onFailure(
        call: Call<TelmeLioProtobuf.CoordsWildEncounterAPIResponse>,
        t: Throwable
    ) {
        with(service) {
            spawnsLayoutWildEncounter.removeAllViews()
            spawnsLayoutWildEncounter.addView(createMessageView("Failed to load entries"))
            setActionButtonsEnabled(true)
            spawnsSwipeRefreshLayoutWildEncounter.isRefreshing = false
        }
    }

    override fun onResponse(
        call: Call<TelmeLioProtobuf.CoordsWildEncounterAPIResponse>,
        response: Response<TelmeLioProtobuf.CoordsWildEncounterAPIResponse>
    ) {
        with(service) {
            spawnsLayoutWildEncounter.removeAllViews()
            if (response.isSuccessful) {
                SessionState.blacklist.clear()
                response.body()?.let { apiResponse ->
                    when (apiResponse.status) {
                        TelmeLioProtobuf.CoordsWildEncounterAPIResponse.Status.SUCCESS -> {
                            SessionState.isActive = false
                            apiResponse.coordsList.map {
                                PoiWildEncounter(
                                    it.poiId,
                                    PokemonId.fromProto(it.pokemonId),
                                    it.distance,
                                    it.latitude,
                                    it.longitude,
                                    it.ivAtk,
                                    it.ivDef,
                                    it.ivSta,
                                    it.cp
                                )
                            }.sortedBy { it.distance }.forEach {
                                val poiId = it.poiId
                                val view = LayoutInflater.from(service)
                                    .inflate(R.layout.item_spawns_feed_wild_encounter, null, false) as ConstraintLayout
                                view.findViewById<TextView>(R.id.item_pokestop_quests_feed_reward).text =
                                localize("fly_mg_auto_pokemon_form_name_${it.pokemonId.pokedexId}_${it.pokemonId.form}") + (
                                            when (it.pokemonId.gender) {
                                                1   -> " ♂"
                                                2   -> " ♀"
                                                else -> ""
                                            }
                                        )
                                view.findViewById<TextView>(R.id.item_pokestop_quests_quest).text =
                                    "IV: ${it.ivAtk}/${it.ivDef}/${it.ivSta} - CP: ${it.cp}"
                                view.findViewById<TextView>(R.id.item_pokestop_quests_distance).text =
                                    "Distance: " + if (it.distance > 1000) "%.1f".format(it.distance / 1000) + "Km" else "${it.distance.toInt()}m"
                                view.findViewById<FrameLayout>(R.id.item_pokestop_quests_snipe)
                                    .apply {
                                        findViewById<View>(R.id.item_pokestop_quests_snipe_icon)
                                        setOnClickListener(
                                            PoiActionClickListener(
                                                service,
                                                poiId,
                                                7
                                            )
                                        )
                                    }
                                view.findViewById<FrameLayout>(R.id.key_delete_frame).apply { visibility = View.GONE }
                                spawnsLayoutWildEncounter.addView(view)
                            }
                        }
                        TelmeLioProtobuf.CoordsWildEncounterAPIResponse.Status.PLEASE_SUBSCRIBE -> {
                            Intent(this, InterstitialPleaseSubscribeActivity::class.java).also {
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                applicationContext.startActivity(it)
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
            setActionButtonsEnabled(true)
            spawnsSwipeRefreshLayoutWildEncounter.isRefreshing = false
        }
    }
}
