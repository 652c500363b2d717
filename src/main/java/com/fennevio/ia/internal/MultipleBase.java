package com.fennevio.ia.internal;

/** Base of UseExperimental, built with no arguments; it names no members. */
public class MultipleBase {
}
