package com.fennevio.ia.internal;

/** What MenuPopupHelper implements; it names no members. */
interface PopupListener {
}
