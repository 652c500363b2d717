/*
 * Wraps a Kind value with enabled and locked flags; both private constructors store the kind and
 * set the flags false, and DEFAULT is a shared instance of kind HEURISTIC. The kind field is
 * public and not final, so holders of DEFAULT can reassign it.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public final class TransitionRes implements Serializable {
    public static final TransitionRes DEFAULT = new TransitionRes(Kind.HEURISTIC);
    public Kind kind;
    private boolean enabled;
    private boolean locked;

    static {
        new TransitionRes(Kind.PROPERTIES);
        new TransitionRes(Kind.DELEGATING);
        new TransitionRes(Kind.REQUIRE_MODE);
    }

    private TransitionRes(Kind kind, byte marker) {
        this.kind = kind;
        this.enabled = false;
        this.locked = false;
    }

    private TransitionRes(Kind kind) {
        this(kind, (byte) 0);
    }

    public enum Kind {
        DELEGATING,
        PROPERTIES,
        HEURISTIC,
        REQUIRE_MODE
    }
}
