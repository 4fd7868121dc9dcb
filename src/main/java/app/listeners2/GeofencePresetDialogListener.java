/*
 * Handles clicks in the main screen's dialogs, chosen by variant. Variant 0 treats the clicked
 * position as a geofence preset index, copies that preset's center and radius into the two edit
 * fields, and toasts the choice. Any other variant resets the deep link text to the default string
 * resource.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import app.geofence.GeofencePresets;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GeofencePresetDialogListener implements DialogInterface.OnClickListener {

    public final int variant;

    public final MainActivity activity;

    public GeofencePresetDialogListener(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.variant;
        MainActivity mainActivity = this.activity;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The position selects a name, and that name is the key for both centers and
                // radii, so all three collections must list the same presets.
                String str = GeofencePresets.names.get(i);
                TextView textView = mainActivity.geofenceCenterEditText;
                if (textView != null) {
                    textView.setText(GeofencePresets.centers.get(str));
                    // The center is written before the radius field is checked. An unassigned
                    // radius field therefore throws after the center text has already changed.
                    TextView textView2 = mainActivity.geofenceRadiusEditText;
                    if (textView2 != null) {
                        textView2.setText(String.valueOf(GeofencePresets.radii.get(str)));
                        Toast.makeText(mainActivity, "Selected: " + str, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("geofenceRadiusEditText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("geofenceCenterEditText");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                TextView textView3 = mainActivity.deepLinkTextView;
                if (textView3 != null) {
                    // The clicked button index is not used here, so any button bound to this
                    // variant resets the link.
                    textView3.setText(mainActivity.getString(R.string.default_deeplink_string));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("deepLinkTextView");
                    throw null;
                }
        }
    }
}
