package com.fennevio.ia.internal;

/** What a DrawableFactory creates. */
public class FactoryProduct {
}
