package com.fennevio.ia.internal;

/** What onItemHoverEnter$3 implements; it names no members. */
public interface setWindowLayoutType {
}
