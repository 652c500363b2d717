package com.fennevio.ia.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A bar shown along a screen's bottom edge: its view, and what happens once that view is hidden
 * (HideOnAnimationEnd, HideViewAction).
 */
class BottomBar {
    private final View view;

    BottomBar(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /**
     * Once hidden, the bar's view leaves its parent.
     */
    void onViewHidden() {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * An action run on a bar; accept takes the bar as a plain value.
     */
    abstract static class ViewCallback {
        public abstract void accept(Object value);

        public abstract void handle(BottomBar bar);
    }
}
