// Stand-in for Google Play services' sign-in (com.google.android.gms.auth.api.identity.SignInClient):
// no Google account is available, so a sign-in fails as the real client fails when it finds no
// matching credential (ApiException, status CANCELED).
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    SignInClient() {}

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest signInRequest) {
        return Tasks.forException(noAccount());
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        throw noAccount();
    }

    private static ApiException noAccount() {
        return new ApiException(new Status(CommonStatusCodes.CANCELED, "No Google account is available on this device."));
    }
}
