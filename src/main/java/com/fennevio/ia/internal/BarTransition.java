package com.fennevio.ia.internal;

/**
 * The hide transition of a BottomBar; HideOnAnimationEnd reads its bar through dispatch.
 */
final class BarTransition {
    private final BottomBar bar;

    BarTransition(BottomBar bar) {
        this.bar = bar;
    }

    /**
     * args[0] is the transition; its bar is handed back.
     */
    public static Object dispatch(Object[] args, int key, int mask, int salt) {
        return ((BarTransition) args[0]).bar;
    }
}
