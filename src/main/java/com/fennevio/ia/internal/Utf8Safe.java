package com.fennevio.ia.internal;

/** Holds the regex engine's pattern error, thrown by ChainRun.parseFlags and BranchNode on a pattern they refuse. */
public final class Utf8Safe {
    private Utf8Safe() {
    }

    public static class PatternSyntaxException extends IllegalArgumentException {
        public PatternSyntaxException(String message) {
            super(message);
        }
    }
}
