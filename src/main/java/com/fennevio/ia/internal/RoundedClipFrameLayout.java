/*
 * Frame layout that can clip its children to a rounded rectangle: setRoundRect builds the path and
 * requests a redraw, and dispatchDraw applies it while the children are drawn.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundedClipFrameLayout extends FrameLayout {
    public float cornerRadius;
    public Path clipPath;

    public RoundedClipFrameLayout(Context context) {
        super(context);
    }

    public RoundedClipFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedClipFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no path set, children draw unclipped, as in a plain FrameLayout.
        if (clipPath == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // Saving and restoring to this count keeps the clip from affecting anything drawn after
        // the children.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    public final void setRoundRect(float left, float top, float right, float bottom, float radius) {
        RectF rectF = new RectF(left, top, right, bottom);
        if (clipPath == null) {
            clipPath = new Path();
        }
        this.cornerRadius = radius;
        // The Path object is reused, so reset drops the previous shape before the new one is
        // added.
        clipPath.reset();
        clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        clipPath.close();
        invalidate();
    }
}
