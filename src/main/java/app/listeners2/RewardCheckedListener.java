/*
 * Keeps the invasion filter screen's reward selections in step with their checkboxes. Variant 0
 * updates the slot 1 reward id set and any other variant updates the slot 2 set, adding the reward
 * string when checked and removing it when unchecked.
 */
package app.listeners2;

import android.widget.CompoundButton;

import com.renvirex.telmelio.activities.IncidentInvasionsFiltersActivity;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class RewardCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int variant;

    public final IncidentInvasionsFiltersActivity activity;

    /**
     * The reward id this checkbox stands for. It is checked for null on each toggle.
     */
    public final String reward;

    public RewardCheckedListener(IncidentInvasionsFiltersActivity incidentInvasionsFiltersActivity, String str, int i) {
        this.variant = i;
        this.activity = incidentInvasionsFiltersActivity;
        this.reward = str;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.variant;
        String str = this.reward;
        IncidentInvasionsFiltersActivity incidentInvasionsFiltersActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(incidentInvasionsFiltersActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$reward");
                Set<String> set = incidentInvasionsFiltersActivity.rewardsSlot1Ids;
                // Set semantics make repeats harmless: adding an id already present, or removing
                // one that is absent, changes nothing, so the set holds each reward at most once.
                if (z) {
                    set.add(str);
                    return;
                }
                set.remove(str);
                return;
            default:
                Intrinsics.checkNotNullParameter(incidentInvasionsFiltersActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$reward");
                Set<String> set2 = incidentInvasionsFiltersActivity.rewardsSlot2Ids;
                if (z) {
                    set2.add(str);
                    return;
                }
                set2.remove(str);
                return;
        }
    }
}
