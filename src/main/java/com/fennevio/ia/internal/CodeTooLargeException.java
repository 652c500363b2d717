/*
 * Exception, typed as an IndexOutOfBoundsException, whose message names either a class or a method
 * (owner, name and descriptor) as too large.
 */
package com.fennevio.ia.internal;

public class CodeTooLargeException extends IndexOutOfBoundsException {
    public CodeTooLargeException(String className) {
        super("Class too large: " + className);
    }

    public CodeTooLargeException(String owner, String methodName, String descriptor) {
        super("Method too large: " + owner + "." + methodName + " " + descriptor);
    }
}
