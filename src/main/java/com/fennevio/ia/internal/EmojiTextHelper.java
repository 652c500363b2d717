/*
 * Wraps an EmojiTextViewHelper bound to one TextView and forwards enable state, input filters,
 * all-caps and transformation wrapping to it. applyAttributes reads the AppCompatTextView
 * emojiCompatEnabled attribute from the view's styled attributes and passes the result to
 * setEnabled.
 */
package com.fennevio.ia.internal;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public class EmojiTextHelper {
    private final TextView textView;
    private final EmojiTextViewHelper helper;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
        helper = new EmojiTextViewHelper(textView, false);
    }

    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        final boolean update;
        final TypedArray a =
                textView.getContext()
                        .obtainStyledAttributes(
                                attrs,
                                androidx.appcompat.R.styleable.AppCompatTextView,
                                defStyleAttr,
                                0);

        // Recycling in finally releases the TypedArray even if reading the value throws.
        try {
            final int index = androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled;
            // When the attribute is absent, emoji support defaults to enabled, and getBoolean also
            // falls back to true.
            if (a.hasValue(index)) {
                update = a.getBoolean(index, true);
            } else {
                update = true;
            }
        } finally {
            a.recycle();
        }
        setEnabled(update);
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * Returns the filter array that the helper derives from the given one, for the caller to
     * install on the view.
     */
    public InputFilter[] getEmojiFilters(InputFilter[] filters) {
        return helper.getFilters(filters);
    }

    public void setAllCaps(final boolean allCaps) {
        helper.setAllCaps(allCaps);
    }

    public TransformationMethod wrapTransformation(
            TransformationMethod transformationMethod) {
        return helper.wrapTransformationMethod(transformationMethod);
    }
}
