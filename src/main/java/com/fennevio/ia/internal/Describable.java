package com.fennevio.ia.internal;

/**
 * Adds only describe() to Classifier.
 */
public abstract interface Describable<T>
    extends Classifier
{
    public abstract String describe();

}
