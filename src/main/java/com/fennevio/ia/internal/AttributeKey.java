package com.fennevio.ia.internal;

/** The keys of a TextData's attributes; no file names one. */
public enum AttributeKey {
}
