package com.fennevio.ia.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Meta-annotation on the Sensitive marker; it names no members. */
@Target(ElementType.ANNOTATION_TYPE)
public @interface SecurityMarker {
}
