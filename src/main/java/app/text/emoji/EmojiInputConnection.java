/*
 * Wraps an EditText's InputConnection so deletions from the input method are first offered to
 * emoji-aware handling. The constructor also fills in the EditorInfo for the emoji registry, but
 * only when the registry exists and its load state is 1.
 */
package app.text.emoji;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import compat.EmojiCompatHelper;
import startup.EmojiRegistry;

public final class EmojiInputConnection extends InputConnectionWrapper
{
    public final EmojiCompatHelper helper;
    public final TextView editText;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo outAttrs)
    {
        // false makes the wrapper immutable, so its target connection cannot be replaced later.
        super(inputConnection, false);
        this.editText = editText;
        this.helper = new EmojiCompatHelper(null);
        boolean isPresent = false;
        if (EmojiRegistry.instance != null) {
            isPresent = true;
        }
        if (isPresent) {
            EmojiRegistry compat = EmojiRegistry.getInstance();
            int loadState = compat.getLoadState();
            boolean loaded = false;
            if (loadState == 1) {
                loaded = true;
            }
            if (loaded) {
                if (outAttrs != null) {
                    // extras is created when missing so updateEditorInfo has a bundle to write
                    // into.
                    if (outAttrs.extras == null) {
                        outAttrs.extras = new Bundle();
                    }
                    compat.editorInfoHelper.updateEditorInfo(outAttrs);
                }
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editor = editText.getEditableText();
        helper.getClass();
        // When the helper handles the deletion it returns true and the wrapped connection is not
        // called; otherwise the default deletion runs.
        return EmojiCompatHelper.handleDeleteSurrounding(this, editor, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editor = editText.getEditableText();
        helper.getClass();
        // Same as above, but the final true flag marks the lengths as code points rather than
        // chars.
        return EmojiCompatHelper.handleDeleteSurrounding(this, editor, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
