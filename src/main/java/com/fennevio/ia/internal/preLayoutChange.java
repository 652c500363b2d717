package com.fennevio.ia.internal;

class preLayoutChange {
    /**
     * The empty public constructor lets subclasses such as postLayoutChange be created.
     */
    public preLayoutChange() {
    }
}
