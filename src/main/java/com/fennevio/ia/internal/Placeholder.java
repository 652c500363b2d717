/*
 * A package-private Group subclass that adds no members or behaviour.
 */
package com.fennevio.ia.internal;

class Placeholder extends Group {
    public Placeholder() {
    }
}
