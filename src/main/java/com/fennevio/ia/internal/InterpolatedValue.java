/*
 * Adds nothing to InterpolationBase; it only gives that base a concrete final type.
 */
package com.fennevio.ia.internal;

public final class InterpolatedValue extends InterpolationBase {
}
