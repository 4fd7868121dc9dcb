/*
 * Keeps a TextView's input filters and transformation method in step with an enabled flag. When
 * enabled, its own EmojiInputFilter is appended to the filter array and the transformation method
 * is wrapped in an EmojiTransformationMethod. When disabled, every EmojiInputFilter is removed and
 * the wrapper is unwrapped to its delegate. setEnabled applies both changes to the view.
 */
package app.text.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import compat.EmojiCompatHelper;

public final class EmojiFilterController extends EmojiCompatHelper
{
    public boolean enabled;
    public final EmojiInputFilter emojiFilter;
    public final TextView textView;

    public EmojiFilterController(TextView textView)
    {
        super(null);
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new EmojiInputFilter(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters)
    {
        if (!this.enabled)
        {
            // index starts at -1 and is incremented before each write, so the kept filters fill
            // newFilters from slot 0 with no gaps.
            int index = -1;
            SparseArray<InputFilter> indicesToRemove = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++)
            {
                InputFilter filter = filters[i];
                // Every EmojiInputFilter instance is removed, not only this controller's own.
                if ((filter instanceof EmojiInputFilter)) {
                    indicesToRemove.put(i, filter);
                }
            }
            if (indicesToRemove.size() != 0)
            {
                // With E an EmojiInputFilter, [A, E, B] becomes a length-2 array [A, B]; with no
                // match the original array is returned as-is.
                InputFilter[] newFilters = new InputFilter[filters.length - indicesToRemove.size()];
                for (int i = 0; i < filters.length; i++) {
                    if (indicesToRemove.indexOfKey(i) < 0)
                    {
                        index++;
                        newFilters[index] = filters[i];
                    }
                }
                filters = newFilters;
            }
        }
        else
        {
            int length = filters.length;
            for (int i = 0; i < length; i++) {
                // Identity check: only this controller's filter counts as present, so repeated
                // calls do not add a second copy.
                if (filters[i] == emojiFilter)
                {
                    return filters;
                }
            }
            // The input array is copied, not changed in place; [A, B] becomes [A, B, emojiFilter].
            InputFilter[] newFilters = new InputFilter[length + 1];
            System.arraycopy(filters, 0, newFilters, 0, length);
            newFilters[length] = emojiFilter;
            filters = newFilters;
        }
        return filters;
    }

    @Override
    public final void onConfigChanged(boolean hasFocus)
    {
        // Only a true argument triggers the update; false is ignored.
        if (hasFocus) {
            updateTransformationMethod();
        }
    }

    @Override
    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        // The transformation method is updated first, then the view's filters are read back and
        // reset through getFilters.
        updateTransformationMethod();
        this.textView.setFilters(getFilters(this.textView.getFilters()));
    }

    public final void updateTransformationMethod()
    {
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        if (enabled)
        {
            boolean isPassword =
            (!(transformationMethod instanceof EmojiTransformationMethod))
                    && (!(transformationMethod instanceof PasswordTransformationMethod));
            // True when the current method is neither already wrapped nor a password method, so
            // password fields stay unwrapped and nothing is wrapped twice; a null method is
            // wrapped too.
            if (isPassword) {
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
        }
        else if ((transformationMethod instanceof EmojiTransformationMethod))
        {
            EmojiTransformationMethod etm = (EmojiTransformationMethod) transformationMethod;
            transformationMethod = etm.delegate;
        }
        // Runs in every branch, even when the method did not change.
        this.textView.setTransformationMethod(transformationMethod);
    }
}
