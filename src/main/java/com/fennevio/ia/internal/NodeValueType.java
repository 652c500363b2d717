/*
 * Lists the kinds of value a node can hold, from ARRAY to STRING.
 */
package com.fennevio.ia.internal;

public enum NodeValueType {
    ARRAY,
    BINARY,
    BOOLEAN,
    MISSING,
    NULL,
    NUMBER,
    OBJECT,
    POJO,
    STRING
}
