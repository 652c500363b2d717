package com.fennevio.ia.internal;

/** The view data an ItemActionService handles with its action item. */
public class ItemViewData {
}
