/*
 * Maps the checked radio button to an interaction mode number stored in configs, then has the
 * activity update its views to match.
 */
package app.listeners2

import android.widget.RadioGroup
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.MainActivity
import app.filters.q_2.c as configs

class InteractionModeListener(val activity: MainActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // any other id leaves the configured mode unchanged
        when(checkedId) {
            R.id.interactionModeDeepLinkRadioButton -> configs.globalConfigs.telmelioInteractionMode = 0
            R.id.interactionModeIntentRadioButton -> configs.globalConfigs.telmelioInteractionMode = 1
            R.id.interactionModeClipboardRadioButton -> configs.globalConfigs.telmelioInteractionMode = 2
        }

        // Runs for every id, so the views refresh even when the mode is unchanged.
        activity.updateInteractionModeViews()
    }
}
