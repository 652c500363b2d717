package com.fennevio.ia.internal;

/**
 * Runnable that passes itself to handler when run; target holds the optional value given at
 * construction.
 */
public class StopLogic implements Runnable {
    static {
        ClassRegistry.register(StopLogic.class);
    }

    /**
     * An optional parameters that would be passed to logic.
     */
    Object target;

    /**
     * Parent handler which created current instance.
     */
    Oscillator handler;

    /**
     * Constructor of {@link StopLogic} object.
     */
    public StopLogic(Object user) {
        this.target = user;
    }

    /**
     * Constructor of {@link StopLogic} object.
     */
    public StopLogic() {
        this(null);
    }

    @Override
    public void run() {
        // Exceptions from handleTimeout are printed and swallowed, so run() does not pass them on
        // to its caller.
        try {
            handler.handleTimeout(this);
        } catch (Exception e) {
            System.out.println("Exception thrown by TimeoutHandler.handleTimeout() : " + e.toString());
        }
    }
}
