/*
 * Abstract base that routes invoke through the subclass hook IconCompatParcelizer and answers
 * touchY by casting the object from createOnBackEvent to setTransformPivot and delegating to it.
 */
package com.fennevio.ia.internal;

public abstract class constrainCircle extends applyCustomAttributes implements setTransformPivot {
    public constrainCircle() {
    }

    public constrainCircle(Object obj, Class<?> cls, String str, String str2, int i) {
        // The int argument is ignored and 0 is always passed upward.
        super(obj, cls, str, str2, 0);
    }

    @Override
    protected final setApplyElevation read() {
        return constrainedHeight.read(this);
    }

    @Override
    public Object invoke(Object obj) {
        return IconCompatParcelizer(obj);
    }

    @Override
    public final setTransformPivot.RemoteActionCompatParcelizer touchY() {
        return ((setTransformPivot) createOnBackEvent()).touchY();
    }
}
