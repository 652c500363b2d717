package com.fennevio.ia.internal;

/**
 * Represents the type of a given JSON token.
 */
public enum JsonToken {

    /** Opening bracket of an array. */
    BEGIN_ARRAY,

    /** Closing bracket of an array. */
    END_ARRAY,

    /** Opening curly bracket of an object. */
    BEGIN_OBJECT,

    /** Closing curly bracket of an object. */
    END_OBJECT,

    /** Name of a key/value pair. */
    NAME,

    /** String, the value of a key/value pair or an element of an array. */
    STRING,

    /**
     * Numeric value, the value of a key/value pair or an element of an array.
     */
    NUMBER,

    /** Boolean value, the value of a key/value pair or an element of an array.*/
    BOOLEAN,

    /** Null value, the value of a key/value pair or an element of an array.*/
    NULL,

    /** Marks the end of a JSON document.*/
    END_DOCUMENT;

}
