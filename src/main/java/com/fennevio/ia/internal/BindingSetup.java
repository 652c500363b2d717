package com.fennevio.ia.internal;

/** What ClassTags builds once when it loads. */
public final class BindingSetup {
}
