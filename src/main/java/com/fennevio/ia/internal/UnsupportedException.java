package com.fennevio.ia.internal;

/** Thrown by ObjectProcessor.apply for attributes it does not support. */
public class UnsupportedException extends Exception {
}
