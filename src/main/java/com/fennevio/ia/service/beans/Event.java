package com.fennevio.ia.service.beans;

/**
 * Something the SDK tells its caller while an operation runs, with its parameters.
 */
public class Event {
    private final Parameter[] parameters;

    public Event(Parameter[] parameters) {
        this.parameters = parameters;
    }

    public Parameter[] getParameters() {
        return this.parameters;
    }
}
