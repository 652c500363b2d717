/*
 * Mirrors a view's focus into the shared FocusState and refreshes its host; on focus loss it
 * collapses an expanded state and clears the pressed flag.
 */
package com.fennevio.ia.internal;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {
    private FocusState owner;

    public FocusListener(FocusState contents) {
        this.owner = contents;
    }

    public final void onFocusChange(View view, boolean progress) {
        this.owner.focused = progress;
        // update(false) runs before the collapse branch, while expanded still holds its old value.
        this.owner.host.update(false);
        if (!progress) {
            // On focus loss, switch from the running animation to the reverse one
            if (this.owner.expanded) {
                this.owner.expanded = false;
                this.owner.expandAnimation.cancel();
                this.owner.collapseAnimation.start();
            }
            this.owner.pressed = false;
        }
    }
}
