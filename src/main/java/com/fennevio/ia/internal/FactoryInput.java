package com.fennevio.ia.internal;

/** The input a Factory or DrawableFactory creates from. */
public class FactoryInput {
}
