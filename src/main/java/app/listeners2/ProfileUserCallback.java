package app.listeners2;

import android.widget.TextView;

import com.renvirex.telmelio.activities.ProfileActivity;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.models.User;
import app.session.Session;

/**
 * Refreshes the session user and the profile tier label from a get-user response.
 */
public final class ProfileUserCallback implements Callback {
    public final ProfileActivity profileActivity;

    public ProfileUserCallback(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        w7.f_2.z(call, "call");
        w7.f_2.z(th, "t");
        th.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (k8.r1_2.A(call, "call", response, "response")) {
            TelmeLioProtobuf.UsersGetUserAPIResponse body = (TelmeLioProtobuf.UsersGetUserAPIResponse) response.body();
            boolean z = false;
            // A null body or success false leaves the user and the label unchanged.
            if (body != null && body.getSuccess()) {
                z = true;
            }
            if (z) {
                User user = Session.user;
                // A missing session user ends the call in an exception rather than skipping the
                // update.
                if (user == null) {
                    w7.f_2.k0("user");
                    throw null;
                }
                TelmeLioProtobuf.User protoUser = body.getUser();
                w7.f_2.y(protoUser, "apiResponse.user");
                user.fromProto(protoUser);
                TextView textView = this.profileActivity.profileTierTextView;
                if (textView == null) {
                    w7.f_2.k0("profileTierTextView");
                    throw null;
                }
                // The same session user is read again after fromProto, so the label shows the tier
                // just loaded.
                User user2 = Session.user;
                if (user2 == null) {
                    w7.f_2.k0("user");
                    throw null;
                }
                textView.setText("Tier: ".concat(user2.tier.getDisplayName()));
            }
        }
    }
}
