/*
 * Runs one of three jobs picked by kind and casts target to the type that job needs, so kind and
 * target must be created as a matching pair. Kind 0 and the default branch use flag; kind 1
 * ignores it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzasb;

import h5.a5;
import h5.c4_2;
import h5.g3_2;
import h5.m3_2;

import app.ads.g_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public TaskRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 notes the start time so that a failure can be reported together with how long
            // it took.
            case 0:
                g_2 owner = (g_2) this.target;
                boolean enabled = this.flag;
                owner.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    String str = owner.r.zza;
                    Context context = owner.p;
                    // The application context is preferred; the given context is used only when
                    // getApplicationContext returns null.
                    Context applicationContext = context.getApplicationContext();
                    zzasb.zza(str, applicationContext != null ? applicationContext : context, enabled, owner.s).zzp();
                } catch (NullPointerException e) {
                    // A NullPointerException is reported to owner.n with code 2027 and the elapsed
                    // milliseconds; other exceptions propagate.
                    owner.n.zzc(2027, System.currentTimeMillis() - currentTimeMillis, e);
                }
                return;
            case 1:
                ((m3_2) this.target).a.y();
                return;
            // Any kind other than 0 or 1 lands here: it stores flag as c4_2's G, compares c()
            // before and after, logs, then calls x().
            default:
                boolean wasEnabled = ((c4_2) ((a5) this.target).a).c();
                c4_2 service = (c4_2) ((a5) this.target).a;
                // A null G counts as false.
                boolean previous = service.G != null && service.G;

                ((c4_2) ((a5) this.target).a).G = Boolean.valueOf(this.flag);
                // Logged when G already held flag before this call.
                if (previous == this.flag) {
                    g3_2 log = ((c4_2) ((a5) this.target).a).o;
                    c4_2.g(log);
                    log.t.b(this.flag, "Default data collection state already set to");
                }
                // If c() changed, the mismatch is logged only when the new c() differs from G; if
                // c() is unchanged, it is logged every time.
                if (((c4_2) ((a5) this.target).a).c() != wasEnabled) {
                    boolean nowEnabled = ((c4_2) ((a5) this.target).a).c();
                    c4_2 current = (c4_2) ((a5) this.target).a;
                    if (nowEnabled != (current.G != null && current.G)) {
                        g3_2 log = ((c4_2) ((a5) this.target).a).o;
                        c4_2.g(log);
                        log.q.c(this.flag, "Default data collection is different than actual status", wasEnabled);
                    }
                } else {
                    g3_2 log = ((c4_2) ((a5) this.target).a).o;
                    c4_2.g(log);
                    log.q.c(this.flag, "Default data collection is different than actual status", wasEnabled);
                }
                ((a5) this.target).x();
        }
    }
}
