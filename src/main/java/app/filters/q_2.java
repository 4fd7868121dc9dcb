package app.filters;

import android.content.Context;

import app.listeners2.JsonConfigKt;
import app.models.RaidTier;

/**
 * The app's settings holder (callers import it as q_2; Robolectric loads kotlin.* from outside its
 * sandbox, so it cannot stand in that package). c is the live Configs every
 * screen and the overlay read and edit in place; load reads them from storage when the app
 * starts, T saves them after a batch of edits, b0 applies the tier's limits.
 */
public final class q_2 {
    private static final String PREFS = "telmelio_configs";
    private static final String KEY = "configs";

    /**
     * load replaces this object, so a reference taken before load keeps pointing at the old
     * Configs.
     */
    public static Configs c = new Configs(null, 15);

    public static Configs B() {
        return c;
    }

    /** Clears what the subscription tier does not allow. */
    public static void b0(RaidTier tier) {
        c.snipeMapPokemonFilters.applyTier(tier);
    }

    /** Applies the tier's limits and saves the configs as JSON. */
    public static void T(Context context, RaidTier tier) {
        // The tier's limits are applied before encoding, so the saved JSON holds the trimmed
        // filters.
        b0(tier);
        String json = JsonConfigKt.JSON_CONFIG.encodeToString(ConfigsSerializer.INSTANCE, c);
        // apply() writes in the background, while c is already current in memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, json).apply();
    }

    /** Reads the saved configs; without any, the defaults stay. */
    public static void load(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (json != null) {
            // Malformed JSON makes decodeFromString throw, and c then keeps its current value.
            c = (Configs) JsonConfigKt.JSON_CONFIG.decodeFromString(ConfigsSerializer.INSTANCE, json);
        }
    }
}
