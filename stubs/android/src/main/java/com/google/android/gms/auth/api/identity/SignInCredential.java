// Stand-in for Google Play services' sign-in (com.google.android.gms.auth.api.identity.SignInCredential).
// The stand-in's sign-in always fails, so it never makes one.
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    private final String googleIdToken;

    private SignInCredential(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
