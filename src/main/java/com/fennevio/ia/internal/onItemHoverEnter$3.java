/*
 * Empty implementation of setWindowLayoutType with no members of its own.
 */
package com.fennevio.ia.internal;

public final class onItemHoverEnter$3
  implements setWindowLayoutType
{}
