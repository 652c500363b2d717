package com.fennevio.ia.internal;

/** What MenuPopupWindow.getItems returns; it names no members. */
public interface ItemSource<T> {
}
