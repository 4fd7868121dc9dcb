/*
 * Three callbacks: one receives a View, two take no arguments.
 */
package app.ads;

import android.view.View;

public interface ViewCallbacks {
    void bindView(View view);

    void onShown();

    void onHidden();
}
