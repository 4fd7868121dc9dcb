/*
 * Stores account values in a private SharedPreferences file after encrypting them through
 * KeystoreCipher. The constructor opens the file and creates the cipher; each save method then
 * encrypts its argument and writes the ciphertext under its own fixed key, replacing any earlier
 * value.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SecurePrefs
{
    public final SharedPreferences prefs;
    public final KeystoreCipher crypto;

    public SecurePrefs(Context context)
    {
        // MODE_PRIVATE limits the file to this app.
        SharedPreferences value = context.getSharedPreferences("telmelio_secure_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(value, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        this.prefs = value;
        this.crypto = new KeystoreCipher(context);
    }

    public final void saveProfileId(String value)
    {
        KeystoreCipher keystoreCipher= this.crypto;
        keystoreCipher.getClass();
        String ciphertext = KeystoreCipher.encrypt(value);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("profile_id", ciphertext);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a process killed right after may lose the value.
        editor.apply();
    }

    public final void saveRefreshToken(String value)
    {
        KeystoreCipher keystoreCipher = this.crypto;
        keystoreCipher.getClass();
        String ciphertext = KeystoreCipher.encrypt(value);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("refresh_token", ciphertext);
        editor.apply();
    }

    public final void saveUserId(String value)
    {
        KeystoreCipher keystoreCipher = this.crypto;
        keystoreCipher.getClass();
        String ciphertext = KeystoreCipher.encrypt(value);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("user_id", ciphertext);
        editor.apply();
    }
}
