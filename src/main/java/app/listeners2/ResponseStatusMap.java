/*
 * Builds a lookup once, at class load, from start-service status ordinals to the case numbers that
 * ServiceResponseCallback switches on.
 */
package app.listeners2;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

public abstract class ResponseStatusMap {
    // Maps a start-service status ordinal to its switch case (0 when unmapped)
    public static final int[] STATUS_SWITCH_MAP;

    static {
        // Sized to cover every status value, so statuses that are not listed keep 0. A
        // NoSuchFieldError catch leaves a slot at 0 if its constant is absent from the runtime
        // enum.
        int[] map = new int[TelmeLioProtobuf.TelmeLioStartServiceAPIResponse.Status.values().length];
        try {
            map[TelmeLioProtobuf.TelmeLioStartServiceAPIResponse.Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TelmeLioProtobuf.TelmeLioStartServiceAPIResponse.Status.ERROR_OUTDATED_VERSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        STATUS_SWITCH_MAP = map;
    }
}
