package com.fennevio.ia.internal;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements ViewHelper.InsetsApplier {
    private boolean applyBottom;
    private boolean applyLeft;
    private boolean applyRight;
    private ViewHelper.InsetsApplier delegate;
    
    public PaddingInsetsListener(boolean applyBottom, boolean applyLeft, boolean applyRight,
            ViewHelper.InsetsApplier insetsApplier) {
        this.applyBottom = applyBottom;
        this.applyLeft = applyLeft;
        this.applyRight = applyRight;
        this.delegate = insetsApplier;
    }
    
    @Override
    public final WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat,
            ViewHelper.PaddingSnapshot padding) {
        // Top padding is never changed here.
        if (this.applyBottom) {
            padding.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        }
        // Layout direction 1 is RTL. Left and right insets are physical while start and end
        // padding are relative, so RTL swaps which side each inset lands on.
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        if (this.applyLeft) {
            if (isRtl) {
                padding.end += windowInsetsCompat.getSystemWindowInsetLeft();
            } else {
                padding.start += windowInsetsCompat.getSystemWindowInsetLeft();
            }
        }
        if (this.applyRight) {
            if (isRtl) {
                padding.start += windowInsetsCompat.getSystemWindowInsetRight();
            } else {
                padding.end += windowInsetsCompat.getSystemWindowInsetRight();
            }
        }
        // Example: LTR, start padding 16, left inset 24 gives start 40. The snapshot is a fresh
        // copy per pass, so this does not grow across passes.
        ViewCompat.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);
        
        ViewHelper.InsetsApplier insetsApplier = this.delegate;
        // The delegate sees the already adjusted padding; without one the insets pass through
        // unconsumed.
        return insetsApplier != null ? insetsApplier.onApplyInsets(view, windowInsetsCompat, padding) : windowInsetsCompat;
    }
}
