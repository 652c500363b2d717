/*
 * Declares an empty abstract base type with no members or state.
 */
package com.fennevio.ia.internal;

public abstract class JsonNodeBase
{
}
