package com.fennevio.ia.internal;

/** The expand action an ActionHolder keeps. */
public class ExpandAction {
}
