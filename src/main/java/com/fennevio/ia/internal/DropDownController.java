package com.fennevio.ia.internal;

import android.animation.Animator;
import android.widget.AutoCompleteTextView;

/**
 * The popup state of a dropdown field: whether its list shows, and the animators that turn the
 * end icon when it opens or closes.
 */
public final class DropDownController {
    final AutoCompleteTextView autoCompleteView;
    final Animator runningAnimator;
    final Animator toggleAnimator;
    boolean popupShowing;
    boolean popupStateAnimated;

    public DropDownController(AutoCompleteTextView autoCompleteView, Animator runningAnimator, Animator toggleAnimator) {
        this.autoCompleteView = autoCompleteView;
        this.runningAnimator = runningAnimator;
        this.toggleAnimator = toggleAnimator;
    }
}
