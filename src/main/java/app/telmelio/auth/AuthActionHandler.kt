/*
 * Bundles several unrelated callback roles into one class whose methods each cast the shared
 * target to the single type they need. A method called on an instance built around a different
 * target type throws ClassCastException. The constructors set kind, and only then() reads it: kind
 * 5 adds an App Check token to a Uri, and every other value runs the reCAPTCHA task path. The
 * drawer, token-refresh, byte-access and field-merging methods rely on the target's type alone.
 */
package app.telmelio.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import android.view.MenuItem
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.LoginActivity
import com.renvirex.telmelio.activities.MainActivity
import com.renvirex.telmelio.activities.ProfileActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.navigation.NavigationView
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.protobuf.c3_2
import com.google.protobuf.l6_2
import com.google.protobuf.m6_2
import com.google.protobuf.p3_2
import com.google.protobuf.p6_2
import com.google.protobuf.s3_2
import com.google.protobuf.s7_2
import com.google.protobuf.u2_2
import com.google.protobuf.u_2
import com.google.protobuf.x3_2
import com.google.protobuf.x8_2
import crypto.CryptoFactory
import crypto.PurchaseCallback
import errors.TokenRefreshException
import java.util.ArrayList
import javax.crypto.KeyGenerator
import kotlin.jvm.internal.n_2
import menu.ActionMenu
import menu.ActionMenuCallback
import model.Payload
import navigation.DrawerItemHandler
import okio.x_2
import refresh.RefreshContext
import result.IntentLauncher
import security.ResponseChecks
import session.AdHost
import session.RecaptchaConfigException
import session.TokenRefresher
import util.Utils

/**
 * Multi-purpose callback; [kind] selects which role an instance serves.
 */
class AuthActionHandler : ActionMenuCallback, CryptoFactory, OnFailureListener, Continuation<Any?, Any?>, p6_2, s7_2 {
    /**
     * Set by the constructors (1, 2, 3, 6, 12) or passed directly, as with 5 for a Uri target, and
     * read only in then().
     */
    var kind: Int = 0
    /**
     * Holds whatever object the current role works on, such as a PurchaseCallback, AdHost,
     * NavigationView, ByteArray, Uri or RefreshContext.
     */
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(behavior: SwipeDismissBehavior<*>) : this(null, 1) {
        val minSwipeProgress = 0.1f
        var minDragDismissThreshold = 0.6f
        // Both values are clamped into 0..1, so the constants 0.1 and 0.6 pass through unchanged
        // and a later edit outside that range is pinned to the nearest bound.
        behavior.l = Math.min(Math.max(0f, minSwipeProgress), 1f)
        behavior.m = Math.min(Math.max(0f, minDragDismissThreshold), 1f)
        val dragDirection = 0
        behavior.d = dragDirection
    }

    constructor(target: PurchaseCallback) : this(target, 2)

    constructor(target: AdHost) : this(target, 3) {
        x_2.r(target)
    }

    constructor(target: RecaptchaAction) : this(target, 6)

    constructor(target: Payload) : this(target, 12)

    override fun create(): Any? {
        // Requires a PurchaseCallback target and always passes null to newInstance.
        return (target as PurchaseCallback).newInstance(null)
    }

    override fun addRepeatedField(fieldDescriptor: c3_2, value: Any): p6_2 {
        (target as x3_2).a(fieldDescriptor, value)

        // Returns this rather than a new object so calls can be chained on the same target.
        return this
    }

    /**
     * Builds a fresh list with the primary factors first and the secondary factors after them,
     * keeping each group's order. Missing factors give an empty list, never null.
     */
    fun factorList(): ArrayList<Any?> {
        val list: ArrayList<Any?>
        val factors = (target as AdHost).factors
        if (factors != null) {
            list = ArrayList<Any?>()
            val primary = factors.primaryFactors
            for (any in primary) {
                list.add(any)
            }
            val secondary = factors.secondaryFactors
            for (any2 in secondary) {
                list.add(any2)
            }
        } else {
            list = ArrayList<Any?>()
        }
        return list
    }

    override fun g(input: u_2, extensionRegistry: s3_2, type: c3_2) {
        // Both checks reject the field before target is read, so a rejected field leaves target
        // untouched.
        if (type.p()) {
            throw NullPointerException()
        } else if (!(target as x3_2).h(type)) {
            throw NullPointerException()
        }
        // If the stored value is already an l6_2 it is used in place. Otherwise its toBuilder()
        // copy is written back with o, so the builder handed to input is the same object target
        // now holds.
        val f = (target as x3_2).f(type)
        val compare: l6_2
        if (f is l6_2) {
            compare = f
        } else {
            compare = (f as m6_2).toBuilder()
            (target as x3_2).o(type, compare)
        }
        input.x(compare, extensionRegistry)
    }

    /**
     * Fields whose s() is true map to STRICT and all others to LOOSE.
     */
    override fun h(fieldDescriptor: c3_2): x8_2 {
        if (fieldDescriptor.s()) {
            return x8_2.STRICT
        }
        return x8_2.LOOSE
    }

    override fun i(): Int {
        return 2
    }

    override fun onMenuChanged(menu: ActionMenu?) {
    }

    /**
     * Handles a selection in the navigation drawer menu.
     *
     * @param item The selected item
     * @return true when the navigation view has a listener
     */
    override fun onMenuItemSelected(menu: ActionMenu, item: MenuItem): Boolean {
        var handled = false
        val navigationView = target as NavigationView

        // Returns the listener's own result, and false when the navigation view has no listener.
        handled = navigationView.p?.onNavigationItemSelected(item) ?: false
        return handled
    }

    override fun l(index: Int): Byte {
        // Target must be a ByteArray, and an index outside 0 until size() throws
        // ArrayIndexOutOfBoundsException.
        return (target as ByteArray)[index]
    }

    override fun m(input: u_2, extensionRegistry: s3_2, type: c3_2) {
        if (type.p()) {
            throw NullPointerException()
        } else if (!(target as x3_2).h(type)) {
            throw NullPointerException()
        }
        val f = (target as x3_2).f(type)
        val compare: l6_2
        if (f is l6_2) {
            compare = f
        } else {
            compare = (f as m6_2).toBuilder()
            (target as x3_2).o(type, compare)
        }
        // Mirrors g() except that it passes type.b.c ahead of the builder and calls input.t
        // instead of input.x.
        input.t(type.b.c, compare, extensionRegistry)
    }

    override fun n(reader: p3_2, builder: u2_2, tag: Int) {
        reader.b(builder, tag)
    }

    /**
     * Schedules another token refresh with a longer delay after a failed refresh.
     *
     * @param e The refresh failure.
     */
    override fun onFailure(e: Exception) {
        // Any other exception type is ignored, so no further refresh is scheduled for it.
        if (e is TokenRefreshException) {
            val logger = TokenRefresher.logger
            logger.log("Failure to refresh token; scheduling refresh after failure")
            val refreshHandler = ((target as RefreshContext)).refresher as TokenRefresher
            // Doubles the delay along 30, 60, 120, 240, 480 and holds it at 960 once reached,
            // while any other value resets it to 30. For example, 480 becomes 960 and the next run
            // is due 960000 ms from now.
            val delay = when (refreshHandler.delaySeconds.toInt()) {
                30, 60, 120, 240, 480 -> 2 * refreshHandler.delaySeconds
                960 -> 960L
                else -> 30L
            }
            refreshHandler.delaySeconds = delay
            val startTime = System.currentTimeMillis()
            // Stored as an absolute wall-clock time, while postDelayed below receives the same
            // delay as a relative offset.
            refreshHandler.nextRefreshMillis = refreshHandler.delaySeconds * 1000 + startTime
            logger.log("Scheduling refresh for " + refreshHandler.nextRefreshMillis)
            refreshHandler.handler.postDelayed(refreshHandler.refreshRunnable, refreshHandler.delaySeconds * 1000)
        }
    }

    override fun setField(fieldDescriptor: c3_2, value: Any): p6_2 {
        (target as x3_2).o(fieldDescriptor, value)

        return this
    }

    override fun size(): Int {
        return (target as ByteArray).size
    }

    /**
     * kind 5 expects a Uri target and a task whose result is an AppCheckTokenResult. Every other
     * kind expects a RecaptchaAction target and a task whose result is a RecaptchaTasksClient.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            5 -> {
                val builder = (target as Uri).buildUpon()
                if (task.isSuccessful) {
                    Utils.checkValue(task.result)
                    // On success the token is written as the URI fragment "fac=<token>", replacing
                    // any existing fragment.
                    return builder.fragment("fac=" + (task.result as AppCheckTokenResult).token).build()
                }
                Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.exception!!.message.toString())
                // On failure the error is logged and the URI is returned rebuilt but unchanged.
                builder.build()
            }
            else -> {
                if (task.isSuccessful) {
                    (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
                } else {
                    val exception = task.exception
                    x_2.r(exception)
                    // A config-fetch error is logged at INFO and turned into an already-successful
                    // task, so the chain continues. Any other error is returned as a failed task
                    // carrying the same exception.
                    if (exception is RecaptchaConfigException) {

                        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.message.toString())
                        }
                        Tasks.forResult("")
                    } else {
                        Tasks.forException<Any>(
                            exception!!
                        )
                    }
                }
            }
        }
    }
}
