/*
 * Material shape drawable whose stroke can skip a rectangular cutout. The state carries the cutout
 * rectangle, setCutoutBounds edits it, and ClippingDrawable clips that rectangle out before
 * drawing the stroke. Drawables made from one ClipOutState share its rectangle, and the copy made
 * in mutate keeps the same RectF instance as well.
 */
package com.fennevio.ia.internal;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

class ClipOutDrawable extends MaterialShapeDrawable {
    ClipOutDrawable.ClipOutState drawableState;

    ClipOutDrawable(ClipOutState state, byte b) {
        this(state);
    }

    private ClipOutDrawable(ClipOutState state) {
        super(state);
        this.drawableState = state;
    }

    @Override
    public Drawable mutate() {
        // Replaces only the state object and returns this drawable itself.
        this.drawableState = new ClipOutState(this.drawableState, (byte) 0);
        return this;
    }

    final void setCutoutBounds(float left, float top, float right, float bottom) {
        // Uses exact float comparison. Unchanged bounds skip invalidateSelf, so repeated calls
        // with the same values cause no redraw.
        if (!(left == this.drawableState.cutoutBounds.left && top == this.drawableState.cutoutBounds.top && right == this.drawableState.cutoutBounds.right && bottom == this.drawableState.cutoutBounds.bottom)) {
            this.drawableState.cutoutBounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    static final class ClippingDrawable extends ClipOutDrawable {
        ClippingDrawable(ClipOutState state) {
            super(state, (byte) 0);
        }

        
        @Override
        public final void drawStrokeShape(Canvas canvas) {
            // An empty rectangle, where left >= right or top >= bottom, means there is no cutout,
            // so the stroke draws unclipped.
            if (this.drawableState.cutoutBounds.isEmpty()) {
                super.drawStrokeShape(canvas);
                return;
            }
            // The save and restore pair keeps the clip from applying to whatever the canvas draws
            // after this stroke.
            canvas.save();
            
            canvas.clipOutRect(this.drawableState.cutoutBounds);
            super.drawStrokeShape(canvas);
            canvas.restore();
        }
    }

    static final class ClipOutState extends MaterialShapeDrawable.MaterialShapeDrawableState {
        final RectF cutoutBounds;

        ClipOutState(ClipOutState state, byte b) {
            this(state);
        }

        ClipOutState(ShapeAppearanceModel model, RectF rectF, byte b) {
            this(model, rectF);
        }

        private ClipOutState(ShapeAppearanceModel model, RectF rectF) {
            super(model, null);
            this.cutoutBounds = rectF;
        }

        private ClipOutState(ClipOutState state) {
            super(state);
            this.cutoutBounds = state.cutoutBounds;
        }

        @Override
        public final Drawable newDrawable() {
            // The new drawable uses this state directly rather than a copy.
            ClippingDrawable drawable = new ClippingDrawable(this);

            drawable.invalidateSelf();
            return drawable;
        }
    }
}
