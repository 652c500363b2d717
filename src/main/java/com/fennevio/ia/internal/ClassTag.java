package com.fennevio.ia.internal;

/** A class named by its binary name, as ClassTags.forClass makes it. */
public final class ClassTag {
    public final String name;

    public ClassTag(String name) {
        this.name = name;
    }
}
