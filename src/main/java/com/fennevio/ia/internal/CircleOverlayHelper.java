/*
 * Draws a delegate view's content with an optional tinted overlay and a centered icon, and keeps
 * the circle of a circular reveal for that view. The delegate must itself be a View and supplies
 * the content drawing. setCircle stores a copy of the circle and marks a radius that covers the
 * whole view as fully revealed by storing Float.MAX_VALUE. getCircle turns that marker back into
 * the real distance, and hasCircle treats it as no circle. drawOverlay draws content, then the
 * overlay, then the icon at the circle center.
 */
package com.fennevio.ia.internal;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.math.MathUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class CircleOverlayHelper {
    public final View view;
    public final Paint overlayPaint;
    public Drawable drawable;
    public final Delegate delegate;
    /**
     * Own copy of the reveal circle, never the caller's object; a radius of Float.MAX_VALUE means
     * fully revealed.
     */
    private CircularRevealWidget.RevealInfo circle;

    public interface Delegate {
        void drawContent(Canvas canvas);

        boolean isEnabled();
    }

    public CircleOverlayHelper(Delegate delegate) {

        this.delegate = delegate;
        // The delegate must be a View, or this cast throws ClassCastException.
        this.view = (View) delegate;
        // Clears the will-not-draw flag, so the view's draw pass runs even without a background.
        this.view.setWillNotDraw(false);
        new Path();
        new Paint(7);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; color 0 is fully transparent, so no overlay is drawn
        // until a color with nonzero alpha is set.
        this.overlayPaint = new Paint(1);
        this.overlayPaint.setColor(0);
    }

    public final void setCircle(CircularRevealWidget.RevealInfo circle) {
        if (circle == null) {
            this.circle = null;
        } else {
            if (this.circle == null) {
                // The first circle is copied into a new object; later ones overwrite its fields,
                // so the caller's instance is never kept.
                this.circle = new CircularRevealWidget.RevealInfo(circle);
            } else {

                this.circle.centerX = circle.centerX;
                this.circle.centerY = circle.centerY;
                this.circle.radius = circle.radius;
            }
            // A radius that reaches the farthest corner is stored as "fully revealed"
            if (circle.radius + 1.0E-4f >= computeRadius(circle)) {
                // For a 100x100 view centered at (50,50) the farthest corner is about 70.71 away,
                // so a radius of 70.71 is stored as MAX_VALUE while 60 is kept.
                this.circle.radius = Float.MAX_VALUE;
            }
        }
        // Requests a redraw so the new circle takes effect.
        this.view.invalidate();
    }

    public final CircularRevealWidget.RevealInfo getCircle() {
        if (this.circle == null) {
            return null;
        }
        // Hands out a copy, so callers cannot change the stored circle.
        CircularRevealWidget.RevealInfo circle = new CircularRevealWidget.RevealInfo(this.circle);
        if (circle.radius == Float.MAX_VALUE) {
            // A fully revealed circle is reported with the current farthest-corner distance, so
            // the value follows later size changes.
            circle.radius = computeRadius(circle);
        }
        return circle;
    }

    private float computeRadius(CircularRevealWidget.RevealInfo circle) {
        return MathUtils.distanceToFurthestCorner(circle.centerX, circle.centerY, 0, 0, this.view.getWidth(), this.view.getHeight());
    }

    public final void drawOverlay(Canvas canvas) {
        // Both branches draw the delegate's content and then fill the view bounds with
        // overlayPaint when its alpha is nonzero.
        if (hasCircle()) {

            this.delegate.drawContent(canvas);
            if (Color.alpha(this.overlayPaint.getColor()) != 0) {

                canvas.drawRect(0.0f, 0.0f, this.view.getWidth(), this.view.getHeight(), this.overlayPaint);
            }
        } else {

            this.delegate.drawContent(canvas);
            if (Color.alpha(this.overlayPaint.getColor()) != 0) {

                canvas.drawRect(0.0f, 0.0f, this.view.getWidth(), this.view.getHeight(), this.overlayPaint);
            }
        }
        // Drawn last, so the icon sits above both content and overlay.
        drawIcon(canvas);
    }

    private void drawIcon(Canvas canvas) {
        if (this.drawable != null && this.circle != null) {
            Rect bounds = this.drawable.getBounds();
            // The offsets put the center of the drawable's bounds on the circle center; bounds of
            // 20x10 with center (50,50) translate by (40,45).
            float width = this.circle.centerX - bounds.width() / 2.0f;
            float height = this.circle.centerY - bounds.height() / 2.0f;
            canvas.translate(width, height);
            this.drawable.draw(canvas);
            // Undoing the translation leaves the canvas as it was for any later drawing.
            canvas.translate(-width, -height);
        }
    }

    public final boolean hasCircle() {

        // A fully revealed circle counts as no circle, the same as null.
        return (this.circle == null || this.circle.radius == Float.MAX_VALUE) ? false : true;
    }
}
