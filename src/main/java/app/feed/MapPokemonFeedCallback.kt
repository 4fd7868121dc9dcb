package app.feed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.models.PoiMapPokemon
import app.models.PokemonId
import app.models.SessionState
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity
import com.renvirex.telmelio.services.TelmeLioService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MapPokemonFeedCallback(
    private val service: TelmeLioService
) : Callback<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> {

    override fun onFailure(
        call: Call<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4>,
        t: Throwable
    ) {
        with(service) {
            spawnsLayoutMapPokemon.removeAllViews()
            spawnsLayoutMapPokemon.addView(createMessageView("Failed to load entries"))
            setActionButtonsEnabled(true)
            spawnsSwipeRefreshLayoutMapPokemon.isRefreshing = false
        }
    }

    override fun onResponse(
        call: Call<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4>,
        response: Response<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4>
    ) {
        with(service) {
            spawnsLayoutMapPokemon.removeAllViews()
            if (response.isSuccessful) {
                SessionState.blacklist.clear()
                response.body()?.let { apiResponse ->
                    when (apiResponse.status) {
                        TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4.Status.SUCCESS -> {
                            SessionState.isActive = false
                            apiResponse.coordsList.map {
                                PoiMapPokemon(
                                    it.distance,
                                    it.latitude,
                                    it.longitude,
                                    PokemonId.fromProto(it.pokemonId),
                                    it.poiId
                                )
                            }.sortedBy { it.distance }.forEach {
                                val poiId = it.poiId
                                val view = LayoutInflater.from(service)
                                    .inflate(R.layout.item_spawns_feed_map_pokemon, null, false) as ConstraintLayout
                                view.findViewById<TextView>(R.id.item_pokestop_quests_feed_reward).text =
                                    localize("fly_mg_auto_pokemon_form_name_${it.pokemonId.pokedexId}_${it.pokemonId.form}")
                                view.findViewById<TextView>(R.id.item_pokestop_quests_distance).text =
                                    "Distance: " + if (it.distance > 1000) "%.1f".format(it.distance / 1000) + "Km" else "${it.distance.toInt()}m"
                                view.findViewById<FrameLayout>(R.id.item_pokestop_quests_snipe)
                                    .apply {
                                        findViewById<View>(R.id.item_pokestop_quests_snipe_icon)
                                        setOnClickListener(
                                            PoiActionClickListener(
                                                service,
                                                poiId,
                                                6
                                            )
                                        )
                                    }
                                view.findViewById<FrameLayout>(R.id.key_delete_frame).apply { visibility = View.GONE }
                                spawnsLayoutMapPokemon.addView(view)
                            }
                        }
                        TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4.Status.PLEASE_SUBSCRIBE -> {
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
            spawnsSwipeRefreshLayoutMapPokemon.isRefreshing = false
        }
    }
}
