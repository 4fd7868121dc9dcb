package com.renvirex.telmelio.services;

import android.content.Intent;
import android.os.IBinder;

import app.feed.LocalizedService;

public class TelmeLioService extends LocalizedService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
