/*
 * Static helper that chooses a reflection factory once, when the class loads: Kotlin's full
 * implementation when it can be loaded, created and cast, and otherwise a plain
 * createHorizontalChain. The other methods wrap a class in translation or applyTo, pass rendering
 * to static createHorizontalChain methods, or return their argument unchanged under a parent type.
 */
package com.fennevio.ia.internal;

public final class constrainedHeight {
    private static final createHorizontalChain RemoteActionCompatParcelizer;

    static {
        createHorizontalChain factory = null;
        try {
            // Any of the caught failures, such as a missing class or a type that cannot be cast,
            // leaves factory null and selects the fallback.
            factory = (createHorizontalChain) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        RemoteActionCompatParcelizer = factory == null ? new createHorizontalChain() : factory;
    }

    public static String IconCompatParcelizer(translationZ value) {
        return createHorizontalChain.IconCompatParcelizer(value);
    }

    public static parseIntAttributes read(Class cls) {
        return new translation(cls);
    }

    public static parseStringAttributes Api34Impl(Class cls) {
        return new applyTo(cls, "");
    }

    public static String IconCompatParcelizer(visibility visibility) {
        return createHorizontalChain.IconCompatParcelizer(visibility);
    }

    public static setEditorAbsoluteX RemoteActionCompatParcelizer(addStringAttributes attributes) {
        return attributes;
    }

    public static setEditorAbsoluteY RemoteActionCompatParcelizer(applyToLayoutParams params) {
        return params;
    }

    public static setTransformPivot read(constrainCircle circle) {
        return circle;
    }

    public static readFallback write(translationY value) {
        return value;
    }
}
