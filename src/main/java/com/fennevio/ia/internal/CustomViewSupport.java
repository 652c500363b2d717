/*
 * Holds one process-wide implementation created reflectively by class name when this class first
 * loads; callers obtain it from getInstance, which returns null when creation failed, and then
 * call the three abstract hooks on Jackson annotated members.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;
import com.fasterxml.jackson.databind.util.ClassUtil;
import com.fasterxml.jackson.databind.util.ExceptionUtil;

public abstract class CustomViewSupport {
    private static final CustomViewSupport INSTANCE;

    // The implementation is loaded reflectively; INSTANCE stays null when it cannot be created.
    static {
        CustomViewSupport instance;
        try {
            instance = (CustomViewSupport) ClassUtil.createInstance(Class.forName("com.fennevio.ia.internal.addTab"),
                    false);
        } catch (IllegalAccessError e) {
            instance = null;
        } catch (Throwable e) {
            ExceptionUtil.rethrowIfFatal(e);
            instance = null;
        }
        INSTANCE = instance;
    }

    public static CustomViewSupport getInstance() {
        return INSTANCE;
    }

    public abstract PropertyName createViewFor(AnnotatedParameter title);
    public abstract Boolean isCustomViewEnabled(Annotated view);
    public abstract Boolean checkCustomView(Annotated view);

}
