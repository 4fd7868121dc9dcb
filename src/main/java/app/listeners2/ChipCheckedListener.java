/*
 * Forwards a chip or checkbox toggle to the owning screen: the new checked state goes straight
 * into setGeofenceInputsEnabled, so the geofence fields follow the control.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.renvirex.telmelio.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Variant 0, the only one built, expects a MainActivity; for another owner the cast throws
 * ClassCastException.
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
        // Any variant other than 0 falls out of the switch, so the toggle is ignored and no cast
        // is attempted.
        switch (this.variant) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.setGeofenceInputsEnabled(z);
                return;
        }
    }
}
