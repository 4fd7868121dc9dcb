package app.feed;

import android.content.Intent;

import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.services.TelmeLioService;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import java.util.ArrayList;
import java.util.List;

import app.models.Poi;
import app.models.SessionState;
import app.network.ResponseChecks;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HotRaidIntentCallback implements Callback<TelmeLioProtobuf.CoordsHotRaidAPIResponse> {
    public final TelmeLioService service;

    public HotRaidIntentCallback(TelmeLioService telmeLioService) {
        this.service = telmeLioService;
    }

    @Override
    public void onFailure(Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        TelmeLioService telmeLioService = this.service;
        telmeLioService.setActionButtonsEnabled(true);
    }

    @Override
    public void onResponse(Call<TelmeLioProtobuf.CoordsHotRaidAPIResponse> call, Response<TelmeLioProtobuf.CoordsHotRaidAPIResponse> response) {
        if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
            SessionState.blacklist.clear();
            TelmeLioProtobuf.CoordsHotRaidAPIResponse coordsHotRaidAPIResponse = response.body();
            if (coordsHotRaidAPIResponse != null) {
                TelmeLioProtobuf.CoordsHotRaidAPIResponse.Status status = coordsHotRaidAPIResponse.getStatus();
                if (status != null) {
                    switch (status) {
                        case SUCCESS:
                            SessionState.isActive = false;
                            List<TelmeLioProtobuf.PoiHotRaid> coordsList = coordsHotRaidAPIResponse.getCoordsList();
                            Intrinsics.checkNotNullExpressionValue(coordsList, "apiResponse.coordsList");
                            ArrayList<Poi> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coordsList, 10));
                            for (TelmeLioProtobuf.PoiHotRaid raid : coordsList) {
                                Intrinsics.checkNotNullExpressionValue(raid, "it");
                                String poiId = raid.getRaid().getPoiId();
                                Intrinsics.checkNotNullExpressionValue(poiId, "protoPoi.raid.poiId");
                                list.add(new Poi(poiId, raid.getRaid().getLatitude(), raid.getRaid().getLongitude()));
                            }
                            TelmeLioService.teleportToCoords(this.service, CollectionsKt.firstOrNull(list));
                            break;
                        case ERROR_SNIPING_SERVICE_EXPIRED:
                            // Subscription expired: show the subscribe screen from the service context
                            Intent intent = new Intent(this.service, InterstitialPleaseSubscribeActivity.class);
                            intent.addFlags(268435456);
                            intent.addFlags(67108864);
                            this.service.getApplicationContext().startActivity(intent);
                            break;
                    }
                }
            }
        }
        TelmeLioService telmeLioService = this.service;
        telmeLioService.setActionButtonsEnabled(true);
    }
}
