/*
 * Forwards seek bar progress on the raids filter screen: variant 0 updates the hotness icon, and
 * any other variant shows the value as a number in the seconds-remaining label.
 */
package app.listeners2;

import android.widget.SeekBar;
import android.widget.TextView;

import com.renvirex.telmelio.activities.RaidsFiltersActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RaidsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int variant;
    public final RaidsFiltersActivity activity;

    public RaidsSeekBarListener(RaidsFiltersActivity raidsFiltersActivity, int variant) {
        this.variant = variant;
        this.activity = raidsFiltersActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so setProgress calls made in code reach here as well as drags.
        switch (this.variant) {
            case 0:
                this.activity.updateHotnessIcon(progress);
                return;
            default:
                TextView textView = this.activity.secondsRemainingStepNumber;
                if (textView != null) {
                    // Progress 42 shows as the text "42", with no unit added.
                    textView.setText(String.valueOf(progress));
                    return;
                } else {
                    // A label not yet assigned throws UninitializedPropertyAccessException; the
                    // throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("raidsFiltersSecondsRemainingStepNumber");
                    throw null;
                }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
