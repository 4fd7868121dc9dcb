// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.LoadAdError). The stand-in's
// loads always succeed, so it never makes one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
