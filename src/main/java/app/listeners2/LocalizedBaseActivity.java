package app.listeners2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * The activity twin of app.feed.LocalizedService: screens look their texts up in the localizations
 * that Startup stored, under the same preference keys.
 */
public abstract class LocalizedBaseActivity extends AppCompatActivity {
    private static final String PREFERENCES_NAME = "LocalizedStrings";
    private static final String LOCALIZATION_FILE_NAME = "en_US";

    public SharedPreferences prefs;

    public String defaultLocale;

    public static String localeKey(String locale, String key) {
        // Lower-cased with Locale.ROOT so keys match on any device locale. For example, "en_US"
        // and "Title" give "sp_localization_en_us_title_tag".
        return ("sp_localization_" + locale + "_" + key + "_tag").toLowerCase(Locale.ROOT);
    }

    public static String timestampKey(String locale) {
        return ("sp_localization_" + locale + "_timestamp_tag").toLowerCase(Locale.ROOT);
    }

    /** The stored text for key under the current locale, or the key itself. */
    public final String localize(String key) {
        // prefs and defaultLocale are set in onCreate. Calling this before onCreate throws
        // NullPointerException.
        String localized = prefs.getString(localeKey(defaultLocale, key), key);
        return localized == null ? key : localized;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Locale.toString gives forms like "en_US", the same format as the fallback.
        defaultLocale = Locale.getDefault().toString();
        // Fall back to en_US when no localization has been stored for the device locale
        if (prefs.getLong(timestampKey(defaultLocale), 0) <= 0) {
            defaultLocale = LOCALIZATION_FILE_NAME;
        }
    }
}
