/*
 * Adapts a Kotlin one-argument function to a Play services OnSuccessListener.
 */
package app.listeners2;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the task's success result to the wrapped function. Both variants invoke the handler the
 * same way.
 */
public final class SuccessListener implements OnSuccessListener {
    public final int variant;
    public final Function1 handler;

    public SuccessListener(Function1 function1, int variant) {
        this.variant = variant;
        this.handler = function1;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Function1 function1;
        int variant = this.variant;
        function1 = this.handler;
        // The result object is passed through unchanged, without a cast, and whatever the function
        // returns is discarded.
        switch (variant) {
            case 0:
                // The null check names the captured function, so a null handler fails here instead
                // of inside invoke.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
