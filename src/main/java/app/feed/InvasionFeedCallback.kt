/*
 * Turns the server's incident-invasion list into rows in the service's incidentInvasionsLayout.
 * Retrofit calls onFailure or onResponse once per request. Both methods clear the layout first,
 * then re-enable the action buttons and stop the swipe-refresh spinner last. A successful body
 * whose status maps to 1 becomes one inflated row per entry, nearest first, each with a snipe
 * listener. Status 2 opens the subscribe screen instead. The only shared state is SessionState and
 * the service's views, which this callback edits in place.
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
import app.models.PoiIncidentInvasion
import app.models.SessionState

class InvasionFeedCallback(private val service: TelmeLioService) : Callback<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2> {

    /**
     * On a transport or conversion failure, the old rows are replaced by one message view, and the
     * controls are restored so a new refresh can retry.
     */
    override fun onFailure(call: Call<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2>, t: Throwable) {
        service.incidentInvasionsLayout.removeAllViews()
        service.incidentInvasionsLayout.addView(service.createMessageView("Failed to load entries"))
        service.setActionButtonsEnabled(true)
        service.incidentInvasionsSwipeRefreshLayout.isRefreshing = false
    }

    override fun onResponse(call: Call<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2>, response: Response<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2>) {
        // Clearing first makes every response replace the previous rows instead of adding to them.
        // A non-2xx response, a null body or an unmatched status therefore leaves the list empty
        // with no message.
        service.incidentInvasionsLayout.removeAllViews()
        if (response.isSuccessful) {
            // Runs for every 2xx response before the body or status is checked, so it also happens
            // when the body is null or the status asks for a subscription.
            SessionState.blacklist.clear()
            val body = response.body()
            if (body != null) {
                // The ordinal of the proto status is looked up in InvasionStatusMap. A null
                // status, or a lookup that yields null, becomes -1, which matches neither branch.
                when (body.status?.let { InvasionStatusMap.statusMap[it.ordinal] } ?: -1) {
                    1 -> {
                        SessionState.isActive = false

                        val items: List<PoiIncidentInvasion> =
                            body.coordsList.map { it ->
                                PoiIncidentInvasion(
                                    it.poiId,
                                    it.latitude,
                                    it.longitude,
                                    it.distance,
                                    it.character,
                                )
                            }

                        // sortedBy returns a new list in ascending distance, so the nearest entry
                        // is added first and shows at the top.
                        items.sortedBy { it.distance }.forEach {
                            val poiId = it.poiId

                            val view: View = LayoutInflater.from(service)
                                .inflate(R.layout.item_incident_invasions_feed, null, false)
                            val layout = view as ConstraintLayout

                            layout.findViewById<TextView>(R.id.item_incident_invasions_feed_character).text = service.localize(
                                "fly_mg_auto_incident_invasion_character_" + it.character
                            )

                            val distanceView = layout.findViewById<TextView>(R.id.item_incident_invasions_distance)
                            var fdist = "Distance: "
                            val distm = it.distance
                            // Only distances strictly above 1000 switch to kilometres: 1534 gives
                            // "1.5Km", 1000 gives "1000m" and 850.7 is truncated to "850m".
                            // String.format uses the default locale, so the separator may be a
                            // comma.
                            fdist += if (distm > 1000) {
                                String.format("%.1f", distm / 1000.0) + "Km"
                            } else {
                                distm.toInt().toString() + 'm'
                            }
                            distanceView.text = fdist

                            val snipeFrame =
                                layout.findViewById<FrameLayout>(R.id.item_incident_invasions_snipe)
                            @Suppress("UNUSED_VARIABLE")
                            val snipeIcon = snipeFrame.findViewById<View>(R.id.item_incident_invasions_snipe_icon)

                            // Listen for snipe actions.
                            snipeFrame.setOnClickListener(
                                PoiActionClickListener(
                                    service,
                                    poiId,
                                    1
                                )
                            )

                            // Hide row deletion.
                            val deleteFrame =
                                layout.findViewById<FrameLayout>(R.id.item_incident_invasions_delete)
                            deleteFrame.visibility = View.GONE

                            // Add the view to the view.
                            service.incidentInvasionsLayout.addView(layout)
                        }
                    }

                    2 -> {
                        // Ask the user to subscribe.
                        val intent =
                            Intent(service, InterstitialPleaseSubscribeActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        service.applicationContext.startActivity(intent)
                    }
                }
            }
        }
        // Runs on every onResponse path, so the buttons and spinner recover even when no row was
        // rendered.
        service.setActionButtonsEnabled(true)
        service.incidentInvasionsSwipeRefreshLayout.isRefreshing = false
    }
}
