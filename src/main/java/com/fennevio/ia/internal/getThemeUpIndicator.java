package com.fennevio.ia.internal;

/** What PanelFeatureState.act is handed first; it names no members. */
public interface getThemeUpIndicator {
}
