/*
 * Creates editables that can carry a DynamicLayout change watcher found by reflection, and falls
 * back to plain editables when that class cannot be loaded.
 */
package app.text.emoji;

import android.text.Editable;

import startup.ChangeWatcherEditable;

public final class EmojiEditableFactory extends Editable.Factory
{
    public static final Object LOCK = new Object();
    public static volatile EmojiEditableFactory instance;
    public static Class dynamicLayoutClass;

    public EmojiEditableFactory()
    {
        try
        {
            // false tells Class.forName not to initialize the class; any failure is swallowed and
            // the field stays null, so newEditable uses the default factory.
            dynamicLayoutClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
        } catch (Throwable t) {}
    }

    @Override
    public final Editable newEditable(CharSequence csq)
    {
        if (dynamicLayoutClass != null) return new ChangeWatcherEditable(dynamicLayoutClass, csq);
        return super.newEditable(csq);
    }
}
