/*
 * Process-wide mutable static values: two coordinate pairs, an active flag, a start time and a
 * list of strings. Nothing here synchronizes access to them.
 */
package app.models;

import java.util.ArrayList;

public abstract class SessionState {
    public static double latitude;
    public static double longitude;
    public static boolean isActive;

    public static double currentLatitude;
    public static double currentLongitude;
    /**
     * Starts 7,320,000 ms (2 h 2 min) before the class is first loaded.
     */
    public static long startTimeMillis = System.currentTimeMillis() - 7320000;
    public static final ArrayList<String> blacklist = new ArrayList<>();
}
