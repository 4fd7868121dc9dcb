package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import com.renvirex.telmelio.services.TelmeLioService

// Commented out below: copied library internals (WorkManager, core, profileinstaller, datatransport,
// Firebase, RevenueCat) that do not compile here. Kind 3 is the app's: the chat head's long press.
/*
import androidx.profileinstaller.ProfileInstallerInitializer

import billing.BillingConnection
import billing.BillingResponse
import callbacks.ErrorHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.common.diagnostics.DiagnosticsEntry
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker
import com.revenuecat.purchases.google.BillingWrapper
import com.revenuecat.purchases.interfaces.Callback
import components.DeferredProvider
import components.LazyComponentSet
import concurrency.DelegatingFuture
import concurrency.PriorityThreadFactory
import fontcallback.FontCallbackHandler
import futures.CompletionHolder
import inject.ComponentProvider
import profileinstall.AsyncHandlers
import profileinstall.ProfileWriteTask
*/

import java.util.Random
import java.util.concurrent.Callable

/**
 * kind selects the action in run(), and target and argument are cast to that action's types. A
 * mismatched pair fails with ClassCastException.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /*
    /**
     * The arguments are swapped: the dispatcher becomes the target and the runnable the argument.
     */
    constructor(runnable: Runnable?, dispatcher: Dispatcher?) : this(11, dispatcher, runnable)
    */

    override fun run() {
        when (kind) {
            /*
            0 -> {
                val queue = target as SerialTaskQueue
                val c = argument as Runnable
                // The next task is scheduled even when this one throws, so the queue keeps moving.
                try {
                    c.run()
                } finally {
                    queue.scheduleNext()
                }
            }
            1 -> {
                val callback = target as FontCallbackHandler
                val c = argument as Typeface?
                callback.onFontRetrieved(c)
            }
            2 -> {
                val b = target as ProfileInstallerInitializer
                val c = argument as Context
                val handler: Handler
                // From API 28 the handler comes from AsyncHandlers; before that, a plain
                // main-looper Handler is used.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.create(Looper.getMainLooper())
                } else {
                    handler = Handler(Looper.getMainLooper())
                }
                val step: Int = Math.max(1000, 1)
                val randomInt: Int = Random().nextInt(step)
                // nextInt(1000) gives 0..999, so the write starts 5000 to 5999 ms from now.
                val delay: Long = (randomInt + 5000).toLong()
                handler.postDelayed(ProfileWriteTask(c, 0), delay)
            }
            */
            3 -> {
                val target: kotlin.jvm.internal.Ref.BooleanRef = this.target as kotlin.jvm.internal.Ref.BooleanRef
                val argument: TelmeLioService = this.argument as TelmeLioService

                // Toggle the collapsed state and hide or show the overlay views
                target.element = true
                argument.isCooldownCollapsed = !(argument.isCooldownCollapsed)
                if (argument.isCooldownCollapsed) {
                    (argument).chatHead.visibility = View.GONE
                    (argument).cooldownFrameLayout.visibility = View.GONE
                    (argument).feedFrameLayout.visibility = View.GONE
                    (argument).targetFrameLayout.visibility = View.GONE
                } else {
                    (argument).chatHead.visibility = View.VISIBLE
                    (argument).cooldownFrameLayout.visibility = View.VISIBLE
                    (argument).feedFrameLayout.visibility = View.VISIBLE
                    (argument).targetFrameLayout.visibility = View.VISIBLE
                }
                (argument).updateCooldownBars()
            }
            /*
            4 -> {
                val service = target as JobInfoSchedulerService
                val c = argument as JobParameters?
                val value = JobInfoSchedulerService.a
                // false asks the job scheduler not to reschedule this job.
                service.jobFinished(c, false)
            }
            5 -> {
                val provider = target as DeferredProvider
                val component = argument as ComponentProvider?

                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                // The waiting handler is taken and cleared under the provider's lock, in the same
                // step that sets the delegate.
                val waitingHandler = synchronized(provider) {
                    val ref = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.delegate = component
                    ref
                }
                waitingHandler?.handle(component)
            }
            6 -> {
                val collector = target as LazyComponentSet
                val provider = argument as ComponentProvider

                synchronized(collector) {
                    var component: Any? = provider

                    (if (collector.actualSet == null) {
                        collector.pendingProviders
                    } else {
                        component = provider.get()
                        collector.actualSet
                    }).add(component)
                }
            }
            8 -> {
                val factory = target as PriorityThreadFactory
                val c = argument as Runnable
                val priority = factory.priority
                // Priority and thread policy apply to the calling thread and stay in effect after
                // the task returns.
                android.os.Process.setThreadPriority(priority)

                val policy = factory.threadPolicy
                if (policy != null) {
                    android.os.StrictMode.setThreadPolicy(policy)
                }
                c.run()
            }
            9 -> {
                val task = target as Callable<*>
                val holder = argument as CompletionHolder
                try {
                    val callResult = task.call()
                    val future = holder.future as DelegatingFuture
                    val marker = DelegatingFuture.INIT_MARKER
                    future.set(callResult)
                } catch (e: Exception) {
                    val future = holder.future as DelegatingFuture
                    val marker = DelegatingFuture.INIT_MARKER
                    future.setException(e)
                }
            }
            10 -> {
                val connection = target as BillingConnection?
                val c = argument as Callback?
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(connection, c)
            }
            11 -> {
                val dispatcher = target as Dispatcher?
                val c = argument as Runnable?
                Dispatcher.b(c, dispatcher)
            }
            12 -> {
                val tracker = target as DiagnosticsTracker?
                val c = argument as DiagnosticsEntry?
                DiagnosticsTracker.a(tracker, c)
            }
            13 -> {
                val response = target as BillingResponse?
                val c = argument as BillingWrapper?
                BillingWrapper.f(response, c)
            }
            else -> {
                val handler = target as ErrorHandler?
                val c = argument as PurchasesError?
                BillingWrapper.d(handler, c)
            }
            */
        }
    }
}
