/*
 * Handles two buttons on the subscription interstitial, chosen by the variant given at
 * construction. Variant 0 opens ProfileActivity. Every other variant sends an explicit stop
 * request to TelmeLioService and then closes the interstitial.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.activities.ProfileActivity;
import com.renvirex.telmelio.services.TelmeLioService;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is special, so 1, 2 or any other value all take the
     * stop-service path.
     */
    public final int variant;
    public final InterstitialPleaseSubscribeActivity activity;

    public InterstitialActionListener(InterstitialPleaseSubscribeActivity interstitialPleaseSubscribeActivity, int i) {
        this.variant = i;
        this.activity = interstitialPleaseSubscribeActivity;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        InterstitialPleaseSubscribeActivity interstitialPleaseSubscribeActivity = this.activity;
        switch (variant) {
            case 0:
                // The Kotlin runtime check throws NullPointerException if the activity was null,
                // before any intent is built.
                Intrinsics.checkNotNullParameter(interstitialPleaseSubscribeActivity, "this$0");
                interstitialPleaseSubscribeActivity.startActivity(new Intent(interstitialPleaseSubscribeActivity, ProfileActivity.class));
                return;
            default:
                Intrinsics.checkNotNullParameter(interstitialPleaseSubscribeActivity, "this$0");
                // The intent names TelmeLioService explicitly, and its action comes from the
                // service_telmelio_stop string resource.
                Intent intent = new Intent(interstitialPleaseSubscribeActivity, TelmeLioService.class);
                intent.setAction(interstitialPleaseSubscribeActivity.getString(R.string.service_telmelio_stop));
                // stopService reports whether a running service was stopped, but the result is
                // ignored, so the activity finishes in either case.
                interstitialPleaseSubscribeActivity.stopService(intent);
                interstitialPleaseSubscribeActivity.finish();
                return;
        }
    }
}
