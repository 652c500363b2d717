package com.fennevio.ia.internal;

/** Thrown by a TextMatcher when a text cannot be checked. */
public class TextMatchException extends Exception {
}
