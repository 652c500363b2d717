package com.fennevio.ia.internal;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

/**
 * An adapter which calls {@link ViewPager2.PageTransformer#transformPage} on each attached page.
 */
public final class PageTransformerCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * The layout manager supplies the attached child views and their adapter positions.
     */
    private final LinearLayoutManager layoutManager;
    /**
     * While this is null, scroll events are ignored and no page is transformed.
     */
    public ViewPager2.PageTransformer pageTransformer;

    public PageTransformerCallback(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageTransformer == null) {
            return;
        }
        final float transformOffset = -positionOffset;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            final View view = layoutManager.getChildAt(i);
            // A null child here means the child count and the children disagree, so it fails
            // loudly instead of skipping the page.
            if (view == null) {
                throw new IllegalStateException(String.format(
                        Locale.US, "LayoutManager returned a null child at pos %d/%d "
                                + "while transforming pages", i, layoutManager.getChildCount()));
            }

            int currentPosition = layoutManager.getPosition(view);
            int relativePosition = currentPosition - position;
            pageTransformer.transformPage(view, transformOffset + (float) relativePosition);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
