package com.fennevio.ia.internal;

/** The format of a TextData; it names no members. */
public class FormatKind {
}
