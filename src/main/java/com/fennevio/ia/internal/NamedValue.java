/*
 * A NamedBase subclass built from a single string that adds no members.
 */
package com.fennevio.ia.internal;

public class NamedValue extends NamedBase {

    public NamedValue(String str) {
        super(str);
    }
}
