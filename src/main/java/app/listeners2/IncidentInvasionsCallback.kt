/*
 * Fills the invasion filter screen from the server's list of available characters and rewards.
 * Retrofit calls onResponse, which acts only on an HTTP success whose body reports SUCCESS. It
 * marks the activity as changed, drops stored selections the server no longer offers, and adds one
 * checkbox row for each offered character and for each reward id of each slot. Each checkbox gets
 * a listener bound to its id, so later toggles write back into the activity's selection sets.
 */
package app.listeners2

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.IncidentInvasionsFiltersActivity
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IncidentInvasionsCallback constructor(
        private val filtersActivity: IncidentInvasionsFiltersActivity
) : Callback<TelmeLioProtobuf.CoordsAvailableIncidentInvasionsAPIResponse> {
    /**
     * A failed call leaves the screen as it was: no rows are added and the stored selections are
     * not pruned.
     */
    override fun onFailure(call: Call<TelmeLioProtobuf.CoordsAvailableIncidentInvasionsAPIResponse>, t: Throwable) {
        // Failures are ignored
    }

    override fun onResponse(
            call: Call<TelmeLioProtobuf.CoordsAvailableIncidentInvasionsAPIResponse>,
            response: Response<TelmeLioProtobuf.CoordsAvailableIncidentInvasionsAPIResponse>
    ) {
        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null && apiResponse.status == TelmeLioProtobuf.CoordsAvailableIncidentInvasionsAPIResponse.Status.SUCCESS) {
                with(filtersActivity) {
                    // Set for every valid list, whether or not the pruning below removes anything.
                    changed = true

                    // Keeps only the saved character ids the server still offers; saved {1, 4}
                    // with offered [4, 7] leaves {4}.
                    characterIds.retainAll(apiResponse.charactersList.toSet())
                    // Character rows appear in ascending id order, not in server order.
                    apiResponse.charactersList.toList().sorted().forEach {
                        val characterView = LayoutInflater.from(filtersActivity).inflate(R.layout.list_item, null) as LinearLayout
                        characterView.findViewById<TextView>(R.id.listItemTextView).text = localize("fly_mg_auto_incident_invasion_character_$it")
                        val checkBoxView = characterView.findViewById<CheckBox>(R.id.listItemCheckBox)
                        // The listener is attached before isChecked is set, so restoring a saved
                        // id also fires it once with true.
                        checkBoxView.setOnCheckedChangeListener(FilterCheckedListener(filtersActivity, it, 0))
                        checkBoxView.isChecked = characterIds.contains(it)

                        charactersListLayout.addView(characterView)
                    }

                    // The list from pokemonIdsToStrings supplies both the keys that prune
                    // rewardsSlot1Ids and the suffix of each row's label key. Reward rows keep
                    // server order and are not sorted.
                    IncidentInvasionsFiltersActivity.pokemonIdsToStrings(apiResponse.rewardsSlot1List)
                            .let { rewardsIdList ->
                                rewardsSlot1Ids.retainAll(rewardsIdList)
                                rewardsIdList.forEach {
                                    val rewardsSlot1View = LayoutInflater.from(filtersActivity).inflate(R.layout.list_item, null) as LinearLayout
                                    rewardsSlot1View.findViewById<TextView>(R.id.listItemTextView).text = localize("fly_mg_auto_pokemon_costume_name_$it")
                                    val checkBoxView = rewardsSlot1View.findViewById<CheckBox>(R.id.listItemCheckBox)
                                    // Slot-1 rows pass 0 here and slot-2 rows pass 1 below; that
                                    // is the only difference between the two listeners.
                                    checkBoxView.setOnCheckedChangeListener(RewardCheckedListener(filtersActivity, it, 0))
                                    checkBoxView.isChecked = rewardsSlot1Ids.contains(it)

                                    rewardsSlot1ListLayout.addView(rewardsSlot1View)
                                }
                            }

                    // Same steps for slot 2, pruning rewardsSlot2Ids and filling
                    // rewardsSlot2ListLayout.
                    IncidentInvasionsFiltersActivity.pokemonIdsToStrings(apiResponse.rewardsSlot2List)
                            .let { rewardsIdList ->
                                rewardsSlot2Ids.retainAll(rewardsIdList)
                                rewardsIdList.forEach {
                                    val rewardsSlot2View = LayoutInflater.from(filtersActivity).inflate(R.layout.list_item, null) as LinearLayout
                                    rewardsSlot2View.findViewById<TextView>(R.id.listItemTextView).text = localize("fly_mg_auto_pokemon_costume_name_$it")
                                    val checkBoxView = rewardsSlot2View.findViewById<CheckBox>(R.id.listItemCheckBox)
                                    checkBoxView.setOnCheckedChangeListener(RewardCheckedListener(filtersActivity, it, 1))
                                    checkBoxView.isChecked = rewardsSlot2Ids.contains(it)

                                    rewardsSlot2ListLayout.addView(rewardsSlot2View)
                                }
                            }
                }
            }
        }
    }
}
