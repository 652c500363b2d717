/*
 * Applies edge-to-edge system bar styling to a window. Content is drawn behind the bars, each bar
 * gets the scrim colour of its own style, and the icon appearance follows the two dark flags.
 */
package com.fennevio.ia.internal;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultSystemBarStyler implements SystemBarStyling.Styler {
    @Override
    public final void applyStyles(SystemBarStyle systemBarStyle, SystemBarStyle systemBarStyle2, Window window, View view, boolean z, boolean z2) {
        SystemBarStyle systemBarStyle3 = systemBarStyle;
        Intrinsics.checkNotNullParameter(systemBarStyle3, "");
        SystemBarStyle systemBarStyle4 = systemBarStyle2;
        Intrinsics.checkNotNullParameter(systemBarStyle4, "");
        Intrinsics.checkNotNullParameter(window, "");
        Intrinsics.checkNotNullParameter(view, "");
        // With this set to false, content extends under the status and navigation bars, so the
        // views must handle the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // z picks the status bar scrim from the first style and z2 picks the navigation bar scrim
        // from the second, so the two bars can differ.
        window.setStatusBarColor(systemBarStyle3.getScrimWithEnforcedContrast$activity_release(z));
        window.setNavigationBarColor(systemBarStyle4.getScrimWithEnforcedContrast$activity_release(z2));
        window.setStatusBarContrastEnforced(false);
        // Navigation contrast is enforced only when the navigation style's night mode is 0, while
        // status contrast is always off.
        window.setNavigationBarContrastEnforced(systemBarStyle4.getNightMode$activity_release() == 0);
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, view);
        // When z is false the bar is treated as light, so the system draws dark icons on it, and
        // true gives light icons; z2 works the same way for the navigation bar.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(!z);
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(!z2);
    }
}
