/*
 * Card layout strategy that keeps radius, color and maximum elevation in the host's
 * RoundedBackgroundDrawable and uses the view's own elevation. initialize must run first, because
 * the radius, color and padding methods cast the host's background drawable to that type. Changing
 * the maximum elevation, compat padding or corner-overlap setting pushes the values into the
 * drawable and then recomputes the host's shadow padding.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class OutlineCardStrategy implements CardLayoutSupport.Strategy {
    @Override
    public float getMinHeight(final CardLayout.Host host) {
        // A card must be at least twice its corner radius tall; for example, radius 8 gives a
        // minimum height of 16. Minimum width follows the same rule.
        return this.getRadius(host) * 2.0f;
    }

    @Override
    public void setElevation(final CardLayout.Host host, final float n) {
        host.getView().setElevation(n);
    }

    @Override
    public float getElevation(final CardLayout.Host host) {
        return host.getView().getElevation();
    }

    @Override
    public float getMinWidth(final CardLayout.Host host) {
        return this.getRadius(host) * 2.0f;
    }

    @Override
    public float getRadius(final CardLayout.Host host) {
        return this.delegate(host).getRadius();
    }

    @Override
    public float getMaxElevation(final CardLayout.Host host) {
        // The maximum elevation is stored as the drawable's padding value.
        return this.delegate(host).getPadding();
    }

    @Override
    public void setRadius(final CardLayout.Host host, final float n) {
        this.delegate(host).setRadius(n);
    }

    @Override
    public void setColor(final CardLayout.Host host, final ColorStateList list) {
        this.delegate(host).setColor(list);
    }

    @Override
    public void updatePadding(final CardLayout.Host host) {
        // Without compat padding, no shadow space is reserved. Otherwise ShadowPaddings computes
        // the insets, which are rounded up to whole pixels (a computed 3.2 becomes 4) and applied
        // equally on opposite sides.
        if (!host.usesCompatPadding()) {
            host.setShadowPadding(0, 0, 0, 0);
        }
        else {
            final float maxElevation = this.getMaxElevation(host);
            final float radius = this.getRadius(host);
            final int horizontal = (int)Math.ceil(ShadowPaddings.horizontalPadding(maxElevation, radius, host.preventsCornerOverlap()));
            final int vertical = (int)Math.ceil(ShadowPaddings.verticalPadding(maxElevation, radius, host.preventsCornerOverlap()));
            host.setShadowPadding(horizontal, vertical, horizontal, vertical);
        }
    }

    @Override
    public void onPreventCornerOverlapChanged(final CardLayout.Host host) {
        // Re-applies the current maximum elevation so the drawable and the padding pick up the
        // changed corner-overlap flag.
        this.setMaxElevation(host, this.getMaxElevation(host));
    }

    @Override
    public ColorStateList getColor(final CardLayout.Host host) {
        return this.delegate(host).getColor();
    }

    @Override
    public void onCompatPaddingChanged(final CardLayout.Host host) {
        // Re-applies the current maximum elevation so the drawable and the padding pick up the
        // changed compat-padding flag.
        this.setMaxElevation(host, this.getMaxElevation(host));
    }

    @Override
    public void setMaxElevation(final CardLayout.Host host, final float n) {
        // The drawable is updated before updatePadding, which reads the new value back through
        // getMaxElevation.
        this.delegate(host).setPadding(n, host.usesCompatPadding(), host.preventsCornerOverlap());
        this.updatePadding(host);
    }

    @Override
    public void prepare() {
    }

    @Override
    public void initialize(final CardLayout.Host host, final Context context, final ColorStateList list, final float radius, final float elevation, final float maxElevation) {
        // The drawable must be installed first, because setMaxElevation below reaches it through
        // delegate.
        host.setBackgroundDrawable(new RoundedBackgroundDrawable(list, radius));
        final View view = host.getView();
        view.setClipToOutline(true);
        view.setElevation(elevation);
        this.setMaxElevation(host, maxElevation);
    }

    private RoundedBackgroundDrawable delegate(final CardLayout.Host host) {
        return (RoundedBackgroundDrawable)host.getBackgroundDrawable();
    }
}
