package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.introspect.AnnotationMap;
import com.fasterxml.jackson.databind.introspect.TypeResolutionContext;

/**
 * One parameter of a {@link ParameterizedMember}: its owner, type, type context, annotations and
 * position.
 */
public final class MemberParameter {
    final ParameterizedMember owner;
    final JavaType type;
    final TypeResolutionContext typeContext;
    final AnnotationMap annotations;
    final int index;

    public MemberParameter(ParameterizedMember owner, JavaType type, TypeResolutionContext typeContext, AnnotationMap annotations, int index) {
        this.owner = owner;
        this.type = type;
        this.typeContext = typeContext;
        this.annotations = annotations;
        this.index = index;
    }
}
