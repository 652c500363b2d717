/*
 * Named type that only passes its name to NamedBase.
 */
package com.fennevio.ia.internal;

public class Suggested extends NamedBase {
    /**
     * Creates instance.
     */
    public Suggested(final String name) {
        super(name);
    }
}
