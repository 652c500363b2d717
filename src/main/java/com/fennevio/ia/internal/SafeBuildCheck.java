/*
 * Records once, at class load, whether android.os.Build can be loaded, and reports that cached
 * answer.
 */
package com.fennevio.ia.internal;

public final class SafeBuildCheck {
    // True when android.os.Build can be loaded.
    private static final boolean AVAILABLE;

    static {
        Object outcome;
        // Any Throwable, not just a missing class, is captured as a failure outcome instead of
        // escaping the static initializer.
        try {
            outcome = Outcome.of(Class.forName("android.os.Build"));
        } catch (Throwable e) {
            outcome = Outcome.of(new Outcome.Failure(e));
        }
        AVAILABLE = Outcome.isSuccess(outcome);
    }

    public static final boolean isAvailable() {
        return AVAILABLE;
    }
}
