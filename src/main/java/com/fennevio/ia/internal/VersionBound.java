/*
 * Documented annotation for fields and types that carries one double value, kept at runtime so
 * reflection can read it.
 */
package com.fennevio.ia.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.TYPE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface VersionBound {
    double value();
}
