/*
 * Handles the reply to a start-service API call made from MainActivity. For a valid reply with
 * SUCCESS status, it starts the service directly for users at Bronze tier or above. For other
 * users it first loads an interstitial ad whose callback receives the reply. An
 * ERROR_OUTDATED_VERSION status opens UpdateActivity and closes MainActivity. Every other outcome,
 * including a transport failure, ends in a short toast with a numbered error code.
 */
package app.listeners2;

import android.content.Intent;
import android.widget.Toast;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.activities.MainActivity;
import com.renvirex.telmelio.activities.UpdateActivity;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.models.User;
import app.network.ResponseChecks;
import app.state.AppState;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServiceResponseCallback implements Callback<TelmeLioProtobuf.TelmeLioStartServiceAPIResponse> {
    public final MainActivity activity;

    public ServiceResponseCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        throwable.printStackTrace();
        Toast.makeText(this.activity, "Unexpected Error (814)", 0).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String message;
        // ResponseChecks decides validity; when the response is not valid, the result is code 813
        // and the body is never read.
        boolean isSuccessful = ResponseChecks.isValidResponse(call, "call", response, "response");
        MainActivity mainActivity = this.activity;
        if (isSuccessful) {
            TelmeLioProtobuf.TelmeLioStartServiceAPIResponse telmeLioStartServiceAPIResponse = (TelmeLioProtobuf.TelmeLioStartServiceAPIResponse) response.body();
            if (telmeLioStartServiceAPIResponse == null) {
                message = "Unexpected Error (811)";
            } else {
                TelmeLioProtobuf.TelmeLioStartServiceAPIResponse.Status status = telmeLioStartServiceAPIResponse.getStatus();
                if (status == null) {
                    message = "Unexpected Error (812)";
                } else {
                    // Case numbers from ResponseStatusMap: 1 for SUCCESS, 2 for
                    // ERROR_OUTDATED_VERSION, 0 for any other status, which ends in code 812.
                    int i = ResponseStatusMap.STATUS_SWITCH_MAP[status.ordinal()];
                    if (i == 1) {
                        User user = AppState.user;
                        if (user == null) {
                            // AppState.user must be set before a successful reply arrives; if it
                            // is not, this throws UninitializedPropertyAccessException and no
                            // toast is shown.
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                        if (user.tier.isBronzeOrAbove()) {
                            mainActivity.launchService(telmeLioStartServiceAPIResponse);
                            return;
                        }
                        // Users without a tier see an interstitial ad before the service starts
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        AdRequest adRequest = requestBuilder.build();
                        // Ad loading is asynchronous, and StartServiceAdLoadCallback keeps the
                        // reply so its own code can act on it when loading completes.
                        InterstitialAd.load(mainActivity, mainActivity.getString(R.string.ad_interstitial_service_id), adRequest, new StartServiceAdLoadCallback(mainActivity, telmeLioStartServiceAPIResponse));
                        return;
                    }
                    if (i != 2) {
                        message = "Unexpected Error (812)";
                    } else {
                        mainActivity.startActivity(new Intent(mainActivity, UpdateActivity.class));
                        // Finishing after starting UpdateActivity takes MainActivity off the back
                        // stack, so pressing back does not return to it.
                        mainActivity.finish();
                        return;
                    }
                }
            }
        } else {
            message = "Unexpected Error (813)";
        }
        // Only error paths reach this line; every success path has already returned.
        Toast.makeText(mainActivity, message, 0).show();
    }
}
