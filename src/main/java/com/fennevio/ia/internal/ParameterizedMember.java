/*
 * Jackson annotated member that has parameters, with one annotation map per parameter.
 * getParameter combines an index's resolved type, that index's annotation map and the member's
 * type context into a new MemberParameter. replaceParameterAnnotations overwrites one slot and
 * returns the rebuilt parameter. Subclasses supply the parameter count and types and the
 * invocation methods.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.AnnotationMap;
import com.fasterxml.jackson.databind.introspect.TypeResolutionContext;

import java.lang.reflect.InvocationTargetException;

public abstract class ParameterizedMember extends AnnotatedMember {
    protected final AnnotationMap[] paramAnnotations;

    protected ParameterizedMember(TypeResolutionContext typeContext, AnnotationMap original, AnnotationMap[] toAdd) {
        super(typeContext, original);
        this.paramAnnotations = toAdd;
    }

    /**
     * Unlike getParameter, this needs a non-null array and an index inside it, or the array store
     * throws.
     */
    protected final MemberParameter replaceParameterAnnotations(int index, AnnotationMap replacement) {
        this.paramAnnotations[index] = replacement;
        return this.getParameter(index);
    }

    public final MemberParameter getParameter(int index) {
        JavaType original = this.getParameterType(index);
        TypeResolutionContext typeContext = this._typeContext;
        AnnotationMap[] annotations = this.paramAnnotations;
        // A null array or an out-of-range index gives a parameter with no annotation map rather
        // than an exception here.
        AnnotationMap toAdd = annotations != null && index >= 0 && index < annotations.length ? annotations[index] : null;
        return new MemberParameter(this, original, typeContext, toAdd, index);
    }

    public abstract int getParameterCount();

    public abstract Class<?> getRawParameterType(int index);

    public abstract JavaType getParameterType(int paramIndex);

    public abstract Object callWithArgs(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    public abstract Object callWith(Object ctorInstance) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    public abstract Object call() throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
