package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.R;
import com.renvirex.telmelio.api.ApiService;
import com.renvirex.telmelio.services.TelmeLioService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import app.filters.q_2;
import app.models.SessionState;
import app.network.ResponseChecks;
import app.state.AppState;
import okhttp3.OkHttpClient;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * The overlay service as the main screen starts it, on a device at Alexanderplatz, Berlin, and a
 * tap on its chat head. The user is signed in (TestEnv.signInGuest) and q_2.c holds the configs.
 */
public final class Overlay {
    private Overlay() {
    }

    /** The app's ApiService with the signed-in user's token. */
    public static ApiService api() {
        // AppState.accessToken is read when this is called, so call it only after the user is
        // signed in.
        return ResponseChecks.createService(AppState.accessToken, new OkHttpClient.Builder(), "client",
                ResponseChecks.retrofitBuilder("https://api.service.example/")
                        .addConverterFactory(ProtoConverterFactory.create()), "retrofit", ApiService.class);
    }

    /** The device at Alexanderplatz; StartService, then the service with the profile's cooldown. */
    public static ServiceController<TelmeLioService> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These statics outlive a test; clearing them gives each start an empty blacklist and an
        // inactive session.
        SessionState.blacklist.clear();
        SessionState.isActive = false;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5219);
        here.setLongitude(13.4132);
        // Stamped with the current time, so the fix is as recent as the run.
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // A blocking call off the main looper. Retrofit's body() is null on a non-2xx reply, which
        // fails here with a NullPointerException.
        TelmeLioProtobuf.Cooldown cooldown = api().startService(TelmeLioProtobuf.TelmeLioStartServiceAPIRequest.newBuilder()
                .setVersion(69).setProfileId(AppState.user.selectedProfile).build()).execute().body().getProfile().getCooldown();
        // The cooldown start goes in as a wall-clock time: now minus the elapsed ms. For example,
        // 120000 ms elapsed at 1000000 gives 880000.
        Intent intent = new Intent(app, TelmeLioService.class).setAction(app.getString(R.string.service_telmelio_start))
                .putExtra(app.getString(R.string.extra_cooldown_lat_tag), cooldown.getCooldownLatitude())
                .putExtra(app.getString(R.string.extra_cooldown_lng_tag), cooldown.getCooldownLongitude())
                .putExtra(app.getString(R.string.extra_cooldown_ms_tag), System.currentTimeMillis() - cooldown.getCooldownElapsedMs());
        // The first start command: flags 0, startId 1.
        ServiceController<TelmeLioService> controller = Robolectric.buildService(TelmeLioService.class, intent).create().startCommand(0, 1);
        // Runs what create and start posted before the controller is handed back.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    public static void touch(TelmeLioService service, int action, long downTime, long eventTime) {
        // The point (10, 10) is in the bubble's own coordinates; meta state 0.
        service.chatHeadBubble.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime, action, 10f, 10f, 0));
    }

    /** A tap on the chat head, then the answer. */
    public static void tap(TelmeLioService service) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // Both events share downTime, so they make one gesture; 50 ms apart is far below a long
        // press.
        touch(service, MotionEvent.ACTION_DOWN, now, now);
        touch(service, MotionEvent.ACTION_UP, now, now + 50);
        awaitAnswer(service);
    }

    /** The buttons are off while a request is under way; its callback turns them on. */
    public static void awaitAnswer(TelmeLioService service) throws InterruptedException {
        // Enabled is the only signal, so if the tap never disables the bubble this returns at
        // once.
        Await.until(() -> service.chatHeadBubble.isEnabled());
    }

    /** The teleport to coords ("lat,lng") by the interaction mode: 0 deep link, 1 intent, 2 clipboard. */
    public static void assertTeleport(int mode, String coords) {
        Application app = RuntimeEnvironment.getApplication();
        if (mode == 2) {
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the first item of the primary clip is compared.
            assertEquals(coords, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            return;
        }
        // Consumes the most recent started activity, so a second call checks an earlier one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        if (mode == 0) {
            assertEquals("https://deeplink.example/coords?ll=" + coords, intent.getDataString());
        } else {
            assertEquals("geo:" + coords, intent.getDataString());
            assertEquals("com.theappninjas.fakegpsjoystick", intent.getPackage());
        }
    }

    /** A tap for target (the raid feed on raidTab) teleports to coords by mode. */
    public static void tapAndExpect(TelmeLioService service, int target, int raidTab, int mode, String coords)
            throws InterruptedException {
        // Set before the tap. The values stay set for whatever runs after.
        q_2.c.globalConfigs.telmelioTarget = target;
        q_2.c.globalConfigs.telmelioInteractionMode = mode;
        service.raidFeedTab = raidTab;
        tap(service);
        assertTeleport(mode, coords);
    }
}
