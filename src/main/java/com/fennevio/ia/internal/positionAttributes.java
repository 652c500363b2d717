/*
 * Subclass of getKeys whose only code passes its string to the superclass constructor.
 */
package com.fennevio.ia.internal;

public final class  positionAttributes extends getKeys {
    public positionAttributes(String str) {
        super(str);
    }
}
