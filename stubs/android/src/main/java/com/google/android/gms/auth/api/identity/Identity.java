// Stand-in for Google Play services' sign-in (com.google.android.gms.auth.api.identity.Identity),
// which cannot run here: the client it gives signs in with an account picked in the device's chooser.
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    private Identity() {}

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
