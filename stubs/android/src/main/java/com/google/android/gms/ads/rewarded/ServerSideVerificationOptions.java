// Stand-in for the Google Mobile Ads SDK
// (com.google.android.gms.ads.rewarded.ServerSideVerificationOptions), in the shape its callers use.
package com.google.android.gms.ads.rewarded;

public class ServerSideVerificationOptions {
    public final String userId;

    public ServerSideVerificationOptions(Builder builder) {
        this.userId = builder.userId;
    }

    /**
     * The SDK's Builder sets userId through setUserId and makes the options with build.
     */
    public static final class Builder {
        public String userId;
    }
}
