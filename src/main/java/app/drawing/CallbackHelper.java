/*
 * Groups unrelated Android helpers: shared instances, a JSON constructor that checks fields are
 * present, and static helpers that feed lifecycle events to an activity or attach the lifecycle
 * report fragment. It also builds a searchable multi-select list dialog and logs profile installer
 * results. Most instance methods are empty callbacks, and the int constructor keeps no state, so
 * instances differ only in identity.
 */
package app.drawing;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.os.IBinder;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ReportFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.FilterClickListener;
import app.multiselect.ItemFilter;
import app.multiselect.MultiSelectAdapter;
import app.multiselect.QueryListener;
import app.multiselect.SelectionListener;
import androidx.appcompat.app.AlertDialog;

import com.renvirex.telmelio.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackHelper {

    /**
     * All eight shared instances are built the same way with type 0, and the int constructor
     * stores nothing, so only their references tell them apart.
     */
    public static final CallbackHelper defaultInstance = new CallbackHelper(0);
    public static final CallbackHelper secondaryInstance = new CallbackHelper(0);
    public static final CallbackHelper tertiaryInstance = new CallbackHelper(0);
    public static final CallbackHelper quaternaryInstance = new CallbackHelper(0);
    public static final CallbackHelper quinaryInstance = new CallbackHelper(0);
    public static final CallbackHelper senaryInstance = new CallbackHelper(0);
    public static final CallbackHelper septenaryInstance = new CallbackHelper(0);
    public static final CallbackHelper octonaryInstance = new CallbackHelper(0);

    public CallbackHelper(int type) {
    }


    // Reads the required fields so that missing ones raise a JSONException.
    public CallbackHelper(JSONObject json, int type) throws JSONException {
        // Type 24 needs two long preorder fields, and any other type needs only the int
        // percentageDiscount. The values are read and then dropped.
        if (type != 24) {
            json.getInt("percentageDiscount");
            return;
        }
        json.getLong("preorderReleaseTimeMillis");
        json.getLong("preorderPresaleEndTimeMillis");
    }



    public void onDismissed(Object instance) {
    }


    /**
     * The event is dropped without error unless the activity is a LifecycleOwner whose lifecycle
     * is a LifecycleRegistry.
     */
    public static void dispatchLifecycleEvent(Activity instance, androidx.lifecycle.Lifecycle.Event event) {
        if (instance instanceof androidx.lifecycle.LifecycleOwner) {
            androidx.lifecycle.Lifecycle lifecycle = ((androidx.lifecycle.LifecycleOwner) instance).getLifecycle();
            if (lifecycle instanceof androidx.lifecycle.LifecycleRegistry) {
                ((androidx.lifecycle.LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public boolean hasTextSpan(Spannable spannable) {
        return false;
    }

    /**
     * Makes a single straight segment: the first two arguments give the start point and the last
     * two give the end point.
     */
    public static Path createLinePath(float lineWidth, float scale, float sweepAngle, float x) {
        Path path = new Path();
        path.moveTo(lineWidth, scale);
        path.lineTo(sweepAngle, x);
        return path;
    }


    public static void registerLifecycleDispatcher(Activity instance) {
        FragmentManager manager = instance.getFragmentManager();
        // The tag check stops a second ReportFragment being added. executePendingTransactions
        // makes the add finish before this method returns.
        if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            manager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            manager.executePendingTransactions();
        }
    }

    /**
     * One list object is shared by the adapter, which gets it twice, by its filter and by the Done
     * listener, so they all work on the same data.
     */
    public static void showSearchableListDialog(Context instance, String title, ArrayList list, SelectionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);

        View dialogView = LayoutInflater.from(instance).inflate(R.layout.searchable_list_layout, null);
        builder.setView(dialogView);
        builder.setTitle(title);

        SearchView searchView = dialogView.findViewById(R.id.searchView);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(instance);
        MultiSelectAdapter adapter = new MultiSelectAdapter(instance, list, list, new ItemFilter(list));

        // A null item animator turns off RecyclerView item change animations when the list is
        // filtered.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new QueryListener(adapter));

        builder.setPositiveButton("Done", new FilterClickListener(3, list, listener));
        builder.create().show();
    }

    public void onReset() {
    }

    public void onFocusChanged(boolean flag) {
    }

    public void onSearchModeChanged(boolean flag) {
    }

    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Codes not in the switch, such as 9, leave the message empty. Codes 6, 7 and 8 log at error
     * level and cast instance to Throwable, so there it must be null or a Throwable. For example,
     * code 7 logs RESULT_IO_EXCEPTION with that throwable.
     */
    public void logInstallResult(int resultCode, Object instance) {
        String message = "";

        switch (resultCode) {
            case 1: message = "RESULT_INSTALL_SUCCESS"; break;
            case 2: message = "RESULT_ALREADY_INSTALLED"; break;
            case 3: message = "RESULT_UNSUPPORTED_ART_VERSION"; break;
            case 4: message = "RESULT_NOT_WRITABLE"; break;
            case 5: message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
            case 6: message = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
            case 7: message = "RESULT_IO_EXCEPTION"; break;
            case 8: message = "RESULT_PARSE_EXCEPTION"; break;
            case 10: message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
            case 11: message = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
        }

        boolean isError = resultCode == 6 || resultCode == 7 || resultCode == 8;

        if (isError) {
            Log.e("ProfileInstaller", message, (Throwable) instance);
        } else {
            Log.d("ProfileInstaller", message);
        }
    }
}
