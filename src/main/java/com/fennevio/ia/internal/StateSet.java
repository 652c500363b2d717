/*
 * Adds nothing to ContentBase beyond a public no-argument constructor.
 */
package com.fennevio.ia.internal;

class StateSet extends ContentBase {
    public StateSet() {
    }
}
