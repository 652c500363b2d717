package com.fennevio.ia.internal;

/** An item that an ArraySet lists or an ItemProvider supplies. */
public class Item {
}
