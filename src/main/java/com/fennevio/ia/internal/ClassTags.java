/*
 * Builds a ClassTag from a class's runtime name; loading the class first constructs a
 * BindingSetup.
 */
package com.fennevio.ia.internal;

public final class ClassTags {
    static {
        String[] compatibleVersions = {"1.6", "1.7"};
        new BindingSetup();
    }

    public static ClassTag forClass(Class<?> cls) {
        String name = cls.getName();
        return new ClassTag(name);
    }
}
