/*
 * A singleton reachable only through INSTANCE, whose string form matches the Kotlin Unit object's.
 */
package com.fennevio.ia.internal;

public final class VerticalWidgetRun {
    public static final VerticalWidgetRun INSTANCE = new VerticalWidgetRun();

    private VerticalWidgetRun() {
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
