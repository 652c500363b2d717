/*
 * Annotation with a required int value and a Mode that defaults to DEFAULT.
 */
package com.fennevio.ia.internal;

public @interface postShow {

    public static enum Mode {
        DEFAULT,
        SIGNED,
        FIXED
    }

    Mode mode() default Mode.DEFAULT;

    int value();
}
