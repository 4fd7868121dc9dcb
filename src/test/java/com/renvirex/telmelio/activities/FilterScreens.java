package com.renvirex.telmelio.activities;

import android.app.Dialog;
import android.content.DialogInterface;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirex.telmelio.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Locale;

import app.cache.GamemasterStore;
import app.filters.Configs;
import app.filters.q_2;
import app.listeners2.LocalizedBaseActivity;
import app.models.Gamemaster;
import app.models.GmPokemonForm;
import app.models.RaidTier;
import app.state.AppState;
import testing.Await;
import testing.TestEnv;

/** What the filter screen tests share: a signed-in guest with fresh configs, and waiting for the backend's answers. */
final class FilterScreens {
    private FilterScreens() {
    }

    static void signIn(RaidTier tier) throws Exception {
        TestEnv.signInGuest(RuntimeEnvironment.getApplication());
        AppState.user.tier = tier;
        q_2.c = new Configs(null, 15);
        ArrayList<GmPokemonForm> forms = new ArrayList<>();
        forms.add(new GmPokemonForm(3, 25, 0));
        forms.add(new GmPokemonForm(3, 1, 0));
        forms.add(new GmPokemonForm(3, 4, 0));
        GamemasterStore.gamemaster = new Gamemaster(1L, forms);
        String locale = Locale.getDefault().toString();
        RuntimeEnvironment.getApplication().getSharedPreferences("LocalizedStrings", 0).edit()
                .putLong(LocalizedBaseActivity.timestampKey(locale), 1L)
                .putString(LocalizedBaseActivity.localeKey(locale, "fly_mg_auto_pokemon_form_name_25_0"), "Pikachu")
                .putString(LocalizedBaseActivity.localeKey(locale, "fly_mg_auto_pokemon_form_name_1_0"), "Bulbasaur")
                .putString(LocalizedBaseActivity.localeKey(locale, "fly_mg_auto_pokemon_form_name_4_0"), "Charmander")
                .apply();
    }

    /** The list of the searchable multi-select shown last, once typing query there has left expected rows. */
    static RecyclerView search(String query, int expected) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        ((SearchView) dialog.findViewById(R.id.searchView)).setQuery(query, false);
        Await.until(() -> list.getAdapter().getItemCount() == expected);
        // The search's answer is posted to the main looper after the count changes; let it land.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list;
    }

    /** Taps row index of the picker's list. */
    static void tapRow(RecyclerView list, int index) {
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    static void clickDialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void clickYes() {
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The configs as saved for the next start (q_2.T's JSON). */
    static String savedConfigs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("telmelio_configs", 0).getString("configs", "");
    }
}
