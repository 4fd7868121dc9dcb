package com.renvirex.telmelio.activities;

import app.listeners2.LocalizedBaseActivity;

public class AddCreditsActivity extends LocalizedBaseActivity {
}
