// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.rewarded.RewardItem): what a
// watched rewarded ad hands its listener; the app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
