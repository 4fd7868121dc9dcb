package app.state;

import android.content.Context;

import app.crypto.KeystoreCipher;
import app.listeners2.JsonConfigKt;
import app.models.User;
import app.models.UserSerializer;

/** The signed-in user and the access token of this process. */
public final class AppState {
    public static User user = new User();
    public static String accessToken;

    private AppState() {
    }

    public static User getUser() {
        return user;
    }

    /** Keeps the user and the access token in the secure preferences, encrypted. */
    public static void persist(Context context) {
        new KeystoreCipher(context);
        String json = JsonConfigKt.JSON_CONFIG.encodeToString(UserSerializer.INSTANCE, user);
        // Both values go into one editor, so they are applied together; apply returns before the
        // disk write ends.
        context.getSharedPreferences("telmelio_secure_prefs", Context.MODE_PRIVATE).edit()
                .putString("user", KeystoreCipher.encrypt(json))
                .putString("access_token", KeystoreCipher.encrypt(accessToken))
                .apply();
    }
}
