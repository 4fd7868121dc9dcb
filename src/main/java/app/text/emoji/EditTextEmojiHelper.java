/*
 * Attaches emoji handling to one EditText. The constructor registers an EmojiTextWatcher on it and
 * installs a process-wide EmojiEditableFactory. The wrap methods give the view emoji-aware key
 * listeners and input connections. Each wrap method returns its argument unchanged when it already
 * is the emoji wrapper, so repeated calls do not stack wrappers. setEnabled toggles the watcher
 * and, when turning it on, reprocesses the existing text.
 */
package app.text.emoji;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.drawing.CallbackHelper;
import okio.x_2;
import startup.EmojiRegistry;

public final class EditTextEmojiHelper extends CallbackHelper
{
    public final EditText editText;
    public final EmojiTextWatcher textWatcher;

    public EditTextEmojiHelper(EditText editText)
    {
        this.editText = editText;
        this.textWatcher = new EmojiTextWatcher(editText);
        editText.addTextChangedListener(this.textWatcher);
        // Double-checked creation: the volatile field is read without the lock and rechecked
        // inside it, so two threads cannot both create a factory, and every EditText shares the
        // one instance.
        if (EmojiEditableFactory.instance == null)
        {
            synchronized (EmojiEditableFactory.LOCK)
            {
                if (EmojiEditableFactory.instance == null) EmojiEditableFactory.instance = new EmojiEditableFactory();
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener)
    {
        if ((keyListener instanceof EmojiKeyListener)) {
            return keyListener;
        }

        // A null listener stays null rather than being wrapped.
        if (keyListener == null) {
            return null;
        }

        // Number-only listeners are returned unwrapped.
        if ((keyListener instanceof NumberKeyListener)) {
            return keyListener;
        }

        return new EmojiKeyListener(keyListener);
    }

    public final InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo outAttrs)
    {
        if ((inputConnection instanceof EmojiInputConnection)) {
            return inputConnection;
        }

        return new EmojiInputConnection(this.editText, inputConnection, outAttrs);
    }

    public final void setEnabled(final boolean enabled)
    {
        EmojiTextWatcher textWatcher = this.textWatcher;
        // Nothing happens when the state is unchanged.
        if (textWatcher.enabled != enabled)
        {
            // A pending init callback is removed from the registry under its write lock, so it
            // cannot reprocess the text after this toggle.
            if (textWatcher.callback != null)
            {
                EmojiRegistry compat = EmojiRegistry.getInstance();
                EmojiInitCallback initCallback = textWatcher.callback;
                compat.getClass();
                x_2.s(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = compat.lock;
                lock.writeLock().lock();
                try {
                    compat.initCallbacks.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            textWatcher.enabled = enabled;
            if (enabled)
            {
                // reprocessText only does work when this load state is 1; any other state leaves
                // the text as it is.
                int loadState = EmojiRegistry.getInstance().getLoadState();
                EmojiTextWatcher.reprocessText(textWatcher.editText, loadState);
            }
        }
    }
}
