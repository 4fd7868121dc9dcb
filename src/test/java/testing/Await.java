package testing;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds: the app's backend calls answer on the main thread,
 * as on a device, once their reply has come in.
 */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall time, not looper time. The condition is checked after each idle and
        // before the deadline check, so a reply during the last pass still passes.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            // Gives the reply's thread time to post before the next idle.
            Thread.sleep(20);
        }
    }
}
