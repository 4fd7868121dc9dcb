/*
 * Turns a click into a target choice. The six radio buttons are tested in order, so if more than
 * one is checked the lowest-numbered one wins, and the result (1 to 6) is written to
 * globalConfigs.telmelioTarget on the object q_2.B() returns.
 */
package app.feed

import android.view.View
import android.widget.RadioButton
import app.filters.q_2
import app.state.AppState
import com.renvirex.telmelio.services.TelmeLioService

class MenuButtonClickListener(
    private val radioOption1: RadioButton,
    private val radioOption2: RadioButton,
    private val radioOption3: RadioButton,
    private val radioOption4: RadioButton,
    private val radioOption5: RadioButton,
    private val radioOption6: RadioButton,
    private val service: TelmeLioService) : View.OnClickListener {
    override fun onClick(view: View?) {
        // number of the checked option, the first one when none is checked
        q_2.B().globalConfigs.telmelioTarget = when {
            radioOption1.isChecked -> {
                1
            }
            radioOption2.isChecked -> {
                2
            }
            radioOption3.isChecked -> {
                3
            }
            radioOption4.isChecked -> {
                4
            }
            radioOption5.isChecked -> {
                5
            }
            radioOption6.isChecked -> {
                6
            }
            else -> {
                1
            }
        }
        // q_2.T runs only after the new target is stored, and it gets the current user tier. The
        // menu is removed after that call.
        q_2.T(service, AppState.user.tier)
        service.windowManager.removeViewImmediate(service.targetMenuLayout)
    }
}
