package com.fennevio.ia.internal;

import android.util.Log;

/**
 * Hands out AppLogger instances backed by the platform log: a level is enabled when
 * Log.isLoggable allows it for the logger's tag (the simple name, cut to 23 characters).
 */
public final class AppLoggers {
    private AppLoggers() {
    }

    public static AppLogger getLogger(Class<?> type) {
        return forName(type.getName());
    }

    public static AppLogger forClass(Class<?> type) {
        return forName(type.getName());
    }

    public static AppLogger forName(final String name) {
        String simple = name.substring(name.lastIndexOf('.') + 1);
        final String tag = simple.length() > 23 ? simple.substring(0, 23) : simple;
        return new AppLogger() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public boolean isTraceEnabled() {
                return Log.isLoggable(tag, Log.VERBOSE);
            }

            @Override
            public boolean isDebugEnabled() {
                return Log.isLoggable(tag, Log.DEBUG);
            }

            @Override
            public boolean isInfoEnabled() {
                return Log.isLoggable(tag, Log.INFO);
            }

            @Override
            public boolean isWarnEnabled() {
                return Log.isLoggable(tag, Log.WARN);
            }

            @Override
            public boolean isErrorEnabled() {
                return Log.isLoggable(tag, Log.ERROR);
            }
        };
    }
}
