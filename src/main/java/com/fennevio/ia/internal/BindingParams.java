package com.fennevio.ia.internal;

/** The parameters of a TypedBinding; it names no members. */
public class BindingParams {
}
