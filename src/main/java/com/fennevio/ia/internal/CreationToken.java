package com.fennevio.ia.internal;

/** What the public VisibilityHolder constructor is handed; it names no members. */
public class CreationToken {
}
