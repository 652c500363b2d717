package com.fennevio.ia.internal;

/** The list item an ItemEntry keeps with its position, id and count. */
public class ListItem {
}
