package com.fennevio.ia.internal;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

/**
 * Styling of the status and navigation bars of a window drawn edge to edge.
 */
public final class SystemBarStyling {
    private SystemBarStyling() {
    }

    /** Lays the window out behind the system bars and styles the bars. */
    public interface Styler {
        void applyStyles(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                boolean statusBarIsDark, boolean navigationBarIsDark);
    }
}
