/*
 * Fills the service's lobbyTrackerLayout with raid lobby rows from a Retrofit response. Each
 * outcome clears the layout first and ends by re-enabling the action buttons and stopping the
 * refresh spinner. When the status maps to 1, each proto entry goes through PoiHotRaidMapper. The
 * rows are ordered by ascending lastLobbyCount, and each row shows the boss name built from
 * alignment, evolution and gender, an icon for its hotness level, the waiting count with its
 * countdown, the distance and a snipe button. Status 2 opens the subscribe screen. SessionState is
 * updated along the way.
 */
package app.feed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity
import com.renvirex.telmelio.services.TelmeLioService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import androidx.core.content.ContextCompat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.models.PoiHotRaid
import app.models.PoiHotRaidMapper
import app.models.PokemonId
import app.models.SessionState

class LobbyCounterFeedCallback(private val service: TelmeLioService) : Callback<TelmeLioProtobuf.CoordsHotRaidAPIResponse> {

    /**
     * A failed call replaces the rows with a single message and restores the controls so the user
     * can refresh again.
     */
    override fun onFailure(call: Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse>, t: Throwable) {
        service.lobbyTrackerLayout.removeAllViews()
        service.lobbyTrackerLayout.addView(service.createMessageView("Failed to load entries"))
        service.setActionButtonsEnabled(true)
        service.lobbyTrackerSwipeRefreshLayout.isRefreshing = false
    }

    override fun onResponse(call: Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse>, response: Response<TelmeLioProtobuf.CoordsHotRaidAPIResponse>) {
        // Clearing before any check means a non-2xx response or a null body leaves an empty list
        // rather than stale rows.
        service.lobbyTrackerLayout.removeAllViews()
        if (response.isSuccessful) {
            // Happens for every successful HTTP response, even when the body is null or the status
            // is 2.
            SessionState.blacklist.clear()
            val body = response.body()
            if (body != null) {
                // HotRaidStatusMap turns the ordinal of the status enum into a branch code. A
                // missing status or a null lookup falls to -1, which renders nothing.
                when (body.status?.let { HotRaidStatusMap.statusMap[it.ordinal] } ?: -1) {
                    1 -> {
                        SessionState.isActive = false

                        val hotRaids: List<PoiHotRaid> =
                            body.coordsList.map { it ->
                                PoiHotRaidMapper.fromProto(it)
                            }

                        // Ordering is by lastLobbyCount, not by distance: counts 5, 1 and 3 are
                        // added as 1, 3, 5, so the smallest lobby is on top.
                        hotRaids.sortedBy { it.lastLobbyCount }.forEach {
                            val poiId = it.poiId

                            // With a null root the XML root's layout_ attributes are ignored, and
                            // addView supplies default layout params. The cast throws if the root
                            // of item_raids_feed stops being a ConstraintLayout.
                            val view: View = LayoutInflater.from(service)
                                .inflate(R.layout.item_raids_feed, null, false)
                            val layout = view as ConstraintLayout

                            val rewardView = layout.findViewById<TextView>(R.id.item_raids_feed_reward)
                            var boss = ""
                            // The prefixes stack: bossAlignment 2 with bossEvolution 1 gives
                            // "Shadow Mega ". Evolution 0 adds nothing, 4 adds "Primal ", and any
                            // other value adds "Mega ".
                            if (it.bossAlignment == 2) {
                                boss += "Shadow "
                            }
                            when (it.bossEvolution) {
                                0 -> {}
                                4 -> boss += "Primal "
                                else -> boss += "Mega "
                            }

                            val pokemon: PokemonId = it.pokemonId
                            var gender = ""
                            // Any gender besides 1 and 2 leaves the suffix empty. The symbols
                            // follow a space so they sit apart from the name.
                            when (pokemon.gender) {
                                1 -> gender = " ♂"
                                2 -> gender = " ♀"
                            }
                            // The localization key joins the pokedex id and form: pokedexId 150
                            // with form 0 looks up "fly_mg_auto_pokemon_form_name_150_0", and the
                            // prefix and gender wrap that result.
                            rewardView.text = StringBuilder(boss).append(
                                service.localize(
                            "fly_mg_auto_pokemon_form_name_" + pokemon.pokedexId + "_" + pokemon.form
                                )).append(gender).toString()

                            val hotnessIcon = layout.findViewById<ImageView>(R.id.item_raids_feed_hotness_icon)
                            // Only levels 1, 2, 3, 5, 6 and 7 get a drawable. Level 4, or any
                            // other value, keeps whatever foreground the inflated layout already
                            // has.
                            when (it.hotness) {
                                1 -> {
                                    hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.snowflake_absolute_zero)
                                }
                                2 -> {
                                    hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.snowflake_very_cold)
                                }
                                3 -> {
                                    hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.snowflake_cold)
                                }
                                5 -> {
                                    hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.fire_hot)
                                }
                                6 -> {
                                    hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.fire_very_hot)
                                }
                                7 -> {
                                    hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.fire_inferno)
                                }
                            }

                            val lobbyTracker =
                                layout.findViewById<TextView>(R.id.item_raids_lobby_tracker)
                            val amount: Int = it.lastLobbyCount
                            // Count 3 with lastLobbyExpiringInMs 45000 shows "3 waiting - starting in
                            // 45s".
                            lobbyTracker.text = amount.toString() + " waiting - starting in " + it.lastLobbyExpiringInMs / 1000 + "s"

                            val distanceView = layout.findViewById<TextView>(R.id.item_raids_distance)
                            var fdist = "Distance: "
                            val distM = it.distance
                            // The cutoff is strictly above 1000: 2250 shows "2.3Km" with one
                            // decimal, and 999.9 is truncated to "999m". The decimal separator
                            // follows the default locale.
                            fdist += if (distM > 1000) {
                                String.format("%.1f", distM / 1000.0) + "Km"
                            } else {
                                distM.toInt().toString() + 'm'
                            }
                            distanceView.text = fdist

                            // Each feed passes its own action code to PoiActionClickListener, and
                            // this one passes 3 along with the row's poiId.
                            val snipeFrame = layout.findViewById<FrameLayout>(R.id.item_raids_snipe)
                            @Suppress("UNUSED_VARIABLE")
                            val snipeIcon = snipeFrame.findViewById<View>(R.id.item_raids_snipe_icon)

                            // Listen for snipe actions.
                            snipeFrame.setOnClickListener(PoiActionClickListener(service, poiId, 3))

                            // Hide row deletion.
                            val deleteFrame = layout.findViewById<FrameLayout>(R.id.key_delete_frame)
                            deleteFrame.visibility = View.GONE

                            // Add the view to the view.
                            service.lobbyTrackerLayout.addView(layout)
                        }
                    }

                    2 -> {
                        // Ask the user to subscribe.
                        val intent =
                            Intent(service, InterstitialPleaseSubscribeActivity::class.java)
                        // NEW_TASK is needed to start an activity from the application context,
                        // which is not an Activity. CLEAR_TOP reuses an existing instance and
                        // closes the activities above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        service.applicationContext.startActivity(intent)
                    }
                }
            }
        }
        // Reached on every onResponse path, success or not, so the UI never stays stuck in the
        // refreshing state.
        service.setActionButtonsEnabled(true)
        service.lobbyTrackerSwipeRefreshLayout.isRefreshing = false
    }
}
