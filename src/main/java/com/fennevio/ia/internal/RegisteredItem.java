package com.fennevio.ia.internal;

/** What an ItemRegistry registers. */
public class RegisteredItem {
}
