/*
 * Layout that hands drawing and opacity to a RevealHelper, which calls back through superDraw and
 * superIsOpaque to reach the base layout's behaviour while drawing the reveal. Setters for the
 * scrim colour and overlay drawable store the value in the helper and invalidate the view so it
 * redraws.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class RevealLayout extends BaseLayout implements RevealableView {
    private final RevealHelper presenter = new RevealHelper(this);

    public RevealLayout(Context context) {
        this(context, null);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void superDraw(Canvas canvas) {
        // Lets the helper draw the plain layout without recursing into the overridden draw.
        super.draw(canvas);
    }

    @Override
    public final boolean superIsOpaque() {
        return super.isOpaque();
    }

    // The helper is still null while the superclass constructor runs.
    @Override
    public boolean isOpaque() {
        RevealHelper surfaceViewImpl = this.presenter;
        if (surfaceViewImpl != null) {
            // The view counts as opaque only when the base layout is opaque and no reveal is
            // running.
            return surfaceViewImpl.delegate.superIsOpaque() && !surfaceViewImpl.isRevealing();
        }
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        RevealHelper surfaceViewImpl = this.presenter;
        surfaceViewImpl.scrimPaint.setColor(color);
        // Invalidation makes the new scrim colour show on the next draw.
        surfaceViewImpl.view.invalidate();
    }

    @Override
    public final int getCircularRevealScrimColor() {
        return this.presenter.scrimPaint.getColor();
    }

    @Override
    public void setRevealInfo(RevealableView.RevealInfo iconCompatParcelizer) {
        this.presenter.setRevealInfo(iconCompatParcelizer);
    }

    @Override
    public final RevealableView.RevealInfo getRevealInfo() {
        return this.presenter.getRevealInfo();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        RevealHelper surfaceViewImpl = this.presenter;
        surfaceViewImpl.overlayDrawable = drawable;
        surfaceViewImpl.view.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        RevealHelper surfaceViewImpl = this.presenter;
        // Same guard as isOpaque: before the helper exists, the base layout draws itself.
        if (surfaceViewImpl != null) {
            surfaceViewImpl.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

}
