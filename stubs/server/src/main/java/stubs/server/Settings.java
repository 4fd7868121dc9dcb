// Stand-in for the app's backend (https://api.service.example/): the server-wide settings.
package stubs.server;

/**
 * The only switches that change the server's answers for everybody. They are JVM system
 * properties, so a test flips them with System.setProperty whichever class loader (Robolectric
 * sandbox or not) it runs in, and a standalone run takes them as -D options.
 */
final class Settings {
    static final String PREFIX = "stubs.server.";
    private static final long FREE_SERVICE_MS = 30 * 60 * 1000L;

    private Settings() {
    }

    /** stubs.server.maintenance: Startup answers MAINTENANCE. */
    static boolean maintenance() {
        return Boolean.getBoolean(PREFIX + "maintenance");
    }

    /** stubs.server.appVersion: the current app version; older requests are told to update. */
    static int appVersion() {
        return Integer.getInteger(PREFIX + "appVersion", 69);
    }

    /** stubs.server.termsOfService: the version of the terms a user has to accept. */
    static int termsOfService() {
        return Integer.getInteger(PREFIX + "termsOfService", 1);
    }

    /** stubs.server.privacyPolicy: the version of the privacy policy a user has to accept. */
    static int privacyPolicy() {
        return Integer.getInteger(PREFIX + "privacyPolicy", 1);
    }

    /**
     * stubs.server.freeServiceMs: how long a service start lasts for a user below Bronze; it may
     * shorten the default 30 minutes, never lengthen them.
     */
    static long freeServiceMs() {
        return Math.min(Long.getLong(PREFIX + "freeServiceMs", FREE_SERVICE_MS), FREE_SERVICE_MS);
    }
}
