/*
 * Builds the PokéStop-encounter feed in the service's incidentPokestopEncountersLayout from a
 * Retrofit response. The layout is cleared first, and the action buttons and refresh spinner are
 * reset last on each path. When the status maps to 1, each proto entry is copied into a
 * PoiIncidentPokestopEncounter, sorted nearest first and inflated into a row that holds only a
 * distance label and a snipe button. Status 2 opens the subscribe screen. SessionState is touched
 * for successful responses.
 */
package app.feed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity
import com.renvirex.telmelio.services.TelmeLioService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.models.PoiIncidentPokestopEncounter
import app.models.SessionState

class PokestopEncounterFeedCallback(private val service: TelmeLioService) : Callback<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse> {

    /**
     * Network or parsing failure: the old rows give way to one message view, and the controls
     * return so the user can retry.
     */
    override fun onFailure(call: Call<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse>, t: Throwable) {
        service.incidentPokestopEncountersLayout.removeAllViews()
        service.incidentPokestopEncountersLayout.addView(service.createMessageView("Failed to load entries"))
        service.setActionButtonsEnabled(true)
        service.incidentPokestopEncountersSwipeRefreshLayout.isRefreshing = false
    }

    override fun onResponse(call: Call<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse>, response: Response<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse>) {
        // Removing old rows up front means a rejected response or a null body shows an empty list,
        // not the previous results.
        service.incidentPokestopEncountersLayout.removeAllViews()
        if (response.isSuccessful) {
            // Cleared on any 2xx response, whatever the body or status turns out to be.
            SessionState.blacklist.clear()
            val body = response.body()
            if (body != null) {
                // PokestopEncounterStatusMap maps the status ordinal to a branch. A null status or
                // a null lookup yields -1, which renders nothing.
                when (body.status?.let { PokestopEncounterStatusMap.statusMap[it.ordinal] } ?: -1) {
                    1 -> {
                        SessionState.isActive = false

                        val items: List<PoiIncidentPokestopEncounter> =
                            body.coordsList.map { it ->
                                PoiIncidentPokestopEncounter(
                                    it.poiId,
                                    it.latitude,
                                    it.longitude,
                                    it.distance,
                                )
                            }

                        // Nearest first: distances 700, 120 and 3000 are added as 120, 700, 3000.
                        items.sortedBy { it.distance }.forEach {
                            val poiId = it.poiId

                            // A null parent drops the root's layout_ attributes, so addView's
                            // defaults apply. The ConstraintLayout cast throws if the row layout's
                            // root type changes.
                            val view: View = LayoutInflater.from(service)
                                .inflate(R.layout.item_incident_pokestop_encounters_feed, null, false)
                            val layout = view as ConstraintLayout

                            // Looked up but left unset.
                            @Suppress("UNUSED_VARIABLE")
                            val pokemonView =
                                layout.findViewById<View>(R.id.item_incident_pokestop_encounters_feed_pokemon) as TextView

                            val distanceView = layout.findViewById<TextView>(R.id.item_incident_pokestop_encounters_distance)
                            var fdist = "Distance: "
                            val distm = it.distance
                            // Above 1000 the label reads "1.2Km" for 1200. At or below 1000 the
                            // value is truncated to whole metres, so 640.9 reads "640m".
                            fdist += if (distm > 1000) {
                                String.format("%.1f", distm / 1000.0) + "Km"
                            } else {
                                distm.toInt().toString() + 'm'
                            }
                            distanceView.text = fdist

                            val snipeFrame =
                                layout.findViewById<FrameLayout>(R.id.item_incident_pokestop_encounters_snipe)
                            @Suppress("UNUSED_VARIABLE")
                            val snipeIcon = snipeFrame.findViewById<View>(R.id.item_incident_pokestop_encounters_snipe_icon)

                            // Listen for snipe actions.
                            snipeFrame.setOnClickListener(
                                PoiActionClickListener(
                                    service,
                                    poiId,
                                    2
                                )
                            )

                            // Hide row deletion.
                            val deleteFrame =
                                layout.findViewById<FrameLayout>(R.id.item_incident_pokestop_encounters_delete)
                            // Leaves the delete control out of the layout entirely, since GONE
                            // frees its space instead of keeping it blank.
                            deleteFrame.visibility = View.GONE

                            // Add the view to the view.
                            service.incidentPokestopEncountersLayout.addView(layout)
                        }
                    }

                    2 -> {
                        // Ask the user to subscribe.
                        val intent =
                            Intent(service, InterstitialPleaseSubscribeActivity::class.java)
                        // NEW_TASK allows the start from a non-Activity context, and CLEAR_TOP
                        // brings an existing instance to the front instead of stacking a second
                        // one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        service.applicationContext.startActivity(intent)
                    }
                }
            }
        }
        // Shared exit for every onResponse path, so the buttons and spinner reset even if nothing
        // was drawn.
        service.setActionButtonsEnabled(true)
        service.incidentPokestopEncountersSwipeRefreshLayout.isRefreshing = false
    }
}
