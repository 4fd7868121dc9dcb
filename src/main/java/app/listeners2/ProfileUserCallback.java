/*
 * Retrofit callback for the get-user request made from the profile screen. When
 * ResponseChecks.isValidResponse accepts the response and the body reports success, it copies the
 * returned proto user into the shared AppState.user and shows that user's tier on the profile
 * screen. Network failures only print a stack trace, and a null or unsuccessful body leaves both
 * the user and the screen unchanged.
 */
package app.listeners2;

import android.widget.TextView;

import com.renvirex.telmelio.activities.ProfileActivity;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.models.User;
import app.network.ResponseChecks;
import app.state.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUserCallback implements Callback<TelmeLioProtobuf.UsersGetUserAPIResponse> {
    public final ProfileActivity profileActivity;

    public ProfileUserCallback(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // The failure is only logged; the screen keeps whatever tier text it already shows.
        th.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
            TelmeLioProtobuf.UsersGetUserAPIResponse body = (TelmeLioProtobuf.UsersGetUserAPIResponse) response.body();
            // z becomes true only for a non-null body with success set, so getUser() is never
            // called on a null body.
            boolean z = false;
            if (body != null && body.getSuccess()) {
                z = true;
            }
            if (z) {
                // AppState.user must already be set; fromProto updates that object in place
                // instead of replacing it.
                User user = AppState.user;
                if (user == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
                TelmeLioProtobuf.User protoUser = body.getUser();
                Intrinsics.checkNotNullExpressionValue(protoUser, "apiResponse.user");
                user.fromProto(protoUser);
                TextView textView = this.profileActivity.profileTierTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileTierTextView");
                    throw null;
                }
                // Read back after fromProto, so the label shows the tier just received.
                User user2 = AppState.user;
                if (user2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
                // If the tier's getDisplayName() returns X, the label reads "Tier: X".
                textView.setText("Tier: ".concat(user2.tier.getDisplayName()));
            }
        }
    }
}
