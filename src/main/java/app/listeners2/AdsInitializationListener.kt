package app.listeners2

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** MobileAds set-up on the main screen: the ads load on their own, nothing waits for it. */
class AdsInitializationListener : OnInitializationCompleteListener {
    /**
     * Left empty: no ad request waits on the initialization status.
     */
    override fun onInitializationComplete(status: InitializationStatus) {
    }
}
