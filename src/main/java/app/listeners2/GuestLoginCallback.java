/*
 * Handles the server's reply to a guest login made from LoginActivity. A valid, successful reply
 * is written in a fixed order: the refresh token, user id and first profile id go through
 * SecurePrefs, and the accepted terms and privacy versions go to plain preferences. The shared
 * AppState user is then rebuilt from the reply, and the access token is set and persisted before
 * MainActivity starts and the login screen closes. Any failure ends in a short toast whose numeric
 * code tells which path failed.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.activities.LoginActivity;
import com.renvirex.telmelio.activities.MainActivity;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.crypto.SecurePrefs;
import app.models.User;
import kotlin.jvm.internal.Intrinsics;
import app.state.AppState;
import app.network.ResponseChecks;

public final class GuestLoginCallback implements Callback<TelmeLioProtobuf.UsersLoginGuestAPIResponse> {
    /**
     * Receives the three identifiers from a successful reply; it is supplied by the caller.
     */
    public final SecurePrefs tokenStore;
    public final LoginActivity activity;

    public GuestLoginCallback(SecurePrefs securePrefs, LoginActivity loginActivity) {
        this.tokenStore = securePrefs;
        this.activity = loginActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A transport failure shows code 704 and leaves all stored state unchanged.
        t.printStackTrace();
        Toast.makeText(this.activity, "Unexpected Error (704)", Toast.LENGTH_SHORT).show();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        String message;
        if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
            TelmeLioProtobuf.UsersLoginGuestAPIResponse body = (TelmeLioProtobuf.UsersLoginGuestAPIResponse) response.body();
            // Starts as failed and is cleared only when the body exists and reports success, so a
            // missing body also gives code 702.
            boolean failed = true;
            if (body != null && body.getSuccess()) {
                failed = false;
            }
            if (failed) {
                message = "Unexpected Error (702)";
            } else {
                String refreshToken = body.getUser().getRefreshToken();
                Intrinsics.checkNotNullExpressionValue(refreshToken, "apiResponse.user.refreshToken");
                SecurePrefs securePrefs = this.tokenStore;
                securePrefs.saveRefreshToken(refreshToken);
                String userId = body.getUser().getUser().getUserId();
                Intrinsics.checkNotNullExpressionValue(userId, "apiResponse.user.user.userId");
                securePrefs.saveUserId(userId);
                // Takes the first profile only; an empty profile list makes get(0) throw after the
                // refresh token and user id are already saved.
                String profileId = body.getUser().getUser().getProfilesList().get(0).getProfileId();
                Intrinsics.checkNotNullExpressionValue(profileId, "apiResponse.user.user.profilesList[0].profileId");
                securePrefs.saveProfileId(profileId);
                LoginActivity loginActivity = this.activity;
                SharedPreferences.Editor edit = loginActivity.getApplicationContext().getSharedPreferences(loginActivity.getString(R.string.prefs_tag), Context.MODE_PRIVATE).edit();
                // The versions come from int extras on the Intent that opened LoginActivity,
                // defaulting to 0 when an extra is absent.
                edit.putInt(loginActivity.getString(R.string.sp_terms_of_service_version_tag), loginActivity.getIntent().getIntExtra(loginActivity.getString(R.string.extra_terms_of_service_tag), 0));
                edit.putInt(loginActivity.getString(R.string.sp_privacy_policy_version_tag), loginActivity.getIntent().getIntExtra(loginActivity.getString(R.string.extra_privacy_policy_tag), 0));
                edit.apply();
                User currentUser = AppState.getUser();
                TelmeLioProtobuf.User user = body.getUser().getUser();
                Intrinsics.checkNotNullExpressionValue(user, "apiResponse.user.user");
                currentUser.fromProto(user);
                // Only Google users get the purchases setup and tier refresh, in that order, after
                // fromProto has filled the user.
                if (AppState.getUser().isGoogleUser()) {
                    AppState.getUser().configureRevenueCat(loginActivity);
                    AppState.getUser().refreshTier();
                }
                Intent intent = new Intent(loginActivity, MainActivity.class);
                String accessToken = body.getUser().getAccessToken();
                Intrinsics.checkNotNullExpressionValue(accessToken, "apiResponse.user.accessToken");
                // The token is assigned before persist so the persisted state includes it; the new
                // screen starts only after both.
                AppState.accessToken = accessToken;
                AppState.persist(loginActivity);
                loginActivity.startActivity(intent);
                // finish removes LoginActivity, so back navigation from MainActivity does not
                // return to it.
                loginActivity.finish();
                return;
            }
        } else {
            message = "Unexpected Error (703)";
        }
        // Shared by both failure paths: 703 when the response check fails, 702 when the body is
        // missing or unsuccessful.
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
