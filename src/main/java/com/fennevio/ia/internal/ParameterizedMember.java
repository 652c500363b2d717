package com.fennevio.ia.internal;

import java.lang.reflect.InvocationTargetException;

public abstract class ParameterizedMember extends AnnotatedMemberBase {
    protected final AnnotationSet[] paramAnnotations;

    protected ParameterizedMember(TypeResolutionContext typeContext, AnnotationSet original, AnnotationSet[] toAdd) {
        super(typeContext, original);
        // The array is stored, not copied, so replaceParameterAnnotations writes into the caller's
        // array.
        this.paramAnnotations = toAdd;
    }

    protected final MemberParameter replaceParameterAnnotations(int index, AnnotationSet replacement) {
        // Throws if paramAnnotations is null or index is out of range, whereas getParameter
        // tolerates both.
        this.paramAnnotations[index] = replacement;
        return this.getParameter(index);
    }

    public final MemberParameter getParameter(int index) {
        ResolvedType original = this.getParameterType(index);
        TypeResolutionContext typeContext = this.typeContext;
        AnnotationSet[] annotations = this.paramAnnotations;
        // A missing array or out-of-range index yields null annotations instead of an exception;
        // the type lookup above still receives the raw index.
        AnnotationSet toAdd = annotations != null && index >= 0 && index < annotations.length ? annotations[index] : null;
        return new MemberParameter(this, original, typeContext, toAdd, index);
    }

    public abstract int getParameterCount();

    public abstract Class<?> getRawParameterType(int index);

    public abstract ResolvedType getParameterType(int paramIndex);

    public abstract Object callWithArgs(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    public abstract Object callWith(Object ctorInstance) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    public abstract Object call() throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
