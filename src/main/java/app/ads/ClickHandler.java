/*
 * Sends an ad click's target URL either to the zzbyo response or, when there is none, through each
 * configured URL template, and reports whether navigation should be skipped. Both methods use the
 * same gate: the response's zza().zzf flag or the zzbvg's zza flag.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzbyo;

import java.util.Collections;
import java.util.List;

import app.ads.m_2;
import app.prefs.q0_2;

public final class ClickHandler {
    public final zzbyo adResponse;
    public final zzbvg clickUrls;
    public final Context context;
    public boolean forceEnabled;

    public ClickHandler(Context context, zzbyo adResponse) {
        this.context = context;
        this.adResponse = adResponse;
        this.clickUrls = new zzbvg(false, Collections.emptyList());
    }

    public final void openUrl(String str) {
        zzbvg urls = this.clickUrls;
        zzbyo response = this.adResponse;
        // Nothing happens unless one of the two flags is set; a null response leaves only the
        // zzbvg flag to decide.
        if ((response != null && response.zza().zzf) || urls.zza) {
            if (str == null) {
                str = "";
            }
            // A present response takes the URL and ends the call, so the templates are used only
            // when adResponse is null.
            if (response != null) {
                response.zzd(str, null, 3);
                return;
            }
            if (urls.zza) {
                List<String> list = urls.zzb;
                if (list != null) {
                    // each template URL is pinged with the target URL filled in
                    for (String template : list) {
                        if (!TextUtils.isEmpty(template)) {
                            // Uri.encode escapes the target so it fits inside the template as one
                            // value.
                            String url = template.replace("{NAVIGATION_URL}", Uri.encode(str));
                            q0_2 utils = m_2.B.c;
                            q0_2.i(this.context, "", url);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when neither flag is set; otherwise returns forceEnabled, which starts false.
     */
    public final boolean shouldSkipNavigation() {
        zzbyo response = this.adResponse;
        if (!((response != null && response.zza().zzf) || this.clickUrls.zza)) {
            return true;
        }
        return this.forceEnabled;
    }
}
