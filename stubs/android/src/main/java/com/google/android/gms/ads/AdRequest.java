// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdRequest): a request carries
// nothing the stand-in needs.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
