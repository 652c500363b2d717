/*
 * Abstract reflected-property base. invoke returns getValue(), read() gets the reflected form from
 * constrainedHeight.reflect(this), and getGetter delegates to the reflected object's getter.
 * getGetter throws ClassCastException if getReflected() is not a setEditorAbsoluteX.
 */
package com.fennevio.ia.internal;

public abstract class addStringAttributes extends applyCustomAttributes implements setEditorAbsoluteX {
    @Override
    public Object invoke() {
        return getValue();
    }

    public addStringAttributes() {
    }

    public addStringAttributes(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, 1);
    }

    @Override
    protected final setApplyElevation read() {
        return constrainedHeight.reflect(this);
    }

    @Override
    public final setEditorAbsoluteX.Getter getGetter() {
        return ((setEditorAbsoluteX) getReflected()).getGetter();
    }
}
