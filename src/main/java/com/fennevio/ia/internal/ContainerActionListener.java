package com.fennevio.ia.internal;

/**
 * What a service screen offers its pages: renewing the service and being told that the service
 * page is no longer shown.
 */
public interface ContainerActionListener {
    void renewContainer();

    void onServicePageInactive();
}
