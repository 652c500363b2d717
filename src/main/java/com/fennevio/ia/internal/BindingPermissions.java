package com.fennevio.ia.internal;

/** The permissions of a TypedBinding; it names no members. */
public class BindingPermissions {
}
