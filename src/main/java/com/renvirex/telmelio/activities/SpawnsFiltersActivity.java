package com.renvirex.telmelio.activities;

import app.listeners2.LocalizedBaseActivity;

public class SpawnsFiltersActivity extends LocalizedBaseActivity {
}
