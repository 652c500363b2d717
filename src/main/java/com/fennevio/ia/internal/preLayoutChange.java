package com.fennevio.ia.internal;

class preLayoutChange {
    /**
     * The empty public constructor lets subclasses such as CharComparison be created.
     */
    public preLayoutChange() {
    }
}
