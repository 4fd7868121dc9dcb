// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdError): the type of the
// failure callbacks; the app reads nothing from it.
package com.google.android.gms.ads;

/**
 * Code and message are dropped here; the SDK's AdError keeps them.
 */
public class AdError {
    public AdError(int code, String message) {
    }
}
