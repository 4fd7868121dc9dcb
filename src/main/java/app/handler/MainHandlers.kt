/*
 * Creates a handler bound to a looper whose messages are marked asynchronous, and keeps one for
 * the main looper in MAIN_HANDLER.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlers {

    /**
     * Null when building the main-looper handler throws any exception, so callers must cope with a
     * missing handler.
     */
    val MAIN_HANDLER: MainHandlerWrapper? = runCatching {
        MainHandlerWrapper(createMainHandler(Looper.getMainLooper()))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Builds an asynchronous handler; falls back to a plain Handler when the async constructor is missing
    fun createMainHandler(looper: Looper): Handler {
        // From API 28 the static Handler.createAsync factory is looked up and invoked by
        // reflection; older releases use the three-argument constructor with async set to true.
        return if (Build.VERSION.SDK_INT >= 28) {
            val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            createAsync.invoke(null, looper) as Handler
        } else {
            val constructor: Constructor<Handler>
            try {
                // Looper looper, Handler.Callback? callback, Boolean async
                constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }

}
