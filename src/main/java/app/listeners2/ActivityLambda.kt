/*
 * Bundles several one-argument callbacks in one class: index picks the behaviour and target holds
 * the captured value, and any index not handled returns target unchanged.
 */
package app.listeners2

import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import com.renvirex.telmelio.activities.LoginActivity
import kotlin.jvm.internal.Lambda
import app.filters.CostumeKey as FilterKey

class ActivityLambda(@JvmField val target: Any, @JvmField val index: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val result = p1 as com.google.android.gms.auth.api.identity.BeginSignInResult
                val activity = target as LoginActivity
                try {
                    // A SendIntentException is caught, logged and shown as a toast, so the
                    // callback still returns Unit.
                    activity.startIntentSenderForResult(result.pendingIntent.intentSender, activity.signInRequestCode, null, 0, 0, 0, null)
                } catch (e: IntentSender.SendIntentException) {
                    Log.e("TelmeLio", "Couldn't start One Tap UI: " + e.localizedMessage)
                    e.printStackTrace()
                    Toast.makeText(activity, "Unexpected Error (711)", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            // True only when the key is absent from the target set.
            1 -> !(target as Set<*>).contains(p1 as FilterKey)
            // The collection itself prints as a placeholder instead of calling its own toString
            // again.
            2 -> if (p1 === target) "(this Collection)" else p1.toString()
            5 -> "${target as String}${p1 as String}"
            7 -> {
                val error = p1 as Throwable
                @Suppress("UNCHECKED_CAST")
                val factory = target as (Throwable) -> Throwable
                runCatching {
                    val copy = factory(error)
                    // Keeps the copy only if its message equals the original's message or the
                    // original's toString(). For example, boom and boom keep it, while boom and
                    // other give null. A factory that throws also gives null.
                    if (error.message != copy.message && copy.message != error.toString()) null else copy
                }.getOrNull()
            }
            else -> target
        }
    }
}
