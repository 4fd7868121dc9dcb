/*
 * Wraps a KeyListener so backspace and forward-delete are first offered to KeyEventHelper. Every
 * other call, and any delete that KeyEventHelper does not handle, goes to the wrapped listener
 * unchanged.
 */
package app.text.emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import app.drawing.CallbackHelper;
import startup.EmojiRegistry;
import startup.KeyEventHelper;

public final class EmojiKeyListener implements KeyListener
{
    public final KeyListener keyListener;
    public final CallbackHelper helper;

    public EmojiKeyListener(KeyListener keyListener)
    {
        this.helper = new CallbackHelper();
        this.keyListener = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable content, int states)
    {
        keyListener.clearMetaKeyState(view, content, states);
    }

    @Override
    public final int getInputType()
    {
        return keyListener.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        helper.getClass();
        Object lock = EmojiRegistry.INSTANCE_LOCK;
        boolean handled;
        // Backspace deletes backwards, forward-delete deletes forwards
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            handled = KeyEventHelper.handleDelete(content, event, false);
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            handled = KeyEventHelper.handleDelete(content, event, true);
        } else {
            handled = false;
        }
        // After a handled delete, meta key state such as a pending shift is advanced as after a
        // normal keypress, and the short-circuit below skips the wrapped listener.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(content);
        }
        return handled || keyListener.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public final boolean onKeyOther(View view, Editable content, KeyEvent event)
    {
        return keyListener.onKeyOther(view, content, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event)
    {
        return keyListener.onKeyUp(view, content, keyCode, event);
    }
}
