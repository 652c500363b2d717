package com.fennevio.ia.internal;

/**
 * Used when no binder is present: the loggers it gives have every level disabled.
 */
final class DefaultLoggerProvider implements LoggerFactory {
    @Override
    public AppLogger getLogger(final String name) {
        return new AppLogger() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public boolean isTraceEnabled() {
                return false;
            }

            @Override
            public boolean isDebugEnabled() {
                return false;
            }

            @Override
            public boolean isInfoEnabled() {
                return false;
            }

            @Override
            public boolean isWarnEnabled() {
                return false;
            }

            @Override
            public boolean isErrorEnabled() {
                return false;
            }
        };
    }
}
