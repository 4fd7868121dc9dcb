/*
 * Handles the two answers of a storage location dialog. Both pass the external storage root, as a
 * file Uri, to setStorageLocation: variant 0 with true and any other variant with false.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.renvirex.telmelio.activities.SpawnsFiltersActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StorageDialogListener implements DialogInterface.OnClickListener {

    public final int variant;

    public final SpawnsFiltersActivity activity;

    public StorageDialogListener(SpawnsFiltersActivity spawnsFiltersActivity, int i) {
        this.variant = i;
        this.activity = spawnsFiltersActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.variant;
        SpawnsFiltersActivity spawnsFiltersActivity = this.activity;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(spawnsFiltersActivity, "this$0");
                // Uri.fromFile yields a file-scheme Uri for the directory path, and the not-null
                // check fails fast before the activity sees it.
                Uri fromFile = Uri.fromFile(Environment.getExternalStorageDirectory());
                Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(Environment.get…ternalStorageDirectory())");
                spawnsFiltersActivity.setStorageLocation(true, fromFile);
                return;
            default:
                Intrinsics.checkNotNullParameter(spawnsFiltersActivity, "this$0");
                // Only this branch dismisses the dialog itself, and it does so before the storage
                // location is set.
                dialogInterface.dismiss();
                Uri fromFile2 = Uri.fromFile(Environment.getExternalStorageDirectory());
                Intrinsics.checkNotNullExpressionValue(fromFile2, "fromFile(Environment.get…ternalStorageDirectory())");
                spawnsFiltersActivity.setStorageLocation(false, fromFile2);
                return;
        }
    }
}
