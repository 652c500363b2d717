/*
 * Runnable that syncs a DropDownController with the autocomplete popup's visibility, restarting
 * its toggle animation when that visibility differs from the animated state.
 */
package com.fennevio.ia.internal;

public final class PopupShowingUpdater implements Runnable {
    private DropDownController owner;

    public PopupShowingUpdater(DropDownController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DropDownController owner = this.owner;
        boolean isShowing = owner.autoCompleteView.isPopupShowing();
        if (owner.popupStateAnimated != isShowing) {
            owner.popupStateAnimated = isShowing;
            owner.runningAnimator.cancel();
            owner.toggleAnimator.start();
        }

        // Recorded on every run, whether or not the animation restarted.
        owner.popupShowing = isShowing;
    }
}
