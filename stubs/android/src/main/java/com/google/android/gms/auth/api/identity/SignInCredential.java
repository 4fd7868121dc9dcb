// Stand-in for Google Play services' sign-in (com.google.android.gms.auth.api.identity.SignInCredential).
// The stand-in's id token is the chosen account's email.
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    private final String googleIdToken;

    SignInCredential(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
