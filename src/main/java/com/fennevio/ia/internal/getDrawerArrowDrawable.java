package com.fennevio.ia.internal;

/** What PanelFeatureState.act gives; it names no members. */
public interface getDrawerArrowDrawable<T> {
}
