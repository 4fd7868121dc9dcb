package app.listeners2

import android.view.View
import app.drawing.CallbackHelper
import com.renvirex.telmelio.activities.StationBattlesFiltersActivity

/** The max battles screen's Select button (kind 3): the searchable list of the offered bosses. */
class ClickListener(private val activity: StationBattlesFiltersActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Shows bosses in its current order. The choice comes back through SelectionCallback with
        // variant 2.
        CallbackHelper.showSearchableListDialog(activity, "Select Items", activity.bosses, SelectionCallback(activity, 2))
    }
}
