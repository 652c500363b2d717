package com.fennevio.ia.internal;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Draws the window edge to edge and applies the scrim colors of the given system bar styles.
 */
public final class EdgeToEdgeHandler implements EdgeToEdgeSetup.Handler {
    
    @Override
    public final void applySystemBarStyle(androidx.activity.SystemBarStyle statusBarStyle, 
                                         androidx.activity.SystemBarStyle navigationBarStyle, 
                                         Window window, 
                                         View view, 
                                         boolean statusBarIsDark, 
                                         boolean navigationBarIsDark) {
        // Lets content draw behind the status and navigation bars, so the scrim colors below are
        // what shows there.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrim$activity_release(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim$activity_release(navigationBarIsDark));
        
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, view);
        // Light appearance draws dark icons, so it is set only when the bar is not dark; otherwise
        // icons would vanish against it.
        windowInsetsController.setAppearanceLightStatusBars(!statusBarIsDark);
        windowInsetsController.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
