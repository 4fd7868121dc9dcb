package app.listeners2;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.renvirex.telmelio.activities.MainActivity;
import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two owners chosen by variant: 0 expects a MainActivity, anything else
 * a Chip. If the owner does not match its variant, the cast throws ClassCastException.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int variant;

    public final KeyEvent.Callback owner;

    public ChipCheckedListener(KeyEvent.Callback callback, int i) {
        this.variant = i;
        this.owner = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.variant) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                int i = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Checking the chip enables the geofence inputs; unchecking disables them.
                mainActivity.setGeofenceInputsEnabled(z);
                return;
            default:
                // forwards the change to the chip's own internal listener
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) this.owner).onCheckedChangeListenerInternal;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
