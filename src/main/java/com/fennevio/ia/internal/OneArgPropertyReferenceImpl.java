package com.fennevio.ia.internal;

public class OneArgPropertyReferenceImpl extends OneArgPropertyReference {
    public OneArgPropertyReferenceImpl(Class cls, String str, String str2) {
        // Built with no bound receiver, so getValue needs the receiver passed in.
        super(NO_BOUND_RECEIVER, cls, str, str2, 0);
    }

    @Override
    public Object getValue(Object obj) {
        return getter().get(obj);
    }
}
