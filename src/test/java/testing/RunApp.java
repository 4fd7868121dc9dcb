package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The run command (README "Run"), not a test: the backend stand-in, then the app under Robolectric
 * as Android starts it (the manifest's launcher, or -Dopen=Activity for a signed-in guest). It
 * follows every activity and service the app starts, prints each screen after each step, and takes
 * the steps from -Dsteps=FILE or standard input.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RunApp.DeviceActivityManager.class)
public class RunApp {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activities bottom first; the last is the one on screen.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Decor views of every activity opened, never removed; this is how activity windows are told
     * from dialogs and overlays.
     */
    private final Set<View> decors = new HashSet<>();
    /**
     * Services the run holds, keyed by class name, in start order, which is the order print lists
     * them in.
     */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * How many toasts are already printed.
     */
    private int toasts;
    /**
     * The last intent that left the app and the activity that sent it, kept for answer and cancel.
     */
    private Intent outside;
    private Activity outsideCaller;

    public static void main(String[] args) {
        // Runs the single test through JUnit so Robolectric sets up Android. The exit code is 1 on
        // any failure.
        Result result = JUnitCore.runClasses(RunApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        TestEnv.start();
        // The device has a browser: an app outside this one views http and https links.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.BrowserActivity");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("http");
        links.addDataScheme("https");
        // Registering the filter makes links resolve to another package, so open treats them as
        // outside the app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, links);
        String open = System.getProperty("open", "");
        // With no -Dopen the app starts cold through its launcher; otherwise the named activity
        // opens with a guest signed in.
        if (open.isEmpty()) {
            step("start");
        } else {
            TestEnv.signInGuest(app);
            step("open " + open);
        }
        // Unset or "-" reads steps from standard input.
        String steps = System.getProperty("steps", "-");
        BufferedReader in = new BufferedReader(steps.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(steps));
        for (String line; (line = in.readLine()) != null; ) {
            // Blank lines and lines starting with # are skipped.
            if (!line.isBlank() && !line.trim().startsWith("#")) {
                step(line.trim());
            }
        }
    }

    /**
     * start | open ACTIVITY | tap ID | long ID | type ID TEXT | pick TEXT | back | wait MS | allow | location LAT LNG |
     * set NAME VALUE | png FILE | answer FILE|ACCOUNT | cancel
     */
    private void step(String line) throws Exception {
        System.out.println("\n> " + line);
        // At most three words, so type and set keep spaces in their last argument. For example,
        // "type name Ann Lee" gives words[2] = "Ann Lee", and arg = "name Ann Lee".
        String[] words = line.split(" ", 3);
        String arg = words.length > 1 ? line.substring(words[0].length() + 1) : "";
        switch (words[0]) {
            case "start":
                // Closes top first. Only the top activity was resumed, so only it is paused and
                // stopped before destroy.
                for (boolean resumed = true; !stack.isEmpty(); resumed = false) {
                    close(stack.remove(stack.size() - 1), resumed);
                }
                Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                open(launcher, null);
                break;
            case "open":
                // A name with a dot is a full class name; otherwise it is taken from the app's
                // activities package, so "Main" becomes PACKAGE.activities.Main.
                open(new Intent().setClassName(app, arg.contains(".") ? arg
                        : app.getPackageName() + ".activities." + arg), top());
                break;
            case "tap":
            case "long":
                View view = find(arg, true);
                // A disabled view is reported and left untouched; a missing one was already
                // reported by find.
                if (view != null && !view.isEnabled()) {
                    System.out.println("(" + arg + " is not enabled)");
                } else if (view != null) {
                    // 50 ms reads as a tap and 600 ms as a long press.
                    touch(view, words[0].equals("tap") ? 50 : 600);
                }
                break;
            case "type":
                View field = find(words[1], true);
                String text = words.length > 2 ? words[2] : "";
                // A progress bar takes a whole number, and parseInt throws on anything else.
                if (field instanceof ProgressBar) {
                    ((ProgressBar) field).setProgress(Integer.parseInt(text));
                } else if (field instanceof TextView) {
                    ((TextView) field).setText(text);
                }
                break;
            case "pick":
                pick(find(arg, false));
                break;
            case "back":
                back();
                break;
            case "wait":
                // Moves the looper clock forward by MS and runs what falls due; no real time
                // passes.
                ShadowLooper.idleMainLooper(Long.parseLong(arg), TimeUnit.MILLISECONDS);
                break;
            case "allow":
                // The user grants, in the system settings, what the app asks for: drawing over
                // other apps, location and notifications; location is switched on.
                ShadowSettings.setCanDrawOverlays(true);
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.POST_NOTIFICATIONS);
                shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                break;
            case "location":
                Location here = new Location(LocationManager.GPS_PROVIDER);
                here.setLatitude(Double.parseDouble(words[1]));
                here.setLongitude(Double.parseDouble(words[2]));
                here.setTime(System.currentTimeMillis());
                shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
                break;
            case "set":
                // With no value, the property is set to the empty string.
                System.setProperty(words[1], words.length > 2 ? words[2] : "");
                break;
            case "png":
                png(arg);
                break;
            case "answer":
                // The outside app the last request went to answers it: the account chooser with
                // this account, a document picker with this file.
                answer(Activity.RESULT_OK, outside != null && outside.getComponent() != null
                        && outside.getComponent().getClassName().equals("android.accounts.ChooseTypeAndAccountActivity")
                        ? new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, arg).putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google")
                        : new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
                break;
            case "cancel":
                answer(Activity.RESULT_CANCELED, null);
                break;
            default:
                System.out.println("(unknown step; steps: start, open ACTIVITY, tap ID, long ID, type ID TEXT,"
                        + " pick TEXT, back, wait MS, allow, location LAT LNG, set NAME VALUE, png FILE, answer FILE|ACCOUNT,"
                        + " cancel)");
                // Returns before settle and print, so an unknown step runs and shows nothing.
                return;
        }
        // Every step ends with the app quiet and its windows printed.
        settle();
        print();
    }

    /** The outside app the last request went to returns to the app with this result. */
    private void answer(int resultCode, Intent data) {
        try {
            // A request started for a result is answered directly; anything else lands in the
            // catch.
            shadowOf(outsideCaller).receiveResult(outside, resultCode, data);
        } catch (RuntimeException notStartedForResult) {
            // A request sent through an IntentSender (the sign-in's account chooser) is answered
            // by the request code it was sent with, if it is the request the outside app got.
            ShadowActivity.IntentSenderRequest sent = outside == null || outsideCaller == null ? null
                    : shadowOf(outsideCaller).getLastIntentSenderRequest();
            // filterEquals compares action, data, type, class, package and categories, not extras.
            if (sent == null || !shadowOf(((RoboIntentSender) sent.intentSender).getPendingIntent())
                    .getSavedIntent().filterEquals(outside)) {
                System.out.println("(no outside request waits for a result)");
                return;
            }
            shadowOf(outsideCaller).callOnActivityResult(sent.requestCode, resultCode, data);
        }
        // Cleared, so a second answer finds no request waiting.
        outside = null;
    }

    /** A finger on the view's centre for ms milliseconds, as the touch screen reports it. */
    private static void touch(View view, long ms) {
        // One downTime for both events makes one gesture. The looper runs for ms in between, so
        // long-press timers fire.
        long down = android.os.SystemClock.uptimeMillis();
        // The centre, in the view's own coordinates.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the main looper until the app is quiet: nothing due, nothing started, no call running. */
    private void settle() throws Exception {
        // A 1x1 canvas: the draw only has to run, not keep pixels.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        long start = System.currentTimeMillis();
        long quiet = start;
        // Quiet means 400 ms of wall time with nothing to do. After 20 s the step goes on
        // regardless, without failing.
        while (System.currentTimeMillis() - quiet < 400 && System.currentTimeMillis() - start < 20000) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Read before idling. A live OkHttp call thread means a reply may still post.
            boolean busy = !looper.isIdle() || Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("OkHttp http"));
            looper.idle();
            // Drawing the windows runs what slides as the screen draws (a drawer), as on a device.
            for (View root : windows()) {
                root.draw(frame);
            }
            // The non-short-circuit | makes follow run on every pass, busy or not.
            if (busy | follow()) {
                quiet = System.currentTimeMillis();
            } else {
                // Waits for network threads without spinning.
                Thread.sleep(20);
            }
        }
    }

    /** Starts what the app asked for, closes what finished; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(intent);
        }
        // Starts come back newest first; reversed, they open in the order the app made them, each
        // on top of the last.
        Collections.reverse(started);
        for (Intent intent : started) {
            changed = true;
            open(intent, top());
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; changed = true) {
            // An intent with no component has no class to build, so it is only reported.
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            ServiceController<? extends Service> running = services.get(name);
            if (name == null) {
                System.out.println("(service outside the app: " + intent + ")");
            } else if (running != null) {
                // A service already held only gets another onStartCommand; every later start
                // passes startId 2.
                running.withIntent(intent).startCommand(0, 2);
            } else {
                services.put(name, Robolectric.buildService(load(name, Service.class), intent).create().startCommand(0, 1));
            }
        }
        // Stops are read through DeviceActivityManager, so stops its getRunningServices already
        // drained are not lost.
        for (Intent intent; (intent = DeviceActivityManager.nextStopped(app)) != null; changed = true) {
            ServiceController<? extends Service> stopped = services.remove(intent.getComponent().getClassName());
            if (stopped != null) {
                stopped.destroy();
            }
        }
        // A copy of the keys, since entries are removed in the loop.
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                services.remove(name).destroy();
                changed = true;
            }
        }
        // running ends as exactly the names of the services held.
        DeviceActivityManager.running.retainAll(services.keySet());
        DeviceActivityManager.running.addAll(services.keySet());
        // Finished activities go top first. The one below gets the result and comes back to the
        // front.
        while (top() != null && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            close(done, true);
            Activity below = top();
            if (below != null) {
                try {
                    shadowOf(below).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request code: no result to hand back
                }
                // Restart, resume and top-resumed: the steps an activity goes through when the one
                // above it goes.
                stack.get(stack.size() - 1).restart().resume().topActivityResumed(true);
            }
            changed = true;
        }
        return changed;
    }

    /**
     * ActivityManager as a device answers it: a service runs from the moment it is started until it
     * is stopped, whether or not the run has created it yet.
     */
    @Implements(ActivityManager.class)
    public static class DeviceActivityManager extends ShadowActivityManager {
        /**
         * Stops taken off Robolectric's queue that follow has not handled yet. The list is shared
         * so that neither reader loses one.
         */
        private static final List<Intent> stopped = new ArrayList<>();
        /**
         * Static: Robolectric makes the shadow, not the run, and follow keeps it up to date.
         */
        private static final Set<String> running = new HashSet<>();

        static Intent nextStopped(Application app) {
            for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
                stopped.add(intent);
            }
            // Oldest stop first.
            return stopped.isEmpty() ? null : stopped.remove(0);
        }

        @Implementation
        protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            Application app = RuntimeEnvironment.getApplication();
            Set<ComponentName> names = new HashSet<>();
            for (String name : running) {
                names.add(new ComponentName(app, name));
            }
            // Started intents count too, so a service started but not yet created already shows as
            // running.
            for (Intent intent : shadowOf(app).getAllStartedServices()) {
                names.add(intent.getComponent());
            }
            for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
                stopped.add(intent);
            }
            // Removed last, so a pending stop wins over any start.
            for (Intent intent : stopped) {
                names.remove(intent.getComponent());
            }
            List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
            for (ComponentName name : names) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = name;
                infos.add(info);
            }
            return infos;
        }
    }

    /** Opens an activity of the app on top of caller (which stops, or goes if it finished). */
    private void open(Intent intent, Activity caller) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // An intent that resolves to nothing, or to another package, is kept for answer or cancel,
        // and the caller stays on top.
        if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("(outside the app: " + intent.toUri(0) + ")");
            outside = intent;
            outsideCaller = caller;
            return;
        }
        Class<? extends Activity> type = load(info.activityInfo.name, Activity.class);
        // The class is missing from the build, so the intent is dropped.
        if (type == null) {
            return;
        }
        if (caller != null) {
            // The activity below pauses before the new one is created and stops after it is up.
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Remembered so windows and print can tell activity windows apart.
        decors.add(controller.get().getWindow().getDecorView());
        if (caller != null) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.stop();
            // A caller that finished before this open is destroyed and taken off the stack, so
            // back never returns to it.
            if (caller.isFinishing()) {
                stack.remove(below);
                below.destroy();
            }
        }
        stack.add(controller);
    }

    /**
     * Only a resumed activity is paused and stopped first; one already stopped is just destroyed.
     */
    private void close(ActivityController<? extends Activity> controller, boolean resumed) {
        (resumed ? controller.pause().stop() : controller).destroy();
    }

    private static <T> Class<? extends T> load(String name, Class<T> base) {
        try {
            // asSubclass throws if the class does not extend base; only a missing class is
            // reported and gives null.
            return Class.forName(name).asSubclass(base);
        } catch (ClassNotFoundException e) {
            System.out.println("(" + name + " is not in the build)");
            return null;
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The windows shown, bottom first: the top activity, its dialogs, popups and overlays. */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // Of the activity windows, only the top activity's counts; the ones below stay
            // attached but covered.
            boolean activity = decors.contains(root);
            if (root != null && root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()
                    && (!activity || top() != null && root == top().getWindow().getDecorView())) {
                shown.add(root);
            }
        }
        return shown;
    }

    private void print() {
        for (View root : windows()) {
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            // Types 1000 to 1999 are Android's sub-window range, printed as popups.
            System.out.println(decors.contains(root) ? "== " + top().getClass().getSimpleName() + " =="
                    : type == WindowManager.LayoutParams.TYPE_APPLICATION ? "-- dialog --"
                    : type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ? "-- overlay --"
                    : type >= 1000 && type < 2000 ? "-- popup --" : "-- window " + type + " --");
            ViewGroup content = root.findViewById(android.R.id.content);
            // For an activity, only the app's content is dumped, not the decor around it.
            for (int i = 0; decors.contains(root) && i < content.getChildCount(); i++) {
                dump(content.getChildAt(i), "  ");
            }
            if (!decors.contains(root)) {
                dump(root, "  ");
            }
        }
        if (top() == null) {
            System.out.println("(no activity)");
        }
        // Prints only toasts shown since the last print.
        for (; toasts < ShadowToast.shownToastCount(); toasts = ShadowToast.shownToastCount()) {
            System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        for (ServiceController<? extends Service> service : services.values()) {
            // The foreground notification's title, if the service went to the foreground.
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            System.out.println("service: " + service.get().getClass().getSimpleName() + (notification == null ? ""
                    : " (foreground: \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\")"));
        }
    }

    /** One line a view that has an id of the app's, a text or a state; children indented. */
    private void dump(View view, String indent) {
        // Invisible and gone views are skipped, along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        StringBuilder line = new StringBuilder(indent).append(id == null ? "-" : id).append(' ')
                .append(view.getClass().getSimpleName());
        if (text != null && text.length() > 0) {
            line.append(" \"").append(text).append('"');
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            line.append(" hint=\"").append(((EditText) view).getHint()).append('"');
        }
        if (!view.isEnabled()) {
            line.append(" disabled");
        }
        // A Checkable Button that is not a CompoundButton gets no checked state.
        if (view instanceof CompoundButton || view instanceof Checkable && !(view instanceof Button)) {
            line.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
        }
        if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            line.append(" progress=").append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax());
        }
        // A line only for a view with an app id, text, a click handler or a check box. A view
        // without a line leaves its children at its indent.
        boolean shown = id != null && !id.startsWith("android:") || text != null && text.length() > 0
                || view.isClickable() || view instanceof CompoundButton;
        if (shown) {
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            String name = view.getResources().getResourceEntryName(view.getId());
            // Framework ids get an "android:" prefix so they never match the app's names.
            return "android".equals(view.getResources().getResourcePackageName(view.getId())) ? "android:" + name : name;
        } catch (RuntimeException generated) {
            return null;
        }
    }

    /** The shown view with this id name (byId) or text, in the topmost window that has one. */
    private View find(String key, boolean byId) {
        List<View> windows = windows();
        // Top window first, so a dialog's view wins over the same id in the activity under it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), key, byId);
            if (found != null) {
                return found;
            }
        }
        System.out.println("(no view " + (byId ? "with id " : "with text ") + key + ")");
        return null;
    }

    private static View find(View view, String key, boolean byId) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        // An EditText without an id answers to "-", the name dump prints for it, so "type - TEXT"
        // reaches it.
        String id = idName(view) == null && view instanceof EditText ? "-" : idName(view);
        // Text must match whole and exactly, case included.
        if (byId ? key.equals(id) : text != null && key.contentEquals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), key, byId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A list item goes to its list; anything else to its first clickable ancestor or its row's check box. */
    private static void pick(View view) {
        // Walks up to the list's direct child, the row that performItemClick expects.
        for (View item = view; item != null && item.getParent() instanceof View; item = (View) item.getParent()) {
            if (item.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Otherwise the nearest clickable view, starting with the view itself.
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.isClickable()) {
                target.performClick();
                return;
            }
            // a row that is not clickable: its check box
            for (int i = 0; target instanceof ViewGroup && i < ((ViewGroup) target).getChildCount(); i++) {
                if (((ViewGroup) target).getChildAt(i) instanceof CompoundButton) {
                    ((ViewGroup) target).getChildAt(i).performClick();
                    return;
                }
            }
        }
    }

    private void back() {
        // The newest showing dialog takes back; only when none is showing does the top activity
        // get it.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                return;
            }
        }
        if (top() != null) {
            top().onBackPressed();
        }
    }

    /** Draws the shown windows into a PNG of the screen's size. */
    private void png(String file) throws Exception {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // The PNG has the screen's size. Each window is drawn at its on-screen position, bottom
        // first, so later windows paint over earlier ones.
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ", " + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
