package com.fennevio.ia.internal;

/**
 * Package-private contract of three argument-less steps: prepare, execute and release.
 */
interface ComponentLifecycle {

    void prepare();

    void execute();

    void release();

}
