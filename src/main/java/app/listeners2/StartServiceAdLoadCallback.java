/*
 * Loads an interstitial ad before starting the service. A failed load launches the service at once
 * with the stored response. A loaded ad is shown with StartServiceAdCallback attached, so closing
 * it or a show failure launches the service instead.
 */
package app.listeners2;

import com.renvirex.telmelio.activities.MainActivity;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class StartServiceAdLoadCallback extends InterstitialAdLoadCallback {

    public final MainActivity activity;

    public final TelmeLioProtobuf.TelmeLioStartServiceAPIResponse response;

    public StartServiceAdLoadCallback(MainActivity mainActivity, TelmeLioProtobuf.TelmeLioStartServiceAPIResponse telmeLioStartServiceAPIResponse) {
        this.activity = mainActivity;
        this.response = telmeLioStartServiceAPIResponse;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.launchService(this.response);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // The content callback is set before show so that events from the display are not missed.
        interstitialAd.setFullScreenContentCallback(new StartServiceAdCallback(this.activity, this.response));
        interstitialAd.show(this.activity);
    }
}
