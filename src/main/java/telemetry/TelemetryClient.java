/*
 * Extends the l_2 API client in one of two setups: the static telemetryApi, built once in the
 * static block, or SignInApis.signInApi with caller-given GoogleSignInOptions. sendTelemetry wraps
 * the data in a call that requires the zaf.zaa feature and sends it through doBestEffortWrite.
 * checkAvailability stores its result in the static availabilityCache, which every instance
 * shares.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.common.api.l_2;
import com.google.android.gms.common.internal.x_2;
import com.google.android.gms.common.internal.y_2;
import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

import app.availability.AvailabilityChecker;
import app.availability.Feature;
import app.clients.ClientBuilder;
import app.errors.ErrorMapper;
import app.signin.SignInApis;
import app.support.ModuleVersions;
import app.tasks.SettingsBuilder;
import app.tasks.TaskCallback;

public final class TelemetryClient extends l_2 {
    public static final i_2 telemetryApi;

    // 1 means the availability has not been checked yet.
    public static int availabilityCache;

    static {
        h_2 clientKey = new h_2();
        i_2 api = new i_2("ClientTelemetry.API", new ClientBuilder(5), clientKey);
        telemetryApi = api;
        // The field is static, so all instances share one value; seeding it with 1 makes the first
        // checkAvailability call run the full check.
        availabilityCache = 1;
    }

    public TelemetryClient(Context context) {
        super(context, telemetryApi, y_2.b, k_2.c);
    }

    public TelemetryClient(Context context, GoogleSignInOptions googleSignInOptions) {
        super(context, SignInApis.signInApi, googleSignInOptions, newSettings().build());
    }

    private static SettingsBuilder newSettings() {
        SettingsBuilder settingsBuilder = new SettingsBuilder(29);
        settingsBuilder.mapper = new ErrorMapper(9);
        return settingsBuilder;
    }

    public final Task sendTelemetry(x_2 telemetryData) {
        com.google.android.gms.common.api.internal.x_2 builder = new com.google.android.gms.common.api.internal.x_2();
        builder.e = new Feature[]{zaf.zaa};
        builder.c = false;
        builder.d = new TaskCallback(telemetryData, 23);
        return doBestEffortWrite(builder.a());
    }

    /**
     * The lock is on the instance, while the cache it guards is static. Any cached value other
     * than 1 is returned without calling AvailabilityChecker again.
     */
    public final synchronized int checkAvailability() {
        int cached = availabilityCache;
        if (cached != 1) {
            return cached;
        }
        Context applicationContext = getApplicationContext();
        int status = AvailabilityChecker.instance.getStatus(applicationContext, 12451000);
        // Status 0 gives 4. Any other status gives 2 when the checker offers a resolution or the
        // fallback module's local version is 0, and 3 when neither holds; e.g. a nonzero status
        // with no resolution and local version 5 gives 3.
        if (status == 0) {
            availabilityCache = 4;
            return 4;
        }
        if (AvailabilityChecker.instance.getResolution(applicationContext, null, status) != null || ModuleVersions.getLocalVersion(applicationContext, "com.google.android.gms.auth.api.fallback") == 0) {
            availabilityCache = 2;
            return 2;
        }
        availabilityCache = 3;
        return 3;
    }
}
