package app.feed;

import android.content.Intent;

import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.services.TelmeLioService;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.models.Poi;
import app.models.SessionState;
import app.network.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IncidentInvasionCallback implements Callback<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2> {

    private final TelmeLioService service;

    public IncidentInvasionCallback(TelmeLioService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2> call, Response<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2> response) {
        if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
            SessionState.blacklist.clear();

            TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2 apiResponse = response.body();
            if (apiResponse != null && apiResponse.getStatus() != null) {
                switch (apiResponse.getStatus()) {
                    case SUCCESS:
                        SessionState.isActive = false;
                        List<TelmeLioProtobuf.PoiIncidentInvasion> coordsList = apiResponse.getCoordsList();
                        ArrayList<Poi> pois = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coordsList, 10));
                        for (TelmeLioProtobuf.PoiIncidentInvasion protoPoi : coordsList) {
                            Poi poi = new Poi(protoPoi.getPoiId(), protoPoi.getLatitude(), protoPoi.getLongitude());
                            pois.add(poi);
                        }
                        // Teleport to the point picked from the returned list
                        TelmeLioService.teleportToCoords(service, CollectionsKt.firstOrNull(pois));
                        break;
                    case ERROR_SNIPING_SERVICE_EXPIRED:
                        Intent i = new Intent(service, InterstitialPleaseSubscribeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        service.getApplicationContext().startActivity(i);
                        break;
                    default:
                        break;
                }
            }
        }
        service.setActionButtonsEnabled(true);
    }

    @Override
    public void onFailure(Call<TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2> call, Throwable t) {
        service.setActionButtonsEnabled(true);
    }
}
