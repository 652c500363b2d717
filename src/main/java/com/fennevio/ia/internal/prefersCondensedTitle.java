/*
 * Final class with no declared members beyond its implicit constructor.
 */
package com.fennevio.ia.internal;

public final class prefersCondensedTitle {
}
