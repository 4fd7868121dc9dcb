// Stand-in for Google Play services' sign-in (com.google.android.gms.auth.api.identity.SignInCredential).
// The stand-in's sign-in always fails, so it never makes one.
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    private final String id;
    private final String googleIdToken;

    public SignInCredential(String id, String googleIdToken) {
        this.id = id;
        this.googleIdToken = googleIdToken;
    }

    public String getId() {
        return id;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
