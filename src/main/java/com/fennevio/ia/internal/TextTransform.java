package com.fennevio.ia.internal;

/** Turns a text into another (IdentityTextTransform returns it as it is). */
public interface TextTransform {
    CharSequence transform(CharSequence text);
}
