package com.fennevio.ia.internal;

import android.util.Log;

/**
 * Reports failures of the logging set-up itself to the platform log.
 */
final class Reporter {
    private Reporter() {
    }

    static void report(String message, Throwable cause) {
        Log.e("LoggerProvider", message, cause);
    }
}
