package app.feed;

import app.models.Poi;
import app.models.SessionState;

import kotlin.collections.CollectionsKt;

import com.renvirex.telmelio.services.TelmeLioService;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MapPokemonCallback implements Callback<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> {
    public final TelmeLioService service;

    public MapPokemonCallback(TelmeLioService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(Call<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> call,
                                 Response<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> response) {
        if (response.isSuccessful()) {
            SessionState.blacklist.clear();
            TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4 apiResponse = response.body();
            TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4.Status status =
                    apiResponse == null ? null : apiResponse.getStatus();
            if (status == TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4.Status.SUCCESS) {
                SessionState.isActive = false;
                List<Poi> coords = apiResponse.getCoordsList()
                        .stream()
                        .map(protoPoi ->
                                new Poi(protoPoi.getPoiId(), protoPoi.getLatitude(), protoPoi.getLongitude()))
                        .collect(Collectors.toList());
                TelmeLioService.teleportToCoords(service, CollectionsKt.firstOrNull(coords));
            }
        }
        service.setActionButtonsEnabled(true);
    }

    @Override
    public final void onFailure(Call<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> call, Throwable t) {
        service.setActionButtonsEnabled(true);
    }

}
