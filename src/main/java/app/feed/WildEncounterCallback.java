package app.feed;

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

/**
 * Retrofit callback for a wild-encounter coordinate request. Every outcome, including a failure,
 * ends by re-enabling the action buttons.
 */
public final class WildEncounterCallback implements Callback<TelmeLioProtobuf.CoordsWildEncounterAPIResponse> {

    private final TelmeLioService service;

    public WildEncounterCallback(TelmeLioService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<TelmeLioProtobuf.CoordsWildEncounterAPIResponse> call, Response<TelmeLioProtobuf.CoordsWildEncounterAPIResponse> response) {
        if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
            // Cleared on any valid response, before the status is checked, so non-SUCCESS statuses
            // reset it too.
            SessionState.blacklist.clear();

            TelmeLioProtobuf.CoordsWildEncounterAPIResponse apiResponse = response.body();
            if (apiResponse != null && apiResponse.getStatus() != null) {
                switch (apiResponse.getStatus()) {
                    case SUCCESS:
                        // Only SUCCESS clears isActive; other statuses leave it unchanged.
                        SessionState.isActive = false;
                        List<TelmeLioProtobuf.PoiWildEncounter> coordsList = apiResponse.getCoordsList();
                        ArrayList<Poi> pois = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coordsList, 10));
                        // Order is kept, so the first proto entry becomes the teleport target; an
                        // empty list passes null.
                        for (TelmeLioProtobuf.PoiWildEncounter protoPoi : coordsList) {
                            Poi poi = new Poi(protoPoi.getPoiId(), protoPoi.getLatitude(), protoPoi.getLongitude());
                            pois.add(poi);
                        }
                        // Teleport to the point picked from the returned list
                        TelmeLioService.teleportToCoords(service, CollectionsKt.firstOrNull(pois));
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs on every response path, including invalid ones.
        service.setActionButtonsEnabled(true);
    }

    @Override
    public void onFailure(Call<TelmeLioProtobuf.CoordsWildEncounterAPIResponse> call, Throwable t) {
        service.setActionButtonsEnabled(true);
    }
}
