package com.fennevio.ia.internal;

/**
 * A page of a service screen that shows the service header; it is told when it comes into view.
 */
public interface ServicePageFragment {
    void onShown();
}
