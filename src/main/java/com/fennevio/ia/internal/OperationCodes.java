/*
 * Integer codes for key operations, running from NONE at 0 to ENCRYPT at 6, kept as constants in
 * an interface so that any class can reference them.
 */
package com.fennevio.ia.internal;

public interface OperationCodes {
    public static final Integer NONE = 0;
    public static final Integer WRITE = 1;
    public static final Integer READ = 2;
    public static final Integer EXECUTE = 3;
    public static final Integer SIGN = 4;
    public static final Integer VERIFY = 5;
    public static final Integer ENCRYPT = 6;
}
