/*
 * Returns one fixed event-database name string as a value source; the nested holder keeps a single
 * shared instance and, as a function, unwraps a ValueHolder to its value.
 */
package com.fennevio.ia.internal;

import java.util.function.Function;

public final class DatabaseNameSource implements ValueSources.Source<String> {

    @Override
    public final Object get() {
        String s = "com.google.android.datatransport.events";
        return "com.google.android.datatransport.events";
    }

    public static final class InstanceHolder implements Function {
        public static final DatabaseNameSource INSTANCE = new DatabaseNameSource();

        @Override
        public final Object apply(Object obj) {
            // Throws ClassCastException unless the argument is a ValueHolder.
            return ((ValueHolder) obj).getValue();
        }
    }
}
