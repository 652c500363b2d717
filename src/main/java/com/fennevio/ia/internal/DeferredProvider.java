package com.fennevio.ia.internal;

/** What OptionalProvider implements beside InstanceProvider; holds the type of its initializer. */
public interface DeferredProvider<T> {
    /** An initializer that is run with no arguments. */
    interface Initializer<T> {
        void run();
    }
}
