/*
 * Declares a single method turning a String into a char array.
 */
package com.fennevio.ia.internal;

public interface isInTransition {
    char[] toChars(String decodedStr);
}
