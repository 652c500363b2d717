package com.fennevio.ia.internal;

import kotlin.jvm.internal.PropertyReference0;

public class ZeroArgPropertyReferenceImpl extends PropertyReference0 {
    public ZeroArgPropertyReferenceImpl(Object obj, Class cls, String str, String str2) {
        super(obj, cls, str, str2, 1);
    }

    @Override
    public Object get() {
        // Reads through the no-argument getter, so no receiver is passed.
        return getGetter().call();
    }
}
