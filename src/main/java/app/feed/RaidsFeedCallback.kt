/*
 * Receives the Retrofit result of the raid coordinate request and rebuilds the service's
 * raidsLayout from it. Both callbacks clear the layout first. Both end by re-enabling the action
 * buttons and stopping the swipe-refresh spinner, so the screen leaves its loading state whatever
 * the outcome. A SUCCESS body becomes PoiRaid objects sorted by distance, each inflated into a row
 * whose snipe frame gets a PoiActionClickListener. A PLEASE_SUBSCRIBE body opens the subscribe
 * activity instead.
 */
package app.feed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.models.PoiRaid
import app.models.PokemonId
import app.models.SessionState
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity
import com.renvirex.telmelio.services.TelmeLioService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RaidsFeedCallback(
    private val service: TelmeLioService
) : Callback<TelmeLioProtobuf.CoordsRaidAPIResponseV2> {

    /**
     * A network or conversion failure replaces all rows with a single message view. It then
     * restores the same idle state that onResponse ends with.
     */
    override fun onFailure(
        call: Call<TelmeLioProtobuf.CoordsRaidAPIResponseV2>,
        t: Throwable
    ) {
        with(service) {
            raidsLayout.removeAllViews()
            raidsLayout.addView(createMessageView("Failed to load entries"))
            setActionButtonsEnabled(true)
            raidsSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onResponse(
        call: Call<TelmeLioProtobuf.CoordsRaidAPIResponseV2>,
        response: Response<TelmeLioProtobuf.CoordsRaidAPIResponseV2>
    ) {
        with(service) {
            // Cleared before success is checked, so an HTTP error or a null body leaves the list
            // empty rather than showing stale rows.
            raidsLayout.removeAllViews()
            if (response.isSuccessful) {
                // Emptied on every successful HTTP response, even when the body is null or its
                // status matches neither handled case.
                SessionState.blacklist.clear()
                response.body()?.let { apiResponse ->
                    when (apiResponse.status) {
                        TelmeLioProtobuf.CoordsRaidAPIResponseV2.Status.SUCCESS -> {
                            SessionState.isActive = false
                            // sortedBy is stable, so entries with equal distance keep the order
                            // the server sent them in.
                            apiResponse.coordsList.map {
                                PoiRaid(
                                    it.poiId,
                                    it.distance,
                                    it.latitude,
                                    it.longitude,
                                    it.raidLevel,
                                    it.gymTeam,
                                    PokemonId.fromProto(it.bossPokemonId),
                                    it.bossAlignment,
                                    it.bossEvolution,
                                    it.bossMove1,
                                    it.bossMove2
                                )
                            }.sortedBy { it.distance }.forEach {
                                val poiId = it.poiId
                                // With a null parent, the layout_ attributes on the row's root are
                                // not applied. addView later gives the row the layout's default
                                // parameters.
                                val view = LayoutInflater.from(service)
                                    .inflate(R.layout.item_raids_feed, null, false) as ConstraintLayout
                                view.findViewById<TextView>(R.id.item_raids_feed_reward).text =
                                    buildString {
                                        // The title is prefix, then localized form name, then
                                        // gender sign. For example, alignment 2, evolution 0 and
                                        // gender 2 give "Shadow " + name + " ♀".
                                        append((
                                                when (it.bossAlignment)  {
                                                    2   -> "Shadow "
                                                    else -> ""
                                                }))
                                        append((
                                                when ( it.bossEvolution ) {
                                                    // Evolution 4 gives "Primal ", 0 gives nothing, and
                                                    // any other value, including negative ones, gives
                                                    // "Mega ".
                                                    4 -> "Primal "
                                                    0 -> ""
                                                    else -> "Mega "
                                                }))
                                        // The key comes from the pokedex id and form: pokedexId
                                        // 150 with form 0 gives
                                        // fly_mg_auto_pokemon_form_name_150_0.
                                        append(localize("fly_mg_auto_pokemon_form_name_${it.pokemonId.pokedexId}_${it.pokemonId.form}"))
                                        append((
                                                when (it.pokemonId.gender) {
                                                    1   -> " ♂"
                                                    2   -> " ♀"
                                                    else -> ""
                                                }
                                                ))
                                    }
                                view.findViewById<View>(R.id.item_raids_feed_hotness).visibility =
                                    View.GONE
                                view.findViewById<View>(R.id.item_raids_lobby_tracker).visibility =
                                    View.GONE
                                view.findViewById<TextView>(R.id.item_raids_distance).text =
                                    "Distance: " +  if (it.distance > 1000) "%.1f".format(it.distance / 1000) + "Km" else "${it.distance.toInt()}m"
                                view.findViewById<FrameLayout>(R.id.item_raids_snipe)
                                    .apply {
                                        findViewById<View>(R.id.item_raids_snipe_icon)
                                        // The listener goes on the whole snipe frame and receives
                                        // this row's poiId together with the fixed argument 5.
                                        setOnClickListener(
                                            PoiActionClickListener(
                                                service,
                                                poiId,
                                                5
                                            )
                                        )
                                    }
                                // The delete control is hidden on every raid row.
                                view.findViewById<FrameLayout>(R.id.key_delete_frame).apply { visibility = View.GONE }
                                raidsLayout.addView(view)
                            }
                        }
                        TelmeLioProtobuf.CoordsRaidAPIResponseV2.Status.PLEASE_SUBSCRIBE -> {
                            // No rows are added on this path, so the list stays empty while the
                            // activity opens.
                            Intent(this, InterstitialPleaseSubscribeActivity::class.java).also {
                                // Starting an activity from the application context, which is not
                                // an activity, requires FLAG_ACTIVITY_NEW_TASK.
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
            // Runs after every branch, including HTTP errors, null bodies and statuses that are
            // not handled.
            setActionButtonsEnabled(true)
            raidsSwipeRefreshLayout.isRefreshing = false
        }
    }
}
