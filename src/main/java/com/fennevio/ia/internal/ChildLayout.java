package com.fennevio.ia.internal;

/**
 * Final CoordinatorLayout subclass that declares no members of its own.
 */
public final class ChildLayout extends CoordinatorLayout
{

}
