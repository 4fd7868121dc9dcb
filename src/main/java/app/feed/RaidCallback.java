package app.feed;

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

public final class RaidCallback implements Callback<TelmeLioProtobuf.CoordsRaidAPIResponseV2> {
    public final TelmeLioService service;

    public RaidCallback(TelmeLioService telmeLioService) {
        this.service = telmeLioService;
    }

    @Override
    public void onFailure(Call<TelmeLioProtobuf.CoordsRaidAPIResponseV2> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        TelmeLioService telmeLioService = this.service;
        telmeLioService.setActionButtonsEnabled(true);
    }

    @Override
    public void onResponse(Call<TelmeLioProtobuf.CoordsRaidAPIResponseV2> call, Response<TelmeLioProtobuf.CoordsRaidAPIResponseV2> response) {
        if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
            SessionState.blacklist.clear();
            TelmeLioProtobuf.CoordsRaidAPIResponseV2 coordsRaidAPIResponseV2 = response.body();
            if (coordsRaidAPIResponseV2 != null) {
                TelmeLioProtobuf.CoordsRaidAPIResponseV2.Status status = coordsRaidAPIResponseV2.getStatus();
                if (status == TelmeLioProtobuf.CoordsRaidAPIResponseV2.Status.SUCCESS) {
                    SessionState.isActive = false;
                    List<TelmeLioProtobuf.PoiRaid> coordsList = coordsRaidAPIResponseV2.getCoordsList();
                    Intrinsics.checkNotNullExpressionValue(coordsList, "apiResponse.coordsList");
                    ArrayList<Poi> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coordsList, 10));
                    for (TelmeLioProtobuf.PoiRaid raid : coordsList) {
                        Intrinsics.checkNotNullExpressionValue(raid, "it");
                        String poiId = raid.getPoiId();
                        Intrinsics.checkNotNullExpressionValue(poiId, "protoPoi.poiId");
                        list.add(new Poi(poiId, raid.getLatitude(), raid.getLongitude()));
                    }
                    TelmeLioService.teleportToCoords(this.service, CollectionsKt.firstOrNull(list));
                }
            }
        }
        TelmeLioService telmeLioService = this.service;
        telmeLioService.setActionButtonsEnabled(true);
    }
}
