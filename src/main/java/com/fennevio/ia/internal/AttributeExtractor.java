/*
 * Package-private class with only a no-argument constructor and no state.
 */
package com.fennevio.ia.internal;

class AttributeExtractor {
    public AttributeExtractor() {
    }
}
