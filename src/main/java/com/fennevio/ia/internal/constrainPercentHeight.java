/*
 * Concrete constrainCircle whose hook forwards its argument to RemoteActionCompatParcelizer on the
 * object returned by touchY.
 */
package com.fennevio.ia.internal;

public class constrainPercentHeight extends constrainCircle {

    public constrainPercentHeight(Class<?> cls, String str, String str2) {
        super(IconCompatParcelizer, cls, str, str2, 0);
    }

    @Override
    public Object IconCompatParcelizer(Object obj) {
        return touchY().RemoteActionCompatParcelizer(obj);
    }
}
