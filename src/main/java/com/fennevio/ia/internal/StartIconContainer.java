/*
 * Builds the leading strip of an InputLayout: a horizontal row holding a checkable start icon
 * followed by a prefix TextView, set up once from a TintTypedArray in the constructor. The icon's
 * visibility and the prefix text together decide whether the row and the prefix are shown and how
 * the prefix is padded. Every visibility change ends in inputLayout.updateLayout(), so the parent
 * can re-place its content. Padding is recomputed on each measure from the parent's editText, and
 * getOffsetWidth reports the horizontal space the row takes. prefixText and hintEnabled are
 * package fields, so call updateVisibility after changing them.
 */
package com.fennevio.ia.internal;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

final class StartIconContainer extends LinearLayout {
    final CheckableIconButton startIconView;
    final TextView prefixTextView;
    /**
     * Null when the prefix is absent or empty; updateVisibility treats null as no prefix.
     */
    CharSequence prefixText;
    final InputLayout inputLayout;
    /**
     * Starts at 0, so setStartIconSize treats a size of 0 as unchanged.
     */
    private int startIconSize;
    /**
     * When true, the prefix is hidden whatever prefixText holds.
     */
    boolean hintEnabled;

    View.OnLongClickListener startIconOnLongClickListener;
    ColorStateList startIconTintList;
    PorterDuff.Mode startIconTintMode;

    StartIconContainer(InputLayout textInputLayout, TintTypedArray tintTypedArray) {
        super(textInputLayout.getContext());
        inputLayout = textInputLayout;
        // Starts hidden; updateVisibility at the end of the constructor decides the final state.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        // Pins the row to the start edge at the parent's full height.
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT,
                Gravity.START));
        // Inflated with this as parent so the icon gets LinearLayout margin params, but not
        // attached; addView places it later, before the prefix.
        startIconView = (CheckableIconButton)
                LayoutInflater.from(getContext()).inflate(
                        com.fennevio.ia.trustops.R.layout.design_text_input_start_icon,
                        this,
                        false);
        // Removes the icon's end margin at large font scales: fontScale 1.3 clears it, while 1.15
        // keeps it.
        if (getContext().getResources().getConfiguration().fontScale >=
                1.3F) {
            MarginLayoutParamsCompat
                    .setMarginEnd((MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }
        CheckableIconButton clickIconView = startIconView;
        { // clear the start icon's click listener
            // Passes the long-click listener so clickability is recomputed from both listeners
            // before the field is reset.
            OnLongClickListener longClickListener = startIconOnLongClickListener;
            clickIconView.setOnClickListener(null);
            IconUtils.updateIconClickable(clickIconView, longClickListener);
            startIconOnLongClickListener = null;
        }
        CheckableIconButton longClickIconView = startIconView;
        { // clear the start icon's long-click listener
            longClickIconView.setOnLongClickListener(null);
            IconUtils.updateIconClickable(longClickIconView, null);
        }
        // Reads the tint list and mode before the drawable, so setStartIconDrawable can apply them
        // at once.
        if (tintTypedArray.hasValue(69)) {
            startIconTintList =
                    IconUtils.getColorStateList(
                            getContext(),
                            tintTypedArray,
                            69);
        }
        if (tintTypedArray.hasValue(70)) {
            startIconTintMode =
                    ViewHelper.toPorterDuffMode(
                            tintTypedArray.getInt(70, -1),
                            null);
        }
        // Applies the content description and checkable state only when a drawable is supplied.
        if (tintTypedArray.hasValue(66)) {
            setStartIconDrawable(
                    tintTypedArray.getDrawable(66));
            if (tintTypedArray.hasValue(65)) {
                CharSequence contentDescription =
                        tintTypedArray.getText(65);
                // Compares references, so the description is set unless that exact object is
                // already there.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            // Checkable defaults to true when the attribute is absent.
            startIconView.setCheckable(
                    tintTypedArray.getBoolean(
                            64,
                            true));
        }
        // Falls back to the minimum touch-target dimension; a negative value would make
        // setStartIconSize throw.
        setStartIconSize(
                tintTypedArray.getDimensionPixelSize(
                        67,
                        getResources()
                                .getDimensionPixelSize(
                                        com.fennevio.ia
                                                .trustops
                                                .R
                                                .dimen
                                                .mtrl_min_touch_target_size)));
        if (tintTypedArray.hasValue(68)) {
            CheckableIconButton scaledIconView = startIconView;
            scaledIconView.setScaleType(IconUtils.toScaleType(
                    tintTypedArray.getInt(
                            68,
                            -1)));
        }
        prefixTextView = new androidx.appcompat.widget.AppCompatTextView(getContext());
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(com.fennevio.ia.trustops.R.id.textinput_prefix_text);
        // Mode 1 is the polite live region, so changes to the prefix text are announced without
        // interrupting.
        androidx.core.view.ViewCompat.setAccessibilityLiveRegion(prefixTextView, 1);

        prefixTextView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView prefixView = prefixTextView;
        // Uses resource id 0 when the attribute is absent.
        androidx.core.widget.TextViewCompat
                .setTextAppearance(prefixView, tintTypedArray.getResourceId(
                        60,
                        0));
        if (tintTypedArray.hasValue(61)) {
            prefixTextView.setTextColor(
                    tintTypedArray.getColorStateList(61));
        }
        CharSequence prefixText = tintTypedArray.getText(59);
        // Stores empty text as null so the prefix counts as absent, while the TextView still
        // receives the raw value.
        this.prefixText = ((TextUtils.isEmpty(prefixText)) ? null : prefixText);
        prefixTextView.setText(prefixText);
        // Sets the row and prefix visibility from the icon state and prefixText before the
        // children are added.
        updateVisibility();
        // Order matters: the icon sits before the prefix in the horizontal row.
        addView(startIconView);
        addView(prefixTextView);
    }

    @Override
    protected final void onMeasure(
            int widthMeasureSpec, int heightMeasureSpec) {
        // Refreshes the padding after every measure, because it copies paddings from the editText,
        // which may change between passes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }

    /**
     * A non-null drawable is tinted, shown and has its drawable state refreshed. Null hides the
     * icon and clears its listeners and content description.
     */
    final void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            IconUtils.applyIconTint(inputLayout, startIconView,
                    startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            IconUtils.refreshIconDrawableState(inputLayout, startIconView,
                    startIconTintList);
        } else {
            setStartIconVisible(false);
            CheckableIconButton clickIconView = startIconView;
            OnLongClickListener longClickListener = startIconOnLongClickListener;
            clickIconView.setOnClickListener(null);
            IconUtils.updateIconClickable(clickIconView, longClickListener);
            startIconOnLongClickListener = null;
            CheckableIconButton longClickIconView = startIconView;
            longClickIconView.setOnLongClickListener(null);
            IconUtils.updateIconClickable(longClickIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    final void setStartIconVisible(boolean visible) {
        // Does nothing when the icon already matches the request; otherwise the prefix padding and
        // the row's visibility are updated to follow.
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    final void setStartIconSize(int size) {
        // Rejects negative sizes; an unchanged size returns without touching the view.
        if (size < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (size != startIconSize) {
            startIconSize = size;
            View iconView = startIconView;
            { // apply the size as the icon's minimum width and height
                // The size acts as the icon's minimum width and height, not as a fixed size.
                iconView.setMinimumWidth(size);
                iconView.setMinimumHeight(size);
            }
        }
    }

    private void updatePrefixPadding() {
        TextView editText =
                inputLayout.editText;
        // There is nothing to align with until the parent has an editText.
        if (editText == null) {
            return;
        }
        int visibility = startIconView.getVisibility();
        int noPadding = 0;
        // With the icon shown, the prefix needs no start padding. Without it, the prefix copies
        // the editText's start padding so it lines up with the text.
        int startPadding = visibility == VISIBLE ? noPadding : ViewCompat.getPaddingStart(editText);
        TextView textView = prefixTextView;
        Resources res = getContext().getResources();
        // Top and bottom follow the editText's compound padding, so the prefix sits level with the
        // input text.
        ViewCompat.setPaddingRelative(textView, startPadding,
                editText.getCompoundPaddingTop(),
                res.getDimensionPixelSize(com.fennevio.ia.trustops.R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom());
    }

    final int getOffsetWidth() {
        int iconWidth;
        int noIconWidth = 0;
        // A visible icon adds its measured width plus its end margin; a hidden one adds 0.
        if (startIconView.getVisibility() == VISIBLE) {
            iconWidth = startIconView.getMeasuredWidth() + MarginLayoutParamsCompat
                    .getMarginEnd((MarginLayoutParams) this.startIconView.getLayoutParams());
        } else {
            iconWidth = noIconWidth;
        }

        // Adds this row's start padding and the prefix's start padding. For example, a 48 px icon
        // with 0 margin, 0 row padding and 16 px prefix padding gives 64.
        return noIconWidth + iconWidth + ViewCompat.getPaddingStart(this) +

                ViewCompat.getPaddingStart(this.prefixTextView);
    }

    final void updateVisibility() {
        // 0 is VISIBLE and 8 is GONE: the prefix shows only when prefixText is non-null and the
        // hint is disabled.
        int prefixVisibility = this.prefixText != null && (!this.hintEnabled) ? 0 : 8;
        int visibility = 0;
        // The row goes GONE only when both the icon and the prefix are hidden; a visible icon with
        // the hint enabled keeps the row visible and the prefix GONE.
        if (this.startIconView.getVisibility() != 0 && prefixVisibility != 0) {
            visibility = 8;
        }

        this.setVisibility(visibility);
        this.prefixTextView.setVisibility(prefixVisibility);
        // Lets the parent re-place its content after any visibility change.
        this.inputLayout.updateLayout();
    }
}
