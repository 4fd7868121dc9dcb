/*
 * Holder for a zzcet and a zzcdo, stored under the zzcdd type; create() builds both with their
 * no-argument constructors.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcdd;
import com.google.android.gms.internal.ads.zzcdo;
import com.google.android.gms.internal.ads.zzcet;

public final class AdComponents {
    public final zzcet clock;
    public final zzcdd loader;

    public AdComponents(zzcet clock, zzcdo loader) {
        this.clock = clock;
        this.loader = loader;
    }

    public static AdComponents create() {
        return new AdComponents(new zzcet(), new zzcdo());
    }
}
