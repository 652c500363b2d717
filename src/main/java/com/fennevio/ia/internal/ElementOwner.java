package com.fennevio.ia.internal;

/** The owner an ElementKey keeps. */
public class ElementOwner {
}
