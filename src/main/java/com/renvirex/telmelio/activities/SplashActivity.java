/*
 * Shows the splash layout and, two seconds later, runs SplashRunnable with this activity; it also
 * holds a protobuf Retrofit client that has no auth interceptor.
 */
package com.renvirex.telmelio.activities;

import android.os.Bundle;
import android.os.Handler;

import runnables.SplashRunnable;

import com.renvirex.telmelio.R;

import app.network.ResponseChecks;

import app.listeners2.LocalizedBaseActivity;

import retrofit2.Retrofit;
import retrofit2.converter.protobuf.ProtoConverterFactory;

public final class SplashActivity extends LocalizedBaseActivity {

    public final Retrofit retrofit = ResponseChecks.retrofitBuilder("https://api.service.example/")
            .addConverterFactory(ProtoConverterFactory.create())
            .build();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // the runnable runs there after 2000 ms.
        new Handler().postDelayed(new SplashRunnable(this, 7), 2000);
    }
}
