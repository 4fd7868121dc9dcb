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

public final class MapPokemonExpiryCallback implements Callback<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> {
    public final TelmeLioService service;

    public MapPokemonExpiryCallback(TelmeLioService service) {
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
    public final void onFailure(Call<TelmeLioProtobuf.CoordsMapPokemonAPIResponseV4> call, Throwable t) {
        service.setActionButtonsEnabled(true);
    }
}
