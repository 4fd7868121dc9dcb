/*
 * Dialog button handler whose kind, fixed at construction, picks one action on the activity it
 * holds. Kind 0 opens the profile screen and then dismisses the dialog; kind 1 and any other value
 * only call finish() on the host. The host must be an instance of the activity class that the
 * chosen kind casts it to, or the click throws ClassCastException.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.activities.ProfileActivity;
import com.renvirex.telmelio.activities.SpawnsFiltersEditActivity;
import com.renvirex.telmelio.activities.SpawnsFiltersPVPEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 opens the profile screen, 1 finishes the spawn filter editor, and any other value finishes
     * the PvP spawn filter editor.
     */
    public final int kind;
    public final AppCompatActivity target;

    public ActivityClickListener(AppCompatActivity target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                InterstitialPleaseSubscribeActivity activity = (InterstitialPleaseSubscribeActivity) this.target;
                // Throws at once if the stored target is null, before any activity is started.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) ProfileActivity.class));
                // Dismissed after startActivity, so the dialog closes whether or not the new
                // screen has appeared yet.
                dialogInterface.dismiss();
                break;
            case 1:
                SpawnsFiltersEditActivity activity2 = (SpawnsFiltersEditActivity) this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Kinds 1 and 2 never dismiss the dialog themselves; they only end the host
                // activity.
                activity2.finish();
                break;
            default:
                SpawnsFiltersPVPEditActivity activity3 = (SpawnsFiltersPVPEditActivity) this.target;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.finish();
                break;
        }
    }
}
