/*
 * Steps the seconds-remaining slider on the raids filter screen by one: variant 0 moves it down,
 * any other variant moves it up, and the value stays inside 0 to 90.
 */
package app.listeners2;

import android.view.View;
import android.widget.ProgressBar;

import com.renvirex.telmelio.activities.RaidsFiltersActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RaidsStepClickListener implements View.OnClickListener {
    public final int variant;
    public final RaidsFiltersActivity activity;

    public RaidsStepClickListener(RaidsFiltersActivity raidsFiltersActivity, int variant) {
        this.variant = variant;
        this.activity = raidsFiltersActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        RaidsFiltersActivity raidsFiltersActivity = this.activity;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(raidsFiltersActivity, "this$0");
                ProgressBar slider = raidsFiltersActivity.secondsRemainingStepSlider;
                // An unassigned slider field throws UninitializedPropertyAccessException through
                // the Kotlin helper before any change is made.
                if (slider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("raidsFiltersSecondsRemainingStepSlider");
                    throw null;
                }
                // At 0 the click does nothing, so the value never goes below 0; from 5 it becomes
                // 4.
                if (slider.getProgress() > 0) {
                    // The field is read and null-checked again before writing, so the earlier read
                    // is not reused.
                    ProgressBar progressBar = raidsFiltersActivity.secondsRemainingStepSlider;
                    if (progressBar != null) {
                        progressBar.setProgress(progressBar.getProgress() - 1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("raidsFiltersSecondsRemainingStepSlider");
                        throw null;
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(raidsFiltersActivity, "this$0");
                ProgressBar slider2 = raidsFiltersActivity.secondsRemainingStepSlider;
                if (slider2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("raidsFiltersSecondsRemainingStepSlider");
                    throw null;
                }
                // Increments only while below 90: 89 becomes 90, and a click at 90 is ignored, so
                // 90 is the upper limit this button allows.
                if (slider2.getProgress() < 90) {
                    ProgressBar progressBar2 = raidsFiltersActivity.secondsRemainingStepSlider;
                    if (progressBar2 != null) {
                        progressBar2.setProgress(progressBar2.getProgress() + 1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("raidsFiltersSecondsRemainingStepSlider");
                        throw null;
                    }
                }
                return;
        }
    }
}
