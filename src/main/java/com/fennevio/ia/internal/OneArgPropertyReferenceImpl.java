/*
 * Unbound property reference whose get reads the value by calling the getter on the object passed
 * in.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.PropertyReference1;

public class OneArgPropertyReferenceImpl extends PropertyReference1 {
    public OneArgPropertyReferenceImpl(Class cls, String str, String str2) {
        super(NO_RECEIVER, cls, str, str2, 0);
    }

    @Override
    public Object get(Object obj) {
        return getGetter().call(obj);
    }
}
