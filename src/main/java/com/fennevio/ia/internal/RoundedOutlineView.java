package com.fennevio.ia.internal;

import android.graphics.Outline;

/** Owner of the rounded outline that OutlineRadiusAnimator resizes. */
class RoundedOutlineView {
    final Outline outline = new Outline();
}
