/*
 * Concrete ValueBase subclass that adds no fields or behavior.
 */
package com.fennevio.ia.internal;

class DefaultValueImpl extends ValueBase {

    public DefaultValueImpl() {
        super();
    }
}
