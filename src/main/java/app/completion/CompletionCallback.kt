/*
 * Either completes a pending future from a task's outcome or forwards a stored value to a
 * callback, depending on mode. invoke receives the throwable the task ended with, or null on
 * success. In mode 0, owner is a PendingState: a CancellationException cancels its future, any
 * other throwable fails it, and null resolves it with the value from the Supplier in source. Any
 * other mode hands source to owner's accept and ignores the throwable.
 */
package app.completion

import app.telmelio.functions.Function1

import k8.Supplier

import kotlin.jvm.internal.Lambda

import o.PendingState

import q8.Callback

import java.util.concurrent.CancellationException

class CompletionCallback(
    @JvmField val mode: Int,
    @JvmField val owner: Any,
    @JvmField val source: Any
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        when (mode) {
            0 -> {
                val e = throwable
                // Each branch sets done before touching the future, and clears value, ref and
                // source only when the future call returns true.
                if (e != null) {
                    val state = owner as PendingState
                    if (e is CancellationException) {
                        state.done = true
                        val ref = state.ref
                        if (ref != null) {
                            if (ref.future.cancel(true)) {
                                state.value = null
                                state.ref = null
                                state.source = null
                            }
                        }
                    } else {
                        state.done = true
                        val ref = state.ref
                        if (ref != null) {
                            if (ref.future.setException(e)) {
                                state.value = null
                                state.ref = null
                                state.source = null
                            }
                        }
                    }
                } else {
                    val state = owner as PendingState
                    // get() runs before done is set, so if the supplier throws, the state is left
                    // untouched.
                    val promise = (source as Supplier).get()
                    state.done = true
                    val ref = state.ref
                    if (ref != null) {
                        if (ref.future.set(promise)) {
                            state.value = null
                            state.ref = null
                            state.source = null
                        }
                    }
                }
            }
            else -> {
                (owner as Callback).accept(source)
            }
        }
    }
}
