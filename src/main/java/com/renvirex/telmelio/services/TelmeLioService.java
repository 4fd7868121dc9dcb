package com.renvirex.telmelio.services;

import android.content.Intent;
import android.os.IBinder;

import app.feed.LocalizedService;

public class TelmeLioService extends LocalizedService {
    /** Read by SuccessListener's variant 1 (the service's location fix). */
    public static final int REQUEST_CODE = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
