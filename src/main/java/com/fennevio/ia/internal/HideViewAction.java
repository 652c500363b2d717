/*
 * Hides a BottomBar's view when the callback fires. accept casts its value to BottomBar and hands
 * it to handle, which routes through dispatch into hideView with the bar in args[1].
 */
package com.fennevio.ia.internal;

import android.view.View;

final class HideViewAction extends BottomBar.ViewCallback {
    // Rolling branch counters; some states end in a deliberate failure.
    private static int branchState = 1;
    private static int branchStep;

    // Entry point; the three int arguments are not used.
    public static Object dispatch(Object[] args, int key, int mask, int salt) {
        return hideView(args);
    }

    @Override
    public final void accept(Object value) {
        int next = branchState + 47;
        branchStep = next % 128;
        // A value that is not a BottomBar raises ClassCastException here.
        handle((BottomBar) value);
        if (next % 2 != 0) {
            throw null;
        }
    }

    private static Object hideView(Object[] args) {
        BottomBar bar = (BottomBar) args[1];
        int next = branchState + 125;
        branchStep = next % 128;
        // The view's animation is cleared before the visibility change, so the view ends up GONE
        // with no animation attached.
        bar.getView().setAnimation(null);
        View view = bar.getView();
        int step = branchStep + 15;
        branchState = step % 128;
        view.setVisibility(View.GONE);
        int last = branchStep + 71;
        branchState = last % 128;
        if (last % 2 == 0) {
            int trap = 22 / 0;
        }
        return null;
    }

    @Override
    public final void handle(BottomBar bar) {
        dispatch(new Object[]{this, bar}, -1406840016, 1406840016, System.identityHashCode(this));
    }
}
