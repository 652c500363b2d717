package com.fennevio.ia.internal;

/** What PanelFeatureState.act is handed second; it names no members. */
public class setTabListener {
}
