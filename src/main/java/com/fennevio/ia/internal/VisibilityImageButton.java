/*
 * ImageButton that records a visibility value in a public field. setVisibility(int) updates both
 * the view and the field, while setVisibility(i, false) changes only the view, so the field keeps
 * the last value that was recorded.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class VisibilityImageButton extends ImageButton {
    public int visibility;

    public VisibilityImageButton(Context context) {
        this(context, null);
    }

    public VisibilityImageButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VisibilityImageButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The field starts with whatever visibility the superclass constructor left, so it matches
        // the view before any setter runs.
        this.visibility = getVisibility();
    }

    @Override
    public void setVisibility(int i) {
        setVisibility(i, true);
    }

    public final void setVisibility(int i, boolean z) {
        super.setVisibility(i);
        if (z) {
            this.visibility = i;
        }
    }
}
