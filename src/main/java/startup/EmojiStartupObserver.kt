package startup

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Starts emoji loading shortly after the first resume, then stops observing.
 */
internal class EmojiStartupObserver(
    val initializer: EmojiCompatInitializer,
    val lifecycleOwner: Lifecycle
) : DefaultLifecycleObserver {
    /**
     * On API 28 and later an async main-looper handler posts the load; older versions use a plain
     * Handler. Removing the observer here means the load is posted only once.
     */
    override fun onResume(owner: LifecycleOwner) {
        // delay the emoji loading on the main looper by 500 ms
        (if (Build.VERSION.SDK_INT >= 28) AsyncHandlers.create(Looper.getMainLooper()) else Handler(Looper.getMainLooper()))
            .postDelayed(
                EmojiInitializeRunnable(), 500L
            )

        // only needed once
        lifecycleOwner.removeObserver(this)
    }
}
