/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.fennevio.ia.internal;

public final class DropdownSelection {}
