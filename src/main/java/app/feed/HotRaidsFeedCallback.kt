/*
 * Fills the service's hot raids list from a coordinates response, then re-enables the service's
 * action buttons and stops the swipe spinner. Each SUCCESS entry is mapped from its proto and
 * sorted by KeyComparator(10). It is then inflated into a row with the boss name, a hotness icon,
 * the distance and a snipe button wired to PoiActionClickListener. A PLEASE_SUBSCRIBE status opens
 * the subscribe interstitial instead of rows. A failed call shows a single error message row.
 */
package app.feed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.models.PoiHotRaid
import app.models.PoiHotRaidMapper
import app.models.SessionState
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity
import com.renvirex.telmelio.services.TelmeLioService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import androidx.core.content.ContextCompat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.sorting.KeyComparator

class HotRaidsFeedCallback(private val service: TelmeLioService) : Callback<TelmeLioProtobuf.CoordsHotRaidAPIResponse> {
    override fun onResponse(
        call: Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse>,
        response: Response<TelmeLioProtobuf.CoordsHotRaidAPIResponse>
    ) {

        // The old rows are cleared before the status is checked. An unsuccessful HTTP response, a
        // null body or an unhandled status therefore leaves the list empty.
        service.hotRaidsLayout.removeAllViews()
        if (response.isSuccessful) {
            // The blacklist is emptied on any successful HTTP response, even one whose body is
            // null or whose status matches neither case below.
            SessionState.blacklist.clear()
            response.body()?.let {
                when (it.status) {
                    TelmeLioProtobuf.CoordsHotRaidAPIResponse.Status.SUCCESS -> {
                        SessionState.isActive = false
                        it.coordsList.map(PoiHotRaidMapper::fromProto)
                            .sortedWith(KeyComparator(10))
                            .forEach { poiHotRaid: PoiHotRaid ->
                                val poiId = poiHotRaid.poiId
                                // With a null parent the row's root layout params from XML are not
                                // kept. addView below gives it the list's default params.
                                val list = LayoutInflater.from(service).inflate(R.layout.item_raids_feed, null, false)
                                val constraintLayout = list as ConstraintLayout
                                val raidName = list.findViewById<View>(R.id.item_raids_feed_reward) as TextView
                                // Evolution 1 and any unlisted value other than 0 both read as
                                // Mega, so evolution 3 also gives "Mega ". 4 gives Primal and 0
                                // gives no prefix.
                                val bossEvolution: String = when (poiHotRaid.bossEvolution) {
                                    1 -> "Mega "
                                    4 -> "Primal "
                                    0 -> ""
                                    else -> "Mega "
                                }
                                // Only alignment 2 adds a prefix. It is put before the evolution
                                // word, so alignment 2 with evolution 1 reads "Shadow Mega "
                                // before the form name.
                                val bossAlignment: String = when (poiHotRaid.bossAlignment) {
                                    2 -> "Shadow "
                                    else -> ""
                                }
                                val bossName: String = poiHotRaid.pokemonId.let { pokemonId ->
                                    val gender = when (pokemonId.gender) {
                                        1 -> " ♂"
                                        2 -> " ♀"
                                        else -> ""
                                    }
                                    // The name key joins pokedex id and form. For example,
                                    // pokedexId 150 with form 0 looks up
                                    // fly_mg_auto_pokemon_form_name_150_0.
                                    StringBuilder(bossAlignment)
                                        .append(bossEvolution)
                                        .append(service.localize("fly_mg_auto_pokemon_form_name_${pokemonId.pokedexId}_${pokemonId.form}"))
                                        .append(gender)
                                        .toString()
                                }
                                raidName.text = bossName
                                val hotnessIcon = list.findViewById<ImageView>(R.id.item_raids_feed_hotness_icon)
                                // Hotness 4, and any value outside 1 to 7, sets no foreground, so
                                // the icon keeps what the layout gives it.
                                when (poiHotRaid.hotness) {
                                    1 -> hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.snowflake_absolute_zero)
                                    2 -> hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.snowflake_very_cold)
                                    3 -> hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.snowflake_cold)
                                    5 -> hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.fire_hot)
                                    6 -> hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.fire_very_hot)
                                    7 -> hotnessIcon.foreground =
                                        ContextCompat.getDrawable(service, R.drawable.fire_inferno)
                                }
                                list.findViewById<View>(R.id.item_raids_lobby_tracker).visibility = View.GONE
                                val distanceView = list.findViewById<View>(R.id.item_raids_distance) as TextView
                                distanceView.let {
                                    // Above 1000 metres the distance is shown in km with one
                                    // decimal, formatted in the default locale; for example,
                                    // 2340.0 gives "Distance: 2.3Km". 1000 or less is truncated to
                                    // whole metres, so 999.9 gives "Distance: 999m".
                                    if (poiHotRaid.distance > 1000.0) {
                                        val shortenedSt = poiHotRaid.distance / 1000.0

                                        it.text = "Distance: " + java.lang.String.format("%.1f", shortenedSt) + "Km"
                                    } else {
                                        val shorterSt = poiHotRaid.distance.toInt()
                                        it.text = "Distance: " + shorterSt + "m"

                                    }
                                }
                                val snipeButton = list.findViewById<View>(R.id.item_raids_snipe) as FrameLayout
                                snipeButton.findViewById<View>(R.id.item_raids_snipe_icon)

                                // Each row's listener captures that row's own poiId, so a tap acts
                                // on the raid of that row.
                                snipeButton.setOnClickListener(PoiActionClickListener(service, poiId, 0))

                                val trackerFrameLayout = list.findViewById<View>(R.id.key_delete_frame) as FrameLayout
                                // The delete frame is hidden as well, so a feed row shows no
                                // delete control.
                                trackerFrameLayout.visibility = View.GONE
                                service.hotRaidsLayout.addView(constraintLayout)
                            }
                    }
                    TelmeLioProtobuf.CoordsHotRaidAPIResponse.Status.PLEASE_SUBSCRIBE -> {
                        val pleaseSubscribeActivityIntent =
                            Intent(service, InterstitialPleaseSubscribeActivity::class.java)
                        // NEW_TASK is needed because the interstitial is started from the
                        // service's application context, not from an activity.
                        pleaseSubscribeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        pleaseSubscribeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        service.applicationContext.startActivity(pleaseSubscribeActivityIntent)
                    }
                    else -> {
                    }
                }
            }


        }
        // This is reached whether the call succeeded or not, and also on a null body or an
        // unhandled status.
        service.setActionButtonsEnabled(true)
        service.hotRaidsSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * A transport failure shows a message row, unlike an unsuccessful response, which leaves the
     * list empty.
     */
    override fun onFailure(call: Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse>, t: Throwable) {
        service.hotRaidsLayout.removeAllViews()
        service.hotRaidsLayout.addView(service.createMessageView("Failed to load entries"))
        service.setActionButtonsEnabled(true)
        service.hotRaidsSwipeRefreshLayout.isRefreshing = false
    }
}
