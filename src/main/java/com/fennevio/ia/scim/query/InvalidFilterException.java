package com.fennevio.ia.scim.query;

import com.fennevio.ia.internal.ScimException;

/**
 * Thrown to indicate that a filter expression in a query is invalid.
 *
 */
public class InvalidFilterException extends ScimException {
    public InvalidFilterException() {

    }

    /**
     * Both message constructors tag the error with the "invalidFilter" type. The no-argument one
     * sets no type here.
     */
    public InvalidFilterException(String s) {
	super("invalidFilter", s);
    }

    public InvalidFilterException(String msg, int location) {
	super("invalidFilter", msg, location);
    }
}
