package com.fennevio.ia.internal;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Final CoordinatorLayout subclass that declares no members of its own beyond the constructor
 * the served CoordinatorLayout needs.
 */
public final class ChildLayout extends CoordinatorLayout
{
    public ChildLayout(Context context) {
        super(context);
    }
}
