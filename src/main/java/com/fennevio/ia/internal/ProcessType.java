package com.fennevio.ia.internal;

/** The kind of processing a DataProcessor is asked for. */
public class ProcessType {
}
