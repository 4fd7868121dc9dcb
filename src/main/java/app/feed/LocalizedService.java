package app.feed;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.models.MissingLocalization;

import com.renvirex.telmelio.api.ApiService;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import app.network.AuthInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.protobuf.ProtoConverterFactory;

import app.state.AppState;

import app.network.ResponseChecks;

public abstract class LocalizedService extends Service {
    private static final String PREFERENCES_NAME = "LocalizedStrings";
    protected static final String TAG = "LocalizedService";

    private static final String LOCALIZATION_FILE_NAME = "en_US";

    public SharedPreferences prefs;

    public Retrofit retrofit;

    public String defaultLocale;

    public ConcurrentHashMap<String, MissingLocalization> missingLocalizations;

    /**
     * Looks up the localized string stored for the given key under the current locale.
     * Keys without a stored translation are recorded as missing.
     *
     * @param key String key to search for
     * @return The localized string from the prefs file, or the key itself
     */
    public final String localize(final String key) {
        String localized = prefs.getString(("sp_localization_" + defaultLocale + "_" + key + "_tag")
                .toLowerCase(Locale.ROOT), key);
        if (localized == null) {
            localized = key;
        }

        if (localized.equals(key)) {
            Log.d(TAG, key);
            missingLocalizations.put(key, new MissingLocalization(defaultLocale, key));
        }

        return localized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        defaultLocale = Locale.getDefault().toString();

        Retrofit.Builder builder = ResponseChecks.retrofitBuilder("https://api.teleport.example/")
                .addConverterFactory(ProtoConverterFactory.create());

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(AppState.accessToken))
                .build();

        retrofit = builder.client(client).build();

        missingLocalizations = new ConcurrentHashMap<>();

        // Fall back to en_US when no localization has been stored for the device locale
        boolean foundLocale = prefs
                .getLong(("sp_localization_" + defaultLocale + "_timestamp_tag")
                        .toLowerCase(Locale.ROOT), 0) > 0;

        if (!foundLocale)
            defaultLocale = LOCALIZATION_FILE_NAME;

        Log.d(TAG, "Locale: " + defaultLocale);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!missingLocalizations.isEmpty()) {
            TelmeLioProtobuf.LocalizationPingMissingLocalizationAPIRequest body =
                    TelmeLioProtobuf.LocalizationPingMissingLocalizationAPIRequest.newBuilder()
                            .addAllMissingLocalizations(missingLocalizations.values()
                                    .stream()
                                    .map(missing -> TelmeLioProtobuf.MissingLocalization.newBuilder()
                                            .setLocale(missing.locale)
                                            .setKey(missing.key)
                                            .build())
                                    .collect(Collectors.toList()))
                            .build();

            missingLocalizations.clear();

            retrofit.create(ApiService.class).pingMissingLocalization(body).enqueue(new MissingLocalizationPingCallback());
        }
    }

}
