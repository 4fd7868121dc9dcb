/*
 * Handles the server's reply to a Google login started from LoginActivity. On a valid, successful
 * reply it makes sure an AES key exists in the Android keystore, then encrypts the refresh token,
 * user id and first profile id with KeystoreCipher into the telmelio_secure_prefs file. It then
 * records the accepted terms and privacy versions, rebuilds the shared AppState user, stores the
 * access token, opens MainActivity and closes the login screen. Failed or unsuccessful replies
 * produce nothing visible, and any throwable raised while handling a reply is passed up unchanged
 * through rethrow.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.activities.LoginActivity;
import com.renvirex.telmelio.activities.MainActivity;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import javax.crypto.KeyGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.crypto.KeystoreCipher;
import app.models.User;
import kotlin.jvm.internal.Intrinsics;
import app.state.AppState;
import app.network.ResponseChecks;

public final class LoginResponseCallback implements Callback<TelmeLioProtobuf.UsersLoginGoogleAPIResponse> {
    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Only logs the error; unlike the guest flow, no toast is shown.
        t.printStackTrace();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        try {
            boolean z;
            if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
                TelmeLioProtobuf.UsersLoginGoogleAPIResponse body = (TelmeLioProtobuf.UsersLoginGoogleAPIResponse) response.body();
                // z is true only when the body exists and reports success; otherwise the method
                // returns without feedback.
                if (body != null && body.getSuccess()) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    LoginActivity loginActivity = this.activity;
                    Context applicationContext = loginActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("telmelio_secure_prefs", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                    // The key is generated only when the alias is missing, so later logins reuse
                    // the existing key rather than replacing it.
                    if (!ResponseChecks.containsKeyStoreAlias("AndroidKeyStore", null, "telmelio_keystore_key")) {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        // Purpose 3 combines the keystore's encrypt and decrypt purposes; GCM with
                        // NoPadding is the mode the key is limited to.
                        ResponseChecks.initKeyGenerator(new KeyGenParameterSpec.Builder("telmelio_keystore_key", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding"), "Builder(\n               …\n                .build()", keyGenerator);
                    }
                    String refreshToken = body.getUser().getRefreshToken();
                    Intrinsics.checkNotNullExpressionValue(refreshToken, "apiResponse.user.refreshToken");
                    // Each value is encrypted separately and written with its own editor and
                    // apply, under the keys refresh_token, user_id and profile_id.
                    String encrypt = KeystoreCipher.encrypt(refreshToken);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("refresh_token", encrypt);
                    edit.apply();
                    String userId = body.getUser().getUser().getUserId();
                    Intrinsics.checkNotNullExpressionValue(userId, "apiResponse.user.user.userId");
                    String encrypt2 = KeystoreCipher.encrypt(userId);
                    SharedPreferences.Editor edit2 = sharedPreferences.edit();
                    edit2.putString("user_id", encrypt2);
                    edit2.apply();
                    // Only the first profile is kept; an empty list makes get(0) throw, and the
                    // throwable leaves through the catch below.
                    String profileId = body.getUser().getUser().getProfilesList().get(0).getProfileId();
                    Intrinsics.checkNotNullExpressionValue(profileId, "apiResponse.user.user.profilesList[0].profileId");
                    String encrypt3 = KeystoreCipher.encrypt(profileId);
                    SharedPreferences.Editor edit3 = sharedPreferences.edit();
                    edit3.putString("profile_id", encrypt3);
                    edit3.apply();
                    SharedPreferences.Editor edit4 = loginActivity.getApplicationContext().getSharedPreferences(loginActivity.getString(R.string.prefs_tag), Context.MODE_PRIVATE).edit();
                    // Version numbers come from int extras of the launching Intent, or 0 when one
                    // is missing.
                    edit4.putInt(loginActivity.getString(R.string.sp_terms_of_service_version_tag), loginActivity.getIntent().getIntExtra(loginActivity.getString(R.string.extra_terms_of_service_tag), 0));
                    edit4.putInt(loginActivity.getString(R.string.sp_privacy_policy_version_tag), loginActivity.getIntent().getIntExtra(loginActivity.getString(R.string.extra_privacy_policy_tag), 0));
                    edit4.apply();
                    User currentUser = AppState.getUser();
                    TelmeLioProtobuf.User user = body.getUser().getUser();
                    Intrinsics.checkNotNullExpressionValue(user, "apiResponse.user.user");
                    currentUser.fromProto(user);
                    // Purchases setup and tier refresh run only for Google users, after the user
                    // was filled from the reply.
                    if (AppState.getUser().isGoogleUser()) {
                        AppState.getUser().configureRevenueCat(loginActivity);
                        AppState.getUser().refreshTier();
                    }
                    Intent intent = new Intent(loginActivity, MainActivity.class);
                    String accessToken = body.getUser().getAccessToken();
                    Intrinsics.checkNotNullExpressionValue(accessToken, "apiResponse.user.accessToken");
                    // Set before persist so the saved state holds the new token, and before
                    // MainActivity starts.
                    AppState.accessToken = accessToken;
                    AppState.persist(loginActivity);
                    loginActivity.startActivity(intent);
                    loginActivity.finish();
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so the outer throw never runs; it only lets Java see that
            // this branch ends.
            throw rethrow(thrown);
        }
    }

    // Passes checked keystore exceptions on unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable object
        // leaves as it is.
        throw (T) thrown;
    }
}
