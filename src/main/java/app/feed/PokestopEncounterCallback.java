package app.feed;

import android.content.Intent;

import app.models.Poi;
import app.models.SessionState;

import kotlin.collections.CollectionsKt;

import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.services.TelmeLioService;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PokestopEncounterCallback implements Callback<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse> {
    public final TelmeLioService service;

    public PokestopEncounterCallback(TelmeLioService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(Call<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse> call,
                                 Response<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse> response) {
        if (response.isSuccessful()) {
            SessionState.blacklist.clear();
            TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse apiResponse = response.body();
            TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse.Status status =
                    apiResponse == null ? null : apiResponse.getStatus();
            if (status != null) {
                switch (status) {
                    case SUCCESS:
                        SessionState.isActive = false;
                        List<Poi> coords = apiResponse.getCoordsList()
                                .stream()
                                .map(protoPoi ->
                                        new Poi(protoPoi.getPoiId(), protoPoi.getLatitude(), protoPoi.getLongitude()))
                                .collect(Collectors.toList());
                        TelmeLioService.teleportToCoords(service, CollectionsKt.firstOrNull(coords));
                        break;
                    case ERROR_SNIPING_SERVICE_EXPIRED:
                        Intent intent = new Intent(service, InterstitialPleaseSubscribeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        service.getApplicationContext().startActivity(intent);
                        break;
                }
            }
        }
        service.setActionButtonsEnabled(true);
    }

    @Override
    public final void onFailure(Call<TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse> call, Throwable t) {
        service.setActionButtonsEnabled(true);
    }
}
