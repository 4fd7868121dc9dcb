package app.feed;

import com.renvirex.telmelio.services.TelmeLioService;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A feed's pull to refresh: reloads the feed the index names. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int index;
    public final TelmeLioService service;

    public RefreshListener(TelmeLioService telmeLioService, int i) {
        this.index = i;
        this.service = telmeLioService;
    }

    @Override
    public void onRefresh() {
        switch (index) {
            case 0: service.loadIncidentPokestopEncounters(); break;
            case 1: service.loadPokestopQuests(); break;
            case 2: service.loadInvasions(); break;
            case 3: case 4: case 5: service.selectRaidFeedTab(index - 3); break;
            case 6: service.loadStationBattles(); break;
            case 7: service.loadMapPokemon(); break;
            default: service.loadWildEncounters(); break;
        }
    }
}
