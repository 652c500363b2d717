/*
 * Listens to an Animation and, once it ends, hides a BottomBar and then notifies it. The bar is
 * fetched from the held BarTransition through BarTransition.dispatch with a fixed key pair. The
 * view is set to GONE before onViewHidden runs, so that callback sees the view already hidden.
 * Start and repeat events only advance the static counters that all listeners share.
 */
package com.fennevio.ia.internal;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEnd implements Animation.AnimationListener {
    // Rolling branch counters; some states end in a deliberate failure.
    private static int branchState = 1;
    private static int branchStep;
    private BarTransition transition;

    // Entry point; the three int arguments are not used.
    public static Object dispatch(Object[] args, int key, int mask, int salt) {
        return hideAfterAnimation(args);
    }

    private static Object hideAfterAnimation(Object[] args) {
        // Only args[0], the listener, is read; the animation that onAnimationEnd also passes is
        // ignored.
        HideOnAnimationEnd listener = (HideOnAnimationEnd) args[0];
        int next = branchState + 81;
        // Taking the sum % 128 keeps each counter within 0..127.
        branchStep = next % 128;
        ((BottomBar) BarTransition.dispatch(new Object[]{listener.transition}, -303614067, 303614073,
                (int) System.currentTimeMillis())).getView().setVisibility(View.GONE);
        int step = branchState + 9;
        branchStep = step % 128;
        ((BottomBar) BarTransition.dispatch(new Object[]{listener.transition}, -303614067, 303614073,
                (int) System.currentTimeMillis())).onViewHidden();
        if (step % 2 != 0) {
            throw null;
        }
        int last = branchState + 85;
        branchStep = last % 128;
        if (last % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        dispatch(new Object[]{this, animation}, 1160469721, -1160469721, System.identityHashCode(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int next = branchState + 79;
        branchStep = next % 128;
    }

    /**
     * The transition is the only source of the BottomBar, and it is not checked for null here.
     */
    HideOnAnimationEnd(BarTransition transition) {
        this.transition = transition;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int next = branchStep + 75;
        branchState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
