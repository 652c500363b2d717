package com.fennevio.ia.internal;

/** One of the action items an ActionSource lists. */
public class ActionItem {
}
