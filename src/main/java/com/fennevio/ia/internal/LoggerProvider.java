package com.fennevio.ia.internal;

public final class LoggerProvider {
    
    private static LoggerFactory logger;
    
    /**
     * If the binder has no getInstance method at run time, this falls back to its static INSTANCE
     * field.
     */
    private static LoggerFactory createLogger() {
        try {
            return LoggerBinder.getInstance().provider;
        } catch (NoSuchMethodError e) {
            return LoggerBinder.INSTANCE.provider;
        }
    }
    
    static {
        try {
            logger = createLogger();
        } catch (NoClassDefFoundError e) {
            // If the binder class is absent, logging goes through DefaultLoggerProvider.
            logger = new DefaultLoggerProvider();
        } catch (Exception e) {
            String msg = "Unexpected failure while binding MarkerFactory";
            Reporter.report(msg, e);
        }
    }
    
    public static AppLogger getLogger(String name) {
        return logger.getLogger(name);
    }
    
    
}
