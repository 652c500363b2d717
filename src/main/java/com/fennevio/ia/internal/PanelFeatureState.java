/*
 * Single-method interface mapping a context and a recycler to a getDrawerArrowDrawable.
 */
package com.fennevio.ia.internal;

public interface PanelFeatureState {

    getDrawerArrowDrawable<?> act(getThemeUpIndicator context, setTabListener recycler);
}
