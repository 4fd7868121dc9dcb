/*
 * Callback pair for a load that either completes or fails.
 */
package app.ads;

public interface LifecycleListener {
    public void onLoaded();

    public void onFailed();
}
