/*
 * Loads a CheckedTextView's check mark drawable and tint from XML attributes, and holds a tint
 * list and mode that are applied to whatever check mark the view currently has. loadFromAttributes
 * prefers the compat check-mark attribute over the platform one, then passes any tint attributes
 * to CheckedTextViewCompat. The setters store each value with a flag marking it as explicitly set
 * and reapply at once. applyCheckMarkTint then applies only the flagged values to the view's
 * current drawable.
 */
package com.fennevio.ia.internal;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CheckedTextViewCompat;

public class CheckedTextViewHelper {
    /**
     * Flipped by toggle; a tint pass runs only on the call that turns it from false to true.
     */
    private boolean pendingToggle;
    private final CheckedTextView checkedTextView;
    private ColorStateList checkMarkTintList = null;
    private PorterDuff.Mode checkMarkTintMode = null;
    /**
     * These flags let an explicit null tint or mode still be applied, which a null check on the
     * value alone could not tell apart from never set.
     */
    private boolean hasTintList = false;
    private boolean hasTintMode = false;

    public CheckedTextViewHelper(CheckedTextView view) {
        this.checkedTextView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray attr = TintTypedArray.obtainStyledAttributes(this.checkedTextView.getContext(), attrs,
                R.styleable.CheckedTextView, defStyleAttr, 0);

        int checkMarkResource;
        // Records the attribute data for this styleable on the view before any value is read.
        ViewCompat.saveAttributeDataForStyleable(this.checkedTextView, this.checkedTextView.getContext(), R.styleable.CheckedTextView, attrs, attr.getWrappedTypeArray(), defStyleAttr, 0);

        try {
            Drawable checkMarkDrawable;
            boolean checkMarkLoaded = false;
            if (attr.hasValue(R.styleable.CheckedTextView_checkMarkCompat) && (checkMarkResource = attr.getResourceId(
                    R.styleable.CheckedTextView_checkMarkCompat, 0)) != 0) {
                // A missing compat resource is swallowed so that the platform attribute below can
                // still supply the check mark.
                try {
                    checkMarkDrawable = AppCompatResources.getDrawable(this.checkedTextView.getContext(), checkMarkResource);
                    this.checkedTextView.setCheckMarkDrawable(checkMarkDrawable);
                    checkMarkLoaded = true;
                } catch (Resources.NotFoundException notFoundException) {
                }
            }
            // Fall back to the platform attribute when the compat drawable is absent or could not be loaded
            if (!checkMarkLoaded && attr.hasValue(R.styleable.CheckedTextView_android_checkMark) && (checkMarkResource = attr.getResourceId(
                    R.styleable.CheckedTextView_android_checkMark, 0)) != 0) {
                checkMarkDrawable = AppCompatResources.getDrawable(this.checkedTextView.getContext(), checkMarkResource);
                this.checkedTextView.setCheckMarkDrawable(checkMarkDrawable);
            }

            if (attr.hasValue(R.styleable.CheckedTextView_checkMarkTint)) {
                CheckedTextViewCompat.setCheckMarkTintList(this.checkedTextView, attr.getColorStateList(
                        R.styleable.CheckedTextView_checkMarkTint));
            }

            if (attr.hasValue(R.styleable.CheckedTextView_checkMarkTintMode)) {
                // An unrecognised or absent mode value (default -1) parses to the null fallback
                // given here.
                CheckedTextViewCompat.setCheckMarkTintMode(this.checkedTextView, DrawableUtils.parseTintMode(
                        attr.getInt(R.styleable.CheckedTextView_checkMarkTintMode, -1), (PorterDuff.Mode) null));
            }
        } finally {
            // Recycling in finally returns the styled array even when loading the platform
            // drawable throws, since that lookup is not caught.
            attr.recycle();
        }

    }

    public void setCheckMarkTintList(ColorStateList tint) {
        this.checkMarkTintList = tint;
        this.hasTintList = true;
        this.applyCheckMarkTint();
    }

    public ColorStateList getCheckMarkTintList() {
        return this.checkMarkTintList;
    }

    public void setCheckMarkTintMode(PorterDuff.Mode tintMode) {
        this.checkMarkTintMode = tintMode;
        this.hasTintMode = true;
        this.applyCheckMarkTint();
    }

    public PorterDuff.Mode getCheckMarkTintMode() {
        return this.checkMarkTintMode;
    }

    public void toggle() {
        if (this.pendingToggle) {
            this.pendingToggle = false;
        } else {
            this.pendingToggle = true;
            this.applyCheckMarkTint();
        }
    }

    public void applyCheckMarkTint() {
        Drawable checkMarkDrawable = CheckedTextViewCompat.getCheckMarkDrawable(this.checkedTextView);
        // With no drawable, or no tint ever set, the check mark is left untouched and keeps any
        // tint it already carries.
        if (checkMarkDrawable != null && (this.hasTintList || this.hasTintMode)) {
            // Mutating the wrapped drawable keeps this tint from spreading to other drawables
            // sharing the same constant state.
            checkMarkDrawable = DrawableCompat.wrap(checkMarkDrawable).mutate();
            if (this.hasTintList) {
                DrawableCompat.setTintList(checkMarkDrawable, this.checkMarkTintList);
            }

            if (this.hasTintMode) {
                DrawableCompat.setTintMode(checkMarkDrawable, this.checkMarkTintMode);
            }

            // Copies the view's current state, such as checked, so the new drawable draws the
            // right state at once.
            if (checkMarkDrawable.isStateful()) {
                checkMarkDrawable.setState(this.checkedTextView.getDrawableState());
            }

            // Set back because wrapping may return a different object than the view held.
            this.checkedTextView.setCheckMarkDrawable(checkMarkDrawable);
        }

    }
}
