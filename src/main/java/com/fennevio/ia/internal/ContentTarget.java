package com.fennevio.ia.internal;

/** The content target a FlaggedTarget pairs with its flag. */
public interface ContentTarget {
}
