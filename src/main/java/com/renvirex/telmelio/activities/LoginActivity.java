package com.renvirex.telmelio.activities;

import app.listeners2.LocalizedBaseActivity;

public class LoginActivity extends LocalizedBaseActivity {
    public static final int REQUEST_CODE = 3;
}
