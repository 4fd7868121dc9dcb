/*
 * Guards an EmojiFilterController behind a check that the EmojiRegistry singleton exists. With no
 * registry, filters pass through untouched, config changes are ignored and setEnabled only records
 * the flag, so the TextView is not touched; once a registry exists, each call goes to the
 * controller.
 */
package app.text.emoji;

import android.text.InputFilter;
import android.widget.TextView;

import compat.EmojiCompatHelper;
import startup.EmojiRegistry;

public final class EmojiCompatDelegate extends EmojiCompatHelper
{
    public final EmojiFilterController controller;

    public EmojiCompatDelegate(TextView textView)
    {
        super(null);
        this.controller = new EmojiFilterController(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters)
    {
        boolean isAbsent = EmojiRegistry.instance == null;
        if (isAbsent) {
            return filters;
        }
        return this.controller.getFilters(filters);
    }

    @Override
    public final void onConfigChanged(boolean hasFocus)
    {
        boolean isAbsent = EmojiRegistry.instance == null;
        if (isAbsent) {
            return;
        }
        this.controller.onConfigChanged(hasFocus);
    }

    @Override
    public final void setEnabled(boolean enabled)
    {
        boolean isAbsent = EmojiRegistry.instance == null;
        EmojiFilterController controller = this.controller;
        // Writing the field directly skips the controller's setEnabled, which would also change
        // the view's transformation method and filters.
        if (isAbsent) controller.enabled = enabled;
        else controller.setEnabled(enabled);
    }
}
