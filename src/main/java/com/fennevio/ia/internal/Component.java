package com.fennevio.ia.internal;

/** What AbstractComponent implements; it names no members, so its subclasses supply the behaviour. */
public interface Component {
}
