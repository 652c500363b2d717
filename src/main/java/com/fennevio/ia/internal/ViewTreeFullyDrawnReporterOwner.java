/*
 * Sets a view's transition visibility, taking the superclass path on API level 28 and calling the
 * View method directly on other levels.
 */
package com.fennevio.ia.internal;

import android.os.Build;
import android.view.View;

class ViewTreeFullyDrawnReporterOwner
extends SystemBarStyleCompanion {
    private static boolean transitionVisibilityAvailable = true;

    @Override
    public void setTransitionVisibility(View view, int n) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, n);
        } else if (transitionVisibilityAvailable) {
            try {
                Api29Impl.setTransitionVisibility(view, n);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                transitionVisibilityAvailable = false;
            }
        }
    }

    static class Api29Impl {
        static void setTransitionVisibility(View view, int n) {
            view.setTransitionVisibility(n);
        }
    }
}
