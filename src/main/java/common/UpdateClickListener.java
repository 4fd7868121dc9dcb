/*
 * Opens the store's details page for the running app by firing a VIEW intent when the update
 * button is clicked.
 */
package common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvirex.telmelio.activities.UpdateActivity;

/**
 * The update screen's button: opens the app's store page, where the new version is.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final int variant;
    public final UpdateActivity activity;

    public UpdateClickListener(UpdateActivity updateActivity, int variant) {
        this.variant = variant;
        this.activity = updateActivity;
    }

    @Override
    public final void onClick(View view) {
        // The package name is read from the running activity, so each build with its own
        // application id opens its own listing.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
