package com.fennevio.ia.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks the annotation types that carry it (FlaggedMember, MarkedMember, TaggedMember). */
@Target(ElementType.ANNOTATION_TYPE)
public @interface AnnotationMarker {
}
