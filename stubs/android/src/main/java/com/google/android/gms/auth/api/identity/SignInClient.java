// Stand-in for Google Play services' sign-in (com.google.android.gms.auth.api.identity.SignInClient):
// a sign-in opens the device's account chooser (AccountManager's, an activity outside the app), and
// the credential is made from its reply: the id token carries the chosen account, its email. A
// reply without an account (the chooser cancelled) fails as the real client fails (ApiException,
// status CANCELED).
package com.google.android.gms.auth.api.identity;

import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest signInRequest) {
        Intent chooser = AccountManager.newChooseAccountIntent(null, null, new String[] {"com.google"},
                null, null, null, null);
        // Always succeeds here, even with no Google account on the device; the SDK's Task then
        // fails.
        return Tasks.forResult(new BeginSignInResult(
                PendingIntent.getActivity(context, 0, chooser, PendingIntent.FLAG_IMMUTABLE)));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        String account = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (account == null || account.isEmpty()) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED, "Cancelled by user."));
        }
        return new SignInCredential(account);
    }
}
