/*
 * A RoundedBitmapDrawable that places its bitmap using the platform Gravity rules, gives views a
 * rounded outline that matches the drawn area, and passes mipmap settings through to the bitmap.
 */
package com.fennevio.ia.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

public class GravityRoundedBitmapDrawable extends RoundedBitmapDrawable {
    public GravityRoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void gravityCompatApply(int gravity, int w, int h, Rect container, Rect outRect) {
        // Layout direction 0 is left-to-right.
        Gravity.apply(gravity, w, h, container, outRect, 0);
    }

    @Override
    public void getOutline(Outline outline) {
        // Refreshes the destination rectangle first, so the outline follows the current bounds and
        // gravity rather than a stale rectangle.
        updateDstRect();
        outline.setRoundRect(mDstRect, getCornerRadius());
    }

    @Override
    public void setMipMap(boolean mipMap) {
        // With no bitmap the call does nothing, and hasMipMap then reports false.
        if (this.mBitmap != null) {
            this.mBitmap.setHasMipMap(mipMap);
            invalidateSelf();
        }
    }

    @Override
    public boolean hasMipMap() {
        return this.mBitmap != null && this.mBitmap.hasMipMap();
    }
}
