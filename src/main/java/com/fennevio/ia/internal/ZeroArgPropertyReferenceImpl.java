package com.fennevio.ia.internal;

public class ZeroArgPropertyReferenceImpl extends ZeroArgPropertyReference {
    public ZeroArgPropertyReferenceImpl(Object obj, Class cls, String str, String str2) {
        super(obj, cls, str, str2, 1);
    }

    @Override
    public Object currentValue() {
        // Reads through the no-argument getter, so no receiver is passed.
        return noArgGetter().fetch();
    }
}
