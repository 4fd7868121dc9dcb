package app.listeners2;

import com.renvirex.telmelio.activities.LoginActivity;
import com.renvirex.telmelio.services.TelmeLioService;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the task's success result to the wrapped function. The two variants differ only in which
 * class constant they read, and both invoke the handler the same way.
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
        switch (variant) {
            case 0:
                int requestCode = LoginActivity.REQUEST_CODE;
                // Throws before invoking if the handler is null.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                int serviceCode = TelmeLioService.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
