package com.renvirex.telmelio.activities;

import android.os.Bundle;

import com.renvirex.telmelio.R;

import app.listeners2.LocalizedBaseActivity;

/**
 * Pokéstop encounters have no filters: the overlay asks for all of them (its request carries none,
 * and no call lists what could be chosen). The screen says so.
 */
public class IncidentPokestopEncountersFiltersActivity extends LocalizedBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is read or saved here, so leaving this screen changes no setting.
        setContentView(R.layout.activity_incident_pokestop_encounters_filters);
    }
}
