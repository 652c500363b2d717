/*
 * Listens to the progress animator that SwipeSliderLayout starts when a released slider falls
 * short. On start and on end it hands itself and the animator to dispatch, which runs either a
 * reset of the bar's progress or a helper that only steps the counters. The two static counters
 * are shared by every instance and every callback, and each callback steps them modulo 128. So the
 * parity branch a call takes depends on earlier calls made on any instance.
 */
package com.fennevio.ia.internal;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.SeekBar;

final class ProgressAnimatorListener implements Animator.AnimatorListener {
    /**
     * Shared by all instances; each step reads one counter, adds a constant and stores the result
     * modulo 128 in the other, so both stay in 0..127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * The bar whose progress is reset; when it is null, resetProgress returns without touching
     * anything.
     */
    private SeekBar bar;

    // Picks the helper to run from an arithmetic combination of the three codes.
    public static Object dispatch(Object[] args, int mask, int value, int selector) {
        int notSelector = ~selector;
        int notSelectorOrMask = notSelector | mask;
        int notValue = ~value;
        int notMask = ~mask;
        // There are only two outcomes: a combined value other than 1 runs resetProgress, and
        // exactly 1 runs noop. Both read args as {listener, animator} and return null.
        return mask * -51 + value * 53 + ~(notSelectorOrMask | value) * 52
                + (~notSelectorOrMask | (~(notValue | mask) | ~(notValue | notSelector))) * -52
                + (~(notMask | value) | ~(notSelector | notMask)) * 52 != 1 ? resetProgress(args) : noop(args);
    }

    ProgressAnimatorListener(SeekBar seekBar) {
        this.bar = seekBar;
    }

    /**
     * Restarts the settle-back animation while the bar still shows progress. It puts progress at
     * 2, then animates the "progress" property to 0 with an accelerate-decelerate curve, 70 ms per
     * run with four repeats, so five runs or about 350 ms in all.
     */
    private static Object resetProgress(Object[] args) {
        ProgressAnimatorListener progressAnimatorListener = (ProgressAnimatorListener) args[0];
        Animator animator = (Animator) args[1];
        int i1 = stateA + 9;
        stateB = i1 % 128;
        ProgressBar progressBar;
        if (i1 % 2 == 0) {
            progressBar = progressAnimatorListener.bar;
            int i2 = 42 / 0;
            if (progressBar == null) {
                return null;
            }
        } else {
            progressBar = progressAnimatorListener.bar;
            if (progressBar == null) {
                return null;
            }
        }
        // A bar at 0 or below ends the sequence here. A bar at 30 is set to 2 and animated from
        // there back down to 0.
        if (progressBar.getProgress() > 0) {
            int i2 = stateB + 99;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            progressAnimatorListener.bar.setProgress(2);
            SeekBar seekBar = progressAnimatorListener.bar;
            int i4 = stateB;
            int i5 = ((i4 | 0x79) << 1) - (i4 ^ 0x79);
            stateA = i5 % 128;
            // Both branches supply the same single target 0; ObjectAnimator.ofInt with one value
            // animates from the property's current value, here the 2 just set.
            ObjectAnimator resetAnimator = ObjectAnimator.ofInt(seekBar, "progress",
                    i5 % 2 != 0 ? new int[]{0} : new int[]{0});
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            int i6 = stateA + 119;
            stateB = i6 % 128;
            int i7 = i6 % 2;
            resetAnimator.setInterpolator(interpolator);
            resetAnimator.setRepeatCount(4);
            int i8 = stateB;
            int i9 = (i8 ^ 0x1f) + ((i8 & 0x1f) << 1);
            stateA = i9 % 128;
            if (i9 % 2 != 0) {
                resetAnimator.setDuration(70L);
                resetAnimator.start();
                throw null;
            }
            resetAnimator.setDuration(70L);
            resetAnimator.start();
            int i10 = stateB;
            int i11 = (i10 & 0x21) + (i10 | 0x21);
            stateA = i11 % 128;
            int i12 = i11 % 2;
        }
        return null;
    }

    /**
     * Leaves the bar alone; it only steps stateB from stateA.
     */
    private static Object noop(Object[] args) {
        ProgressAnimatorListener progressAnimatorListener = (ProgressAnimatorListener) args[0];
        Animator animator = (Animator) args[1];
        int i1 = stateA + 17;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        return null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Index 0 holds the listener and index 1 the animator, the order both helpers cast them.
        dispatch(new Object[]{this, animator}, 436937225, -436937224, System.identityHashCode(this));
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // Repeats do not reach dispatch; only the shared counter is stepped.
        int i1 = stateA;
        int i2 = ((i1 | 0x47) << 1) - (i1 ^ 0x47);
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        dispatch(new Object[]{this, animator}, 50080391, -50080391, System.identityHashCode(this));
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i1 = stateB;
        int i2 = (i1 ^ 0x41) + ((i1 & 0x41) << 1);
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }
}
