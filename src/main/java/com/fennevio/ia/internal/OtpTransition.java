package com.fennevio.ia.internal;

import android.content.Context;

/**
 * One code computation prepared by OtpGeneratorStore for a generator page: run() computes the
 * code (secure code, challenge response or signature) from the password and inputs it was built
 * with.
 */
public class OtpTransition {
    interface Computation {
        char[] compute() throws Exception;
    }

    private final Context context;
    private final Computation computation;

    OtpTransition(Context context, Computation computation) {
        this.context = context;
        this.computation = computation;
    }

    public final Context getContext() {
        return context;
    }

    public final char[] run() throws Exception {
        return computation.compute();
    }
}
