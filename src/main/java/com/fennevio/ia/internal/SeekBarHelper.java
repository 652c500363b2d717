/*
 * Extends ProgressBarHelper with SeekBar tick-mark handling. loadAttributes reads the
 * AppCompatSeekBar thumb, tick mark and tick-mark tint, and setTickMark attaches the drawable to
 * the bar. applyTint replaces the tick mark with a mutated, tinted wrapper when a tint or tint
 * mode was given. refreshDrawableState, drawableJumpToCurrentState and drawTickMarks act only when
 * called, so the SeekBar's matching state, jump and draw callbacks must call them.
 */
package com.fennevio.ia.internal;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public class SeekBarHelper extends ProgressBarHelper {
    /**
     * After applyTint this may be a tinting wrapper rather than the drawable passed to
     * setTickMark.
     */
    private Drawable tickMark;
    private ColorStateList tintList = null;
    private PorterDuff.Mode tintMode = null;

    /**
     * These flags record whether each attribute was present, so applyTint leaves a drawable's own
     * tint alone when neither was given.
     */
    private boolean hasTint = false;
    private boolean hasTintMode = false;
    private final SeekBar seekBar;

    public SeekBarHelper(SeekBar view) {
        super(view);
        this.seekBar = view;
    }

    @Override
    public void loadAttributes(AttributeSet set, int setters) {
        super.loadAttributes(set, setters);
        TintTypedArray toPage = TintTypedArray.obtainStyledAttributes(seekBar.getContext(), set, R.styleable.AppCompatSeekBar, setters, 0);
        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), R.styleable.AppCompatSeekBar, set, toPage.getWrappedTypeArray(), setters, 0);

        // A resource this reader cannot resolve yields null, and the SeekBar then keeps its
        // current thumb.
        Drawable thumb = toPage.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            seekBar.setThumb(thumb);
        }
        setTickMark(toPage.getDrawable(R.styleable.AppCompatSeekBar_tickMark));
        if (toPage.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // An unrecognized value, including the -1 default, leaves tintMode as it was.
            tintMode = DrawableUtils.parseTintMode(toPage.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), tintMode);
            hasTintMode = true;
        }
        if (toPage.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            tintList = toPage.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            hasTint = true;
        }
        toPage.recycle();
        applyTint();
    }

    void setTickMark(Drawable view) {
        // Detaching the callback stops the old drawable from invalidating the SeekBar.
        if (tickMark != null) {
            tickMark.setCallback(null);
        }
        tickMark = view;
        if (view != null) {
            view.setCallback(seekBar);
            DrawableCompat.setLayoutDirection(view, seekBar.getLayoutDirection());
            if (view.isStateful()) {
                view.setState(seekBar.getDrawableState());
            }
            applyTint();
        }
        // This also runs when view is null, so a removed tick mark is cleared from the screen.
        seekBar.invalidate();
    }

    private void applyTint() {
        Drawable position = tickMark;
        if (position != null) {
            if (hasTint || hasTintMode) {
                // mutate keeps the tint from spreading to other drawables that share constant
                // state, and the wrap lets DrawableCompat apply the tint.
                Drawable fragmentController = DrawableCompat.wrap(position.mutate());
                tickMark = fragmentController;
                if (hasTint) {
                    DrawableCompat.setTintList(fragmentController, tintList);
                }
                if (hasTintMode) {
                    DrawableCompat.setTintMode(tickMark, tintMode);
                }
                // The wrapper is a new object, so the bar's current state must be copied onto it.
                if (tickMark.isStateful()) {
                    tickMark.setState(seekBar.getDrawableState());
                }
            }
        }
    }

    public void drawableJumpToCurrentState() {
        if (tickMark != null) {
            tickMark.jumpToCurrentState();
        }
    }

    public void refreshDrawableState() {
        Drawable block = tickMark;
        if (block != null && block.isStateful()) {
            // setState returns true only when the appearance changed, so the redraw happens only
            // then.
            boolean titleColor = block.setState(seekBar.getDrawableState());
            if (titleColor) {
                seekBar.invalidateDrawable(block);
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        if (tickMark != null) {
            int period = seekBar.getMax();
            // Marks are drawn at every value from 0 to max, which is max + 1 marks; with a max of
            // 0 or 1 nothing is drawn.
            if (period > 1) {
                int original = tickMark.getIntrinsicWidth();
                int current = tickMark.getIntrinsicHeight();
                // An intrinsic size of -1 (none) gives a half-size of 1. A 10x6 mark gets bounds
                // (-5,-3,5,3), centered on the canvas origin.
                int diffY = original >= 0 ? original / 2 : 1;
                int bounds = current >= 0 ? current / 2 : 1;
                tickMark.setBounds(-diffY, -bounds, diffY, bounds);
                // Example: width 220, left and right padding 10 each, and max 4 give spacing 50,
                // so marks sit at x = 10, 60, 110, 160 and 210.
                float spacing = (float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                        / period;
                // Restoring to saveCount undoes every translate, so later drawing on this canvas
                // is not shifted.
                int saveCount = canvas.save();
                canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));

                for (int i = 0; i <= period; i++) {
                    tickMark.draw(canvas);
                    canvas.translate(spacing, 0.0f);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
