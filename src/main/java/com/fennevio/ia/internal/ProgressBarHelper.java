package com.fennevio.ia.internal;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Sets a progress bar's indeterminate and progress drawables from its attributes.
 */
class ProgressBarHelper {
    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] DRAWABLE_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    private final ProgressBar view;

    ProgressBarHelper(ProgressBar view) {
        this.view = view;
    }

    void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray array = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs, DRAWABLE_ATTRS, defStyleAttr, 0);
        Drawable indeterminate = array.getDrawableIfKnown(0);
        if (indeterminate != null) {
            view.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = array.getDrawableIfKnown(1);
        if (progress != null) {
            view.setProgressDrawable(progress);
        }
        array.recycle();
    }
}
