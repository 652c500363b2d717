package com.fennevio.ia.internal;

/** What Describable extends with describe(). */
public interface Classifier {
}
