package com.fennevio.ia.internal;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

/**
 * Drawing a window edge to edge, as each platform level allows.
 */
public final class EdgeToEdgeSetup {
    private EdgeToEdgeSetup() {
    }

    /** Lays the window out behind the system bars and gives the bars the styles' colours. */
    public interface Handler {
        void applySystemBarStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window,
                View view, boolean statusBarIsDark, boolean navigationBarIsDark);
    }
}
