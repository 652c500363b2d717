package com.fennevio.ia.internal;

import android.animation.Animator;

/**
 * Focus state of a dropdown end icon, read and set by FocusListener: whether the field has focus,
 * whether the dropdown is expanded or pressed, the two icon animations and the host to update.
 */
final class FocusState {
    /** Redrawn when the focus changes (FocusListener calls update(false)). */
    interface Host {
        void update(boolean animate);
    }

    final Host host;
    final Animator expandAnimation;
    final Animator collapseAnimation;
    boolean focused;
    boolean expanded;
    boolean pressed;

    FocusState(Host host, Animator expandAnimation, Animator collapseAnimation) {
        this.host = host;
        this.expandAnimation = expandAnimation;
        this.collapseAnimation = collapseAnimation;
    }
}
