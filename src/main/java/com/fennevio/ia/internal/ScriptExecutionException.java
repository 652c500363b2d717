package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

/**
 * A plugin failed to run a script; parameters carry what it reports (its "message" is sent back
 * to the server).
 */
public class ScriptExecutionException extends Exception {
    public final Parameter[] parameters;

    public ScriptExecutionException(String message, Parameter[] parameters) {
        super(message);
        this.parameters = parameters;
    }
}
