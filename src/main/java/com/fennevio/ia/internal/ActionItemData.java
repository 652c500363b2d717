package com.fennevio.ia.internal;

/** The action item an ItemActionService handles. */
public class ActionItemData {
}
