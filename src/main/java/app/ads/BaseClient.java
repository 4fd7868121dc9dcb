/*
 * Abstract base whose constructor hands null and zero arguments to f_2.
 */
package app.ads;

public abstract class BaseClient extends com.google.android.gms.common.internal.f_2 {
    protected BaseClient() {
        super(null, null, 0, null, null);
    }
}
