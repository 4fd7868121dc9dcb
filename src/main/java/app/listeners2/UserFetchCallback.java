/*
 * Refreshes the signed-in user after a Retrofit user fetch on the add credits screen. A valid,
 * successful reply is copied into the shared AppState.user through fromProto, and then
 * updateCreditsText is called on the activity.
 */
package app.listeners2;

import com.renvirex.telmelio.activities.AddCreditsActivity;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import app.models.User;
import app.network.ResponseChecks;
import app.state.AppState;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserFetchCallback implements Callback<TelmeLioProtobuf.UsersGetUserAPIResponse> {
    public final AddCreditsActivity activity;

    public UserFetchCallback(AddCreditsActivity addCreditsActivity) {
        this.activity = addCreditsActivity;
    }

    @Override
    public final void onFailure(Call<TelmeLioProtobuf.UsersGetUserAPIResponse> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // A network failure only prints the stack trace; the user and the credits text stay as
        // they were.
        th.printStackTrace();
    }

    @Override
    public final void onResponse(Call<TelmeLioProtobuf.UsersGetUserAPIResponse> call, Response<TelmeLioProtobuf.UsersGetUserAPIResponse> response) {
        if (ResponseChecks.isValidResponse(call, "call", response, "response")) {
            TelmeLioProtobuf.UsersGetUserAPIResponse body = response.body();
            // A null body, or a reply with success false, ends the call silently and shows no
            // message.
            if (body != null && body.getSuccess()) {
                User currentUser = AppState.user;
                if (currentUser != null) {
                    TelmeLioProtobuf.User user = body.getUser();
                    Intrinsics.checkNotNullExpressionValue(user, "apiResponse.user");
                    currentUser.fromProto(user);
                    this.activity.updateCreditsText();
                    return;
                }
                // If AppState.user was never set, this throws UninitializedPropertyAccessException
                // rather than creating a user.
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
        }
    }
}
