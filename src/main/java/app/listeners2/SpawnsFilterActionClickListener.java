/*
 * Dispatches the per-filter buttons of the spawns filter screen by variant. Variant 0 opens the
 * spawns filter editor and variant 2 the PVP editor, each with the filter index in an Intent
 * extra. Variant 1 and every other value ask for confirmation first. The click itself removes
 * nothing, because the delete work is handed to the listener on the dialog's Yes button.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.activities.SpawnsFiltersActivity;
import com.renvirex.telmelio.activities.SpawnsFiltersEditActivity;
import com.renvirex.telmelio.activities.SpawnsFiltersPVPEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SpawnsFilterActionClickListener implements View.OnClickListener {

    public final int variant;

    public final int filterIndex;

    public final SpawnsFiltersActivity activity;

    /**
     * The arguments come as index, variant, activity, which differs from the field order. Swapping
     * the two ints would silently open or delete the wrong thing.
     */
    public SpawnsFilterActionClickListener(int i, int i2, SpawnsFiltersActivity spawnsFiltersActivity) {
        this.variant = i2;
        this.activity = spawnsFiltersActivity;
        this.filterIndex = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        int i2 = this.filterIndex;
        SpawnsFiltersActivity spawnsFiltersActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(spawnsFiltersActivity, "this$0");
                Intent intent = new Intent(spawnsFiltersActivity, SpawnsFiltersEditActivity.class);
                // The extra key comes from a string resource, so the editor can read the index
                // only by using that same key.
                intent.putExtra(spawnsFiltersActivity.getString(R.string.extra_spawns_filter_index), i2);
                spawnsFiltersActivity.startActivity(intent);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(spawnsFiltersActivity, "this$0");
                AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(spawnsFiltersActivity);
                confirmDialogBuilder.setTitle("Confirmation");
                confirmDialogBuilder.setMessage("Are you sure you want to delete this filter?");
                // Variant 1 pairs with FilterDeleteListener variant 1 and negative listener 5,
                // while the default branch below uses 0 and 4. Keep these pairings when adding
                // cases.
                confirmDialogBuilder.setPositiveButton("Yes", new FilterDeleteListener(i2, 1, spawnsFiltersActivity));
                confirmDialogBuilder.setNegativeButton("No", new DialogButtonListener(5));
                confirmDialogBuilder.create().show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(spawnsFiltersActivity, "this$0");
                Intent intent2 = new Intent(spawnsFiltersActivity, SpawnsFiltersPVPEditActivity.class);
                intent2.putExtra(spawnsFiltersActivity.getString(R.string.extra_spawns_filter_index), i2);
                spawnsFiltersActivity.startActivity(intent2);
                return;
            // Variant 3 and any other unlisted value land here, so a mistyped variant shows a
            // delete prompt rather than doing nothing.
            default:
                Intrinsics.checkNotNullParameter(spawnsFiltersActivity, "this$0");
                AlertDialog.Builder confirmDialogBuilder2 = new AlertDialog.Builder(spawnsFiltersActivity);
                confirmDialogBuilder2.setTitle("Confirmation");
                confirmDialogBuilder2.setMessage("Are you sure you want to delete this filter?");
                confirmDialogBuilder2.setPositiveButton("Yes", new FilterDeleteListener(i2, 0, spawnsFiltersActivity));
                confirmDialogBuilder2.setNegativeButton("No", new DialogButtonListener(4));
                confirmDialogBuilder2.create().show();
                return;
        }
    }
}
