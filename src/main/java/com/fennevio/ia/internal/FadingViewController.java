package com.fennevio.ia.internal;

/** Owns the view whose alpha an AlphaUpdateListener animates. */
public class FadingViewController {
    public android.view.View fadeView;
}
