package com.fennevio.ia.internal;

/** The animator an AnimatorHolder holds. */
public class AnimatorKt {
}
