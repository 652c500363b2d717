/*
 * Animates an app bar's background colour. On each animation frame it blends the end colour over
 * the start colour by the animated fraction and writes the result into the background drawable's
 * fill colour. The same colour tints createOnBackEvent when the app bar's touchY equals the stored
 * tag. A separate static helper reads a system property holding a preinstall apps path.
 */
package com.fennevio.ia.internal;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private Integer tag;
    /**
     * Only the default colour of each state list is used.
     */
    private ColorStateList startColors;
    private ColorStateList endColors;
    private AppBarLayout appBarLayout;
    private BackgroundDrawable background;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBarLayout;
        ColorStateList colorStateList = this.startColors;
        ColorStateList colorStateList2 = this.endColors;
        BackgroundDrawable background = this.background;
        Integer num = this.tag;
        // The animator must supply Float values, or this cast throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int defaultColor = colorStateList.getDefaultColor();
        int defaultColor2 = colorStateList2.getDefaultColor();
        // Blend the end color over the start color by the animated fraction
        int compositeColors = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(defaultColor2,
                Math.round(Color.alpha(defaultColor2) * floatValue)), defaultColor);
        // Example: at fraction 0.5 with an opaque end colour, the end alpha becomes round(127.5) =
        // 128, so roughly half of the end colour shows over the start colour.
        ColorStateList valueOf = ColorStateList.valueOf(compositeColors);
        // The comparison is by reference. onStateChange makes the drawable pick up the replaced
        // fill colour for its current state.
        if (background.drawableState.fillColor != valueOf) {
            background.drawableState.fillColor = valueOf;
            background.onStateChange(background.getState());
        }
        if (appBarLayout.createOnBackEvent != null) {
            Integer appBarTag = appBarLayout.touchY;
            // A null touchY skips the tint, and so does a null tag, because equals(null) is false.
            if (appBarTag != null && appBarTag.equals(num)) {
                DrawableCompat.setTint(appBarLayout.createOnBackEvent, compositeColors);
            }
        }
        if (!appBarLayout.IconCompatParcelizer_3.isEmpty()) {
            for (Object listener : appBarLayout.IconCompatParcelizer_3) {
                ColorStateList fillColor = background.drawableState.fillColor;
            }
        }
    }

    AppBarColorUpdateListener() {
    }

    static String preinstallPath() {
        try {
            // SystemProperties is not public API, so it is reached by reflection. Any failure,
            // including a missing class or method, returns null.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "io.branch.preinstall.apps.path");
        } catch (Exception unused) {
            return null;
        }
    }

    public AppBarColorUpdateListener(AppBarLayout appBarLayout, ColorStateList colorStateList, ColorStateList colorStateList2, BackgroundDrawable background, Integer num) {
        this.appBarLayout = appBarLayout;
        this.startColors = colorStateList;
        this.endColors = colorStateList2;
        this.background = background;
        this.tag = num;
    }
}
