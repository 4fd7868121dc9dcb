/*
 * Shows PokéStop quests in the service's pokestopQuestsLayout from a Retrofit response. Both
 * callbacks clear the layout first and restore the action buttons and refresh spinner last. When
 * the status maps to 1, each proto entry becomes a PoiPokestopQuest. The entries are sorted
 * nearest first and inflated into rows whose reward and quest texts come from localization keys
 * built out of the entry's fields, plus a distance and a snipe button. Status 2 opens the
 * subscribe screen.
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
import app.models.PoiPokestopQuest
import app.models.SessionState
import java.util.Locale

class PokestopQuestFeedCallback(private val service: TelmeLioService) : Callback<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2> {

    /**
     * When the request fails, a single message replaces the rows and the controls are restored for
     * another refresh.
     */
    override fun onFailure(call: Call<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2>, t: Throwable) {
        service.pokestopQuestsLayout.removeAllViews()
        service.pokestopQuestsLayout.addView(service.createMessageView("Failed to load entries"))
        service.setActionButtonsEnabled(true)
        service.pokestopQuestsSwipeRefreshLayout.isRefreshing = false
    }

    override fun onResponse(call: Call<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2>, response: Response<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2>) {
        // Clearing before the checks makes a non-2xx response or a null body end with an empty
        // list.
        service.pokestopQuestsLayout.removeAllViews()
        if (response.isSuccessful) {
            // Cleared on every successful HTTP response, before the body and status are inspected.
            SessionState.blacklist.clear()
            val body = response.body()
            if (body != null) {
                // The status ordinal goes through PokestopQuestStatusMap. A null status or a null
                // lookup becomes -1, so no branch runs.
                when (body.status?.let { PokestopQuestStatusMap.statusMap[it.ordinal] } ?: -1) {
                    1 -> {
                        SessionState.isActive = false

                        val items: List<PoiPokestopQuest> =
                            body.coordsList.map { it ->
                                PoiPokestopQuest(
                                    it.poiId,
                                    it.latitude,
                                    it.longitude,
                                    it.distance,
                                    it.questTemplate,
                                    it.rewardType,
                                    it.rewardId,
                                    it.rewardForm,
                                    it.rewardCostume,
                                    it.rewardAmount,
                                )
                            }

                        // Entries are added in ascending distance, so the closest quest is at the
                        // top.
                        items.sortedBy { it.distance }.forEach {
                            val poiId = it.poiId

                            val view: View = LayoutInflater.from(service)
                                .inflate(R.layout.item_pokestop_quests_feed, null, false)
                            val layout = view as ConstraintLayout

                            val rewardView = layout.findViewById<TextView>(R.id.item_pokestop_quests_feed_reward)
                            // The key joins five reward fields with underscores: type 7, id 25,
                            // form 0, costume 0 and amount 1 give
                            // "fly_mg_auto_pokestop_quest_reward_7_25_0_0_1".
                            rewardView.text = service.localize(
                                "fly_mg_auto_pokestop_quest_reward_" + it.rewardType + "_" + it.rewardId + "_" + it.rewardForm + "_" + it.rewardCostume + "_" + it.rewardAmount
                            )

                            val questView = layout.findViewById<TextView>(R.id.item_pokestop_quests_quest)
                            // Locale.ROOT keeps the lowercasing the same on every device. Under a
                            // Turkish locale, for example, an "I" would otherwise become a dotless
                            // "ı" and miss the key.
                            questView.text = service.localize(
                                "fly_mg_auto_pokestop_quest_template_" + it.questTemplate.lowercase(
                                    Locale.ROOT
                                )
                            )


                            val distanceView = layout.findViewById<TextView>(R.id.item_pokestop_quests_distance)
                            var fdist = "Distance: "
                            val distM = it.distance
                            // Strictly above 1000 shows kilometres with one decimal, so 1050 reads
                            // "1.1Km". Otherwise the value is truncated, so 1000.0 reads "1000m".
                            fdist += if (distM > 1000) {
                                String.format("%.1f", distM / 1000.0) + "Km"
                            } else {
                                distM.toInt().toString() + 'm'
                            }
                            distanceView.text = fdist

                            // The row's snipe frame carries action code 4 and the quest's poiId to
                            // PoiActionClickListener.
                            val snipeFrame = layout.findViewById<FrameLayout>(R.id.item_pokestop_quests_snipe)
                            val snipeIcon = snipeFrame.findViewById<View>(R.id.item_pokestop_quests_snipe_icon)

                            // Listen for snipe actions.
                            snipeFrame.setOnClickListener(PoiActionClickListener(service, poiId, 4))

                            // Hide row deletion.
                            val deleteFrame = layout.findViewById<FrameLayout>(R.id.item_pokestop_quests_delete)
                            deleteFrame.visibility = View.GONE

                            // Add the view to the view.
                            service.pokestopQuestsLayout.addView(layout)
                        }
                    }

                    2 -> {
                        // Ask the user to subscribe.
                        val intent =
                            Intent(service, InterstitialPleaseSubscribeActivity::class.java)
                        // NEW_TASK is required when starting from the application context.
                        // CLEAR_TOP reuses an existing instance of the screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        service.applicationContext.startActivity(intent)
                    }
                }
            }
        }
        // Final step of every onResponse path, so the UI leaves the refreshing state whatever the
        // outcome.
        service.setActionButtonsEnabled(true)
        service.pokestopQuestsSwipeRefreshLayout.isRefreshing = false
    }
}
