/*
 * Animator listener that stores a CircularRevealWidget at construction; its start and end
 * callbacks take no action, so attaching it leaves the animation unaffected.
 */
package com.fennevio.ia.internal;

import com.google.android.material.circularreveal.CircularRevealWidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimationListener extends AnimatorListenerAdapter {
    private CircularRevealWidget view;

    public RevealAnimationListener(CircularRevealWidget view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
