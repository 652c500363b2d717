package com.fennevio.ia.service.beans;

/**
 * Progress of a long operation (parameters such as "percent" and "level").
 */
public class ProgressEvent extends Event {
    public ProgressEvent(Parameter[] parameters) {
        super(parameters);
    }
}
