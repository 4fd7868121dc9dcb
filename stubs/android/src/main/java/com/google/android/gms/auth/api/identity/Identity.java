// Stand-in for Google Play services' sign-in (com.google.android.gms.auth.api.identity.Identity),
// which cannot run here: the client it gives finds no Google account.
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    private Identity() {}

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient();
    }
}
