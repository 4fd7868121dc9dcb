package app.feed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.models.PoiStationBattle
import app.models.PokemonId
import app.models.SessionState
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity
import com.renvirex.telmelio.services.TelmeLioService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StationBattleFeedCallback(
    private val service: TelmeLioService
) : Callback<TelmeLioProtobuf.CoordsStationBattleAPIResponse> {

    override fun onFailure(
        call: Call<TelmeLioProtobuf.CoordsStationBattleAPIResponse>,
        t: Throwable
    ) {
        with(service) {
            stationBattlesLayout.removeAllViews()
            stationBattlesLayout.addView(createMessageView("Failed to load entries"))
            setActionButtonsEnabled(true)
            stationBattlesSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onResponse(
        call: Call<TelmeLioProtobuf.CoordsStationBattleAPIResponse>,
        response: Response<TelmeLioProtobuf.CoordsStationBattleAPIResponse>
    ) {
        with(service) {
            stationBattlesLayout.removeAllViews()
            if (response.isSuccessful) {
                SessionState.blacklist.clear()
                response.body()?.let { apiResponse ->
                    when (apiResponse.status) {
                        TelmeLioProtobuf.CoordsStationBattleAPIResponse.Status.SUCCESS -> {
                            SessionState.isActive = false
                            apiResponse.coordsList.map {
                                PoiStationBattle(
                                    it.distance,
                                    it.latitude,
                                    it.longitude,
                                    PokemonId.fromProto(it.bossPokemonId),
                                    it.poiId
                                )
                            }.sortedBy { it.distance }.forEach {
                                val poiId = it.poiId
                                val view = LayoutInflater.from(service)
                                    .inflate(R.layout.item_station_battles_feed, null, false) as ConstraintLayout
                                view.findViewById<TextView>(R.id.item_station_battles_feed_reward).text =
                                    localize("fly_mg_auto_pokemon_form_name_${it.pokemonId.pokedexId}_${it.pokemonId.form}")
                                view.findViewById<TextView>(R.id.item_station_battles_distance).text =
                                    "Distance: " + if (it.distance > 1000) "%.1f".format(it.distance / 1000) + "Km" else "${it.distance.toInt()}m"
                                view.findViewById<FrameLayout>(R.id.item_station_battles_snipe)
                                    .apply {
                                        findViewById<View>(R.id.item_station_battles_snipe_icon)
                                        setOnClickListener(
                                            PoiActionClickListener(
                                                service,
                                                poiId,
                                                8
                                            )
                                        )
                                    }
                                view.findViewById<FrameLayout>(R.id.key_delete_frame).apply { visibility = View.GONE }
                                stationBattlesLayout.addView(view)
                            }
                        }
                        TelmeLioProtobuf.CoordsStationBattleAPIResponse.Status.PLEASE_SUBSCRIBE -> {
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
            stationBattlesSwipeRefreshLayout.isRefreshing = false
        }
    }
}
