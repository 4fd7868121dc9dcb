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

public final class PokestopQuestCallback implements Callback<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2> {
    public final TelmeLioService service;

    public PokestopQuestCallback(TelmeLioService telmeLioService) {
        this.service = telmeLioService;
    }

    @Override
    public void onFailure(Call<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        TelmeLioService telmeLioService = this.service;
        telmeLioService.setActionButtonsEnabled(true);
    }

    @Override
    public void onResponse(Call<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2> call, Response<TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2> response) {
        if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
            SessionState.blacklist.clear();
            TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2 coordsPokestopQuestAPIResponseV2 = response.body();
            if (coordsPokestopQuestAPIResponseV2 != null) {
                TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2.Status status = coordsPokestopQuestAPIResponseV2.getStatus();
                if (status == TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2.Status.SUCCESS) {
                    SessionState.isActive = false;
                    List<TelmeLioProtobuf.PoiPokestopQuest> coordsList = coordsPokestopQuestAPIResponseV2.getCoordsList();
                    Intrinsics.checkNotNullExpressionValue(coordsList, "apiResponse.coordsList");
                    ArrayList<Poi> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coordsList, 10));
                    for (TelmeLioProtobuf.PoiPokestopQuest quest : coordsList) {
                        Intrinsics.checkNotNullExpressionValue(quest, "it");
                        String poiId = quest.getPoiId();
                        Intrinsics.checkNotNullExpressionValue(poiId, "protoPoi.poiId");
                        list.add(new Poi(poiId, quest.getLatitude(), quest.getLongitude()));
                    }
                    TelmeLioService.teleportToCoords(this.service, CollectionsKt.firstOrNull(list));
                }
            }
        }
        TelmeLioService telmeLioService = this.service;
        telmeLioService.setActionButtonsEnabled(true);
    }
}
