package app.feed;

import com.renvirex.telmelio.services.TelmeLioService;

import app.common.IndexHolder;

public final class ServiceIndexHolder implements IndexHolder {
    public final int index;
    public final TelmeLioService service;

    public ServiceIndexHolder(TelmeLioService telmeLioService, int i) {
        this.index = i;
        this.service = telmeLioService;
    }
}
