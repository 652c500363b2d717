package com.fennevio.ia.internal;

/** The result an ActionModeCallback receives. */
public class getTitleOptionalHint {
}
