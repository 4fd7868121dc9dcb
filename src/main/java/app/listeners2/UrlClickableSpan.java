/*
 * Makes a span of text open a fixed URL in another app when tapped, launched from the login
 * screen.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvirex.telmelio.activities.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UrlClickableSpan extends ClickableSpan {
    public final int variant;
    /**
     * Kept as a raw string and parsed only on each click.
     */
    public final String url;
    public final LoginActivity activity;

    public UrlClickableSpan(String str, LoginActivity loginActivity, int variant) {
        this.variant = variant;
        this.url = str;
        this.activity = loginActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        int variant = this.variant;
        LoginActivity loginActivity = this.activity;
        String str = this.url;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                // The string is parsed as a URI and sent as an ACTION_VIEW intent; if no installed
                // app can handle it, startActivity throws ActivityNotFoundException, which is not
                // caught here.
                loginActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                loginActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                return;
        }
    }
}
