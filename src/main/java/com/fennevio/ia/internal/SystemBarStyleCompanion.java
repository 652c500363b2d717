package com.fennevio.ia.internal;

import android.view.View;

/**
 * Sets a view's visibility for a transition: the view shows or hides without the layout and
 * accessibility work that setVisibility does.
 */
class SystemBarStyleCompanion {
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
