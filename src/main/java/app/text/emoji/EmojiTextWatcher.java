/*
 * Runs an EditText's text through EmojiRegistry as the user edits it. Once the registry has loaded
 * (state 1), onTextChanged processes only the changed range. While loading is pending or has
 * failed, it registers one reusable init callback instead. reprocessText covers the whole text and
 * keeps the selection. EditTextEmojiHelper flips the enabled flag.
 */
package app.text.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import startup.EmojiRegistry;

public final class EmojiTextWatcher implements TextWatcher
{
    public final boolean bypassed;
    public EmojiInitCallback callback;
    public final EditText editText;
    public boolean enabled;

    public EmojiTextWatcher(EditText editText)
    {
        this.editText = editText;
        this.bypassed = false;
        this.enabled = true;
    }

    public static void reprocessText(EditText editText, int cursor)
    {
        // The parameter is the registry load state; any value but 1 means there is nothing to
        // process yet.
        if (cursor != 1) {
            return;
        }

        // A null view or one not attached to a window is skipped.
        boolean attachedToWindow = editText != null && editText.isAttachedToWindow();

        if (!attachedToWindow) {
            return;
        }

        Editable content = editText.getEditableText();
        // Selection ends are read before processing and restored after it; -1 means that end is
        // absent.
        int selectionStart = Selection.getSelectionStart(content);
        int selectionEnd = Selection.getSelectionEnd(content);
        EmojiRegistry compat = EmojiRegistry.getInstance();
        compat.process(0, content == null ? 0 : content.length(), content);
        if ((selectionStart >= 0) && (selectionEnd >= 0))
        {
            Selection.setSelection(content, selectionStart, selectionEnd);
        } else {
            // When only one end is valid the cursor collapses to it; start 4 with end -1 puts the
            // cursor at 4.
            if (selectionStart >= 0)
            {
                Selection.setSelection(content, selectionStart);
                return;
            }
            if (selectionEnd < 0) {
                return;
            }
            Selection.setSelection(content, selectionEnd);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        EditText editText2 = this.editText;
        // Nothing is processed in layout preview (edit mode).
        if (editText2.isInEditMode()) {
            return;
        }
        boolean isBypass = (!enabled) || ((!bypassed) && (EmojiRegistry.instance == null));
        // Only edits that do not shrink the text (before <= count) on a Spannable are processed; a
        // pure deletion is skipped.
        if ((!isBypass) && (before <= count) && ((charSequence instanceof Spannable)))
        {
            int cursor = EmojiRegistry.getInstance().getLoadState();
            if (cursor == 1)
            {
                // Only the changed range is processed; inserting 2 chars at index 5 processes 5 to
                // 7.
                EmojiRegistry.getInstance().process(start, count + start, (Spannable) charSequence);
                return;
            }
            // Not loaded yet or failed: process once initialisation reports back
            if ((cursor == 0) || (cursor == 3))
            {
                EmojiRegistry compat1 = EmojiRegistry.getInstance();
                // The callback is created once and reused, so repeated edits register the same
                // object.
                if (callback == null) {
                    callback = new EmojiInitCallback(editText2);
                }
                compat1.registerInitCallback(callback);
            }
        }
    }
}
