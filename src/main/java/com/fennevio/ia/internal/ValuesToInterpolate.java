/*
 * Declares an empty, non-final class with no fields or methods of its own.
 */
package com.fennevio.ia.internal;

public class ValuesToInterpolate {
}
