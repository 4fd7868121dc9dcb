package app.feed;

import app.models.Poi;
import app.models.SessionState;

import com.renvirex.telmelio.services.TelmeLioService;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.network.ResponseChecks;

/**
 * Retrofit callback for the pokestop encounter request. It re-enables the action buttons on every
 * outcome, because the click listener disables them before enqueueing.
 */
public final class IncidentEncounterCallback implements Callback {
    public final TelmeLioService service;

    public IncidentEncounterCallback(TelmeLioService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Without this, a network failure would leave the buttons disabled for good.
        this.service.setActionButtonsEnabled(true);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
            // The blacklist is cleared for any response that passes the check, even when the
            // status below is not SUCCESS.
            SessionState.blacklist.clear();
            TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse coordsIncidentPokestopEncounterAPIResponse = (TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse) response.body();
            if (coordsIncidentPokestopEncounterAPIResponse != null && coordsIncidentPokestopEncounterAPIResponse.getStatus() == TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse.Status.SUCCESS) {
                // Only a SUCCESS status clears this flag. Later requests send it as markCooldown.
                SessionState.isActive = false;
                List<TelmeLioProtobuf.PoiIncidentPokestopEncounter> coordsList = coordsIncidentPokestopEncounterAPIResponse.getCoordsList();
                Intrinsics.checkNotNullExpressionValue(coordsList, "apiResponse.coordsList");
                Iterable<TelmeLioProtobuf.PoiIncidentPokestopEncounter> iterable = coordsList;
                // The list is presized to the source size, or 10 when the source is not a
                // Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (TelmeLioProtobuf.PoiIncidentPokestopEncounter it : iterable) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    String poiId = it.getPoiId();
                    Intrinsics.checkNotNullExpressionValue(poiId, "protoPoi.poiId");
                    arrayList.add(new Poi(poiId, it.getLatitude(), it.getLongitude()));
                }
                // Only the first POI is used. An empty coords list passes null here.
                TelmeLioService.teleportToCoords(this.service, (Poi) CollectionsKt.firstOrNull(arrayList));
            }
        }
        // This runs after both valid and rejected responses.
        this.service.setActionButtonsEnabled(true);
    }
}
