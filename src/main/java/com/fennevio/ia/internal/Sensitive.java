/*
 * Marks parameters, methods and fields; has no members and default class retention.
 */
package com.fennevio.ia.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@SecurityMarker
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface Sensitive {
}
