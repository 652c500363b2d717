package com.fennevio.ia.internal;

/** The binding a BindingSource hands out, typed on what it binds. */
public interface Binding<T> {
}
