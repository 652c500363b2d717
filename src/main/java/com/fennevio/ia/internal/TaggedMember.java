/*
 * Marker annotation with no members, usable on parameters, methods and fields, and itself marked
 * with AnnotationMarker.
 */
package com.fennevio.ia.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@AnnotationMarker
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface TaggedMember {
}
