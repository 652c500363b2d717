/*
 * Mutable box for one boolean, passed by reference so that several callers can read and change the
 * same flag.
 */
package com.fennevio.ia.internal;

public final class BooleanHolder {

    public boolean value;
}
