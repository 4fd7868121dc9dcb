package runnables;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.activities.SplashActivity;
import com.renvirex.telmelio.api.ApiService;

import java.util.Locale;

import app.cache.GamemasterStore;
import app.filters.q_2;
import app.listeners2.JsonConfigKt;
import app.listeners2.LocalizedBaseActivity;
import app.listeners2.SplashStartupCallback;
import app.models.Gamemaster;
import app.models.GamemasterSerializer;

/**
 * The start of the app once the splash delay is over: loads the saved settings and the cached
 * gamemaster, then asks Startup, whose reply SplashStartupCallback routes. The request names the
 * app version, the locale, the cached gamemaster's batch id and the stored strings' timestamp, so
 * the server sends only what changed.
 */
public final class SplashRunnable implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public SplashRunnable(SplashActivity splashActivity, int kind) {
        this.activity = splashActivity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        q_2.load(activity);
        String json = activity.getSharedPreferences("flymg_gamemaster_prefs", 0).getString("gm", null);
        if (json != null) {
            GamemasterStore.gamemaster = (Gamemaster) JsonConfigKt.JSON_CONFIG.decodeFromString(GamemasterSerializer.INSTANCE, json);
        }
        long knownBatchId = GamemasterStore.gamemaster.batchId;
        String locale = Locale.getDefault().toString();
        TelmeLioProtobuf.TelmeLioStartupAPIRequest request = TelmeLioProtobuf.TelmeLioStartupAPIRequest.newBuilder()
                .setVersion(69)
                .setLocale(locale)
                .setGamemasterBatchId(knownBatchId)
                .setLocaleTimestamp(activity.prefs.getLong(LocalizedBaseActivity.timestampKey(locale), 0))
                .build();
        activity.retrofit.create(ApiService.class).startup(request).enqueue(new SplashStartupCallback(activity, knownBatchId));
    }
}
