/*
 * Watches the full-screen ad shown before the service starts. When the ad is dismissed or fails to
 * show, it launches the service with the stored start response, so either outcome continues the
 * start.
 */
package app.listeners2;

import com.renvirex.telmelio.activities.MainActivity;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class StartServiceAdCallback extends FullScreenContentCallback {

    public final MainActivity activity;

    public final TelmeLioProtobuf.TelmeLioStartServiceAPIResponse response;

    public StartServiceAdCallback(MainActivity mainActivity, TelmeLioProtobuf.TelmeLioStartServiceAPIResponse telmeLioStartServiceAPIResponse) {
        this.activity = mainActivity;
        this.response = telmeLioStartServiceAPIResponse;
    }

    /**
     * Nothing launches when the ad first appears; the service waits until the user closes it.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        this.activity.launchService(this.response);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.activity.launchService(this.response);
    }
}
