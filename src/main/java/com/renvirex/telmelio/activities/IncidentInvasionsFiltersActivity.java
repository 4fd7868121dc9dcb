/*
 * Loads the saved invasion choices from the preferences into three insertion-ordered sets, then
 * asks the backend what is offered and hands the answer to IncidentInvasionsCallback together with
 * this activity. The sets are the working copy that the screen edits. onPause writes them back as
 * comma-joined strings only when changed is set, so leaving before the offer list arrives keeps
 * the stored values untouched. pokemonIdsToStrings gives the key text that both reward sets use.
 */
package com.renvirex.telmelio.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.R;
import com.renvirex.telmelio.api.ApiService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.listeners2.CostumeSelector;
import app.listeners2.FormSelector;
import app.listeners2.IncidentInvasionsCallback;
import app.listeners2.LocalizedBaseActivity;
import app.listeners2.PokedexIdSelector;
import app.network.ResponseChecks;
import app.state.AppState;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * Invasion filters: the characters and the reward Pokémon of the two slots that
 * AvailableIncidentInvasions offers, a check row each. The choices are kept in the preferences as
 * comma-joined lists (characters as numbers, rewards as "pokedexId_form_costume"), the form
 * FilterBuilder.buildInvasionFilters reads for the overlay's invasion requests.
 */
public class IncidentInvasionsFiltersActivity extends LocalizedBaseActivity {
    /**
     * A LinkedHashSet drops ids repeated in the stored string and keeps their saved order, so the
     * join in onPause writes each id once, in that order.
     */
    public final Set<Integer> characterIds = new LinkedHashSet<>();
    public final Set<String> rewardsSlot1Ids = new LinkedHashSet<>();
    public final Set<String> rewardsSlot2Ids = new LinkedHashSet<>();
    /** Set once the offered ones are listed; nothing is saved before. */
    public boolean changed;
    public LinearLayout charactersListLayout;
    public LinearLayout rewardsSlot1ListLayout;
    public LinearLayout rewardsSlot2ListLayout;

    /** "pokedexId_form_costume" of each id, ordered by pokedex id, form and costume. */
    public static List<String> pokemonIdsToStrings(List<TelmeLioProtobuf.PokemonId> ids) {
        // sortedWith returns a new list and leaves ids unchanged; an empty list gives an empty
        // result.
        List<TelmeLioProtobuf.PokemonId> sorted = CollectionsKt.sortedWith(ids, ComparisonsKt.compareBy(
                (Function1) PokedexIdSelector.INSTANCE, (Function1) FormSelector.INSTANCE, (Function1) CostumeSelector.INSTANCE));
        List<String> strings = new ArrayList<>();
        for (TelmeLioProtobuf.PokemonId id : sorted) {
            // For example, pokedex id 25 with form 0 and costume 0 becomes "25_0_0".
            strings.add(id.getPokedexId() + "_" + id.getForm() + "_" + id.getCostume());
        }
        return strings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_invasions_filters);
        charactersListLayout = findViewById(R.id.incidentInvasionsFiltersCharactersListLayout);
        rewardsSlot1ListLayout = findViewById(R.id.incidentInvasionsFiltersRewardsSlot1ListLayout);
        rewardsSlot2ListLayout = findViewById(R.id.incidentInvasionsFiltersRewardsSlot2ListLayout);

        SharedPreferences preferences = getSharedPreferences(getString(R.string.prefs_tag), MODE_PRIVATE);
        // Integer.parseInt throws on any stored entry that is not a whole number, and that would
        // stop onCreate.
        for (String character : split(preferences, R.string.sp_incident_invasions_characters_list_tag)) {
            characterIds.add(Integer.parseInt(character));
        }
        rewardsSlot1Ids.addAll(split(preferences, R.string.sp_incident_invasions_rewards_slot1_list_tag));
        rewardsSlot2Ids.addAll(split(preferences, R.string.sp_incident_invasions_rewards_slot2_list_tag));

        // The service is used once and not kept. The answer comes later on the callback, after
        // onCreate has already filled the three sets.
        ResponseChecks.createService(AppState.accessToken, new OkHttpClient.Builder(), "client",
                ResponseChecks.retrofitBuilder("https://api.service.example/").addConverterFactory(ProtoConverterFactory.create()),
                "retrofit", ApiService.class).availableIncidentInvasions().enqueue(new IncidentInvasionsCallback(this));
    }

    /**
     * Reads one comma-joined list and drops empty pieces. A missing key gives "", whose split is
     * [""], so the result is an empty list rather than one blank entry; "1,,3" gives "1" and "3".
     */
    private List<String> split(SharedPreferences preferences, int key) {
        List<String> values = new ArrayList<>();
        for (String value : preferences.getString(getString(key), "").split(",")) {
            if (!value.isEmpty()) {
                values.add(value);
            }
        }
        return values;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (changed) {
            // An empty set joins to "", which split reads back as an empty list, so clearing every
            // choice survives a reload.
            getSharedPreferences(getString(R.string.prefs_tag), MODE_PRIVATE).edit()
                    .putString(getString(R.string.sp_incident_invasions_characters_list_tag), TextUtils.join(",", characterIds))
                    .putString(getString(R.string.sp_incident_invasions_rewards_slot1_list_tag), TextUtils.join(",", rewardsSlot1Ids))
                    .putString(getString(R.string.sp_incident_invasions_rewards_slot2_list_tag), TextUtils.join(",", rewardsSlot2Ids))
                    .apply();
        }
    }
}
