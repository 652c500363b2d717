package com.fennevio.ia.internal;

/** The six options DefaultOptionSupport starts from, in its order. */
public enum Option {
    FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH
}
