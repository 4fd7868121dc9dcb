/*
 * Handles the confirm button of a URL entry dialog. It reads the typed text, tests it against the
 * pattern, and then either writes it into the activity's deep link view or shows an error toast.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirex.telmelio.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Takes a typed deep link from a dialog and shows it only if customUrlPattern accepts it.
 */
public final class CustomUrlDialogListener implements DialogInterface.OnClickListener {

    public final EditText input;

    public final Regex customUrlPattern;

    public final MainActivity activity;

    public CustomUrlDialogListener(EditText editText, Regex customUrlPattern, MainActivity mainActivity) {
        this.input = editText;
        this.customUrlPattern = customUrlPattern;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = this.input;
        Intrinsics.checkNotNullParameter(editText, "$input");
        Regex customUrlPattern = this.customUrlPattern;
        Intrinsics.checkNotNullParameter(customUrlPattern, "$customUrlPattern");
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Regex.matches requires the whole string to match. Text with extra leading or trailing
        // characters, such as a trailing space, is rejected even when its core would match.
        String url = editText.getText().toString();
        // Any rejected input leaves the current text unchanged and shows a short toast.
        if (customUrlPattern.matches(url)) {
            TextView textView = mainActivity.deepLinkTextView;
            if (textView != null) {
                textView.setText(url);
                return;
            } else {
                // An unset deepLinkTextView throws UninitializedPropertyAccessException, so the
                // throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("deepLinkTextView");
                throw null;
            }
        } else {
            Toast.makeText(mainActivity, "Invalid URL", Toast.LENGTH_SHORT).show();
        }
    }
}
