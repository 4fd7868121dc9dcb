/*
 * Handles the reply to a max battle coordinates request. On SUCCESS each proto coordinate becomes
 * a Poi and the service teleports to the first one. An expired sniping service opens the subscribe
 * interstitial. Every completed response and every failure re-enables the service's action
 * buttons. Unlike the hot raids feed, there is no list to redraw and a failure shows nothing.
 */
package app.feed;

import android.content.Intent;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.services.TelmeLioService;

import java.util.List;
import java.util.stream.Collectors;

import app.models.Poi;
import app.models.SessionState;
import kotlin.collections.CollectionsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Teleports to the first max battle of a tap on the chat head or of a snipe button. */
public final class StationBattleCallback implements Callback<TelmeLioProtobuf.CoordsStationBattleAPIResponse> {
    public final TelmeLioService service;

    public StationBattleCallback(TelmeLioService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<TelmeLioProtobuf.CoordsStationBattleAPIResponse> call,
                           Response<TelmeLioProtobuf.CoordsStationBattleAPIResponse> response) {
        if (response.isSuccessful()) {
            // The blacklist is cleared on every successful HTTP response, before the body or
            // status is looked at.
            SessionState.blacklist.clear();
            TelmeLioProtobuf.CoordsStationBattleAPIResponse apiResponse = response.body();
            if (apiResponse != null) {
                switch (apiResponse.getStatus()) {
                    case SUCCESS:
                        SessionState.isActive = false;
                        List<Poi> coords = apiResponse.getCoordsList()
                                .stream()
                                .map(protoPoi -> new Poi(protoPoi.getPoiId(), protoPoi.getLatitude(), protoPoi.getLongitude()))
                                .collect(Collectors.toList());
                        // With an empty coordinates list, firstOrNull gives null, and that null is
                        // what teleportToCoords receives.
                        TelmeLioService.teleportToCoords(service, CollectionsKt.firstOrNull(coords));
                        break;
                    // Here the subscribe prompt is keyed on ERROR_SNIPING_SERVICE_EXPIRED rather
                    // than PLEASE_SUBSCRIBE. NEW_TASK is needed because the start goes through the
                    // application context.
                    case ERROR_SNIPING_SERVICE_EXPIRED:
                        Intent intent = new Intent(service, InterstitialPleaseSubscribeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        service.getApplicationContext().startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        }
        service.setActionButtonsEnabled(true);
    }

    @Override
    public void onFailure(Call<TelmeLioProtobuf.CoordsStationBattleAPIResponse> call, Throwable t) {
        // A transport failure changes nothing else, so the buttons are the only state restored.
        service.setActionButtonsEnabled(true);
    }
}
