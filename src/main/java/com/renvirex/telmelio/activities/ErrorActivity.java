package com.renvirex.telmelio.activities;

import android.os.Bundle;

import com.renvirex.telmelio.R;

import app.listeners2.LocalizedBaseActivity;

/**
 * Where the splash screen goes when Startup fails, errs or reports maintenance: a message only.
 */
public class ErrorActivity extends LocalizedBaseActivity {
    /**
     * Nothing is read from the intent, so every cause shows the same message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
    }
}
