/*
 * Holds one zzbli, created in the constructor from the given Context and zzblj and exposed as a
 * final field.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbli;
import com.google.android.gms.internal.ads.zzblj;

public final class AdsSession {
    public final zzbli bridge;

    public AdsSession(Context context, zzblj config) {
        this.bridge = new zzbli(context, config);
    }
}
