// Stand-in for Google Play services' sign-in (com.google.android.gms.auth.api.identity.BeginSignInResult).
// The stand-in's sign-in makes one whose PendingIntent opens the device's account chooser.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public final class BeginSignInResult {
    private final PendingIntent pendingIntent;

    public BeginSignInResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
