/*
 * Fills the quest filter screen's two checkbox lists when the server answers with the quests on
 * offer. On a SUCCESS answer, the saved questTemplates and questRewards sets are first cut down to
 * what was offered. One row is then built for each entry. Each checkbox writes straight into the
 * same set, so those sets stay the screen's live selection.
 */
package common

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners2.RewardAmountGetter
import app.listeners2.RewardCostumeGetter
import app.listeners2.RewardFormGetter
import app.listeners2.RewardIdGetter
import app.listeners2.RewardTypeGetter
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.QuestsFiltersActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Builds the quest filters screen from AvailablePokestopQuests: one check row a template and a
 * reward, ticked when saved; saved choices no longer offered are dropped. Rewards are kept as
 * "type_id_form_costume_amount" (the form FilterBuilder.buildQuestFilters reads), templates as sent.
 */
class PokestopQuestsCallback(private val activity: QuestsFiltersActivity) :
    Callback<TelmeLioProtobuf.CoordsAvailablePokestopQuestsAPIResponse> {

    override fun onResponse(
        call: Call<TelmeLioProtobuf.CoordsAvailablePokestopQuestsAPIResponse>,
        response: Response<TelmeLioProtobuf.CoordsAvailablePokestopQuestsAPIResponse>
    ) {
        val body = response.body()
        // A failed HTTP status, an empty body or any status but SUCCESS returns before changed is
        // set, and the screen stays as it was.
        if (!response.isSuccessful || body == null ||
            body.status != TelmeLioProtobuf.CoordsAvailablePokestopQuestsAPIResponse.Status.SUCCESS) return
        with(activity) {
            changed = true
            val templates = body.templatesList.sorted()
            // Sorting runs on the fields before they are joined, so the order follows each field's
            // comparator, not text order; a reward of type 7, id 25, form 0, costume 0 and amount
            // 1 becomes 7_25_0_0_1.
            val rewards = body.rewardsList
                .sortedWith(compareBy(RewardTypeGetter, RewardIdGetter, RewardFormGetter, RewardCostumeGetter, RewardAmountGetter))
                .map { "${it.rewardType}_${it.rewardId}_${it.rewardForm}_${it.rewardCostume}_${it.rewardAmount}" }
            // Pruning comes before the rows, so a saved choice the server no longer offers is
            // dropped rather than kept unseen; an empty list clears the whole set.
            questTemplates.retainAll(templates.toSet())
            questRewards.retainAll(rewards.toSet())
            for (template in templates) {
                addRow(questTemplatesLayout, questTemplates,
                    template, localize("fly_mg_auto_pokestop_quest_template_" + template.lowercase(Locale.ROOT)))
            }
            for (reward in rewards) {
                addRow(questRewardsLayout, questRewards, reward, localize("fly_mg_auto_pokestop_quest_reward_$reward"))
            }
        }
    }

    private fun addRow(layout: LinearLayout, chosen: MutableSet<Any?>, value: String, label: String) {
        val row = LayoutInflater.from(activity).inflate(R.layout.list_item, layout, false)
        row.findViewById<TextView>(R.id.listItemTextView).text = label
        val checkBox = row.findViewById<CheckBox>(R.id.listItemCheckBox)
        // The box is ticked before its listener is attached, so restoring the saved state calls
        // neither add nor remove.
        checkBox.isChecked = value in chosen
        checkBox.setOnCheckedChangeListener { _, checked -> if (checked) chosen.add(value) else chosen.remove(value) }
        layout.addView(row)
    }

    override fun onFailure(call: Call<TelmeLioProtobuf.CoordsAvailablePokestopQuestsAPIResponse>, t: Throwable) {
    }
}
