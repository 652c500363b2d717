package com.fennevio.ia.internal;

/** The view type of a ViewPair; it names no members. */
public interface ViewComponent {
}
