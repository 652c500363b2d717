/*
 * Wraps one AnimatorKt in a final field set once by the constructor.
 */
package com.fennevio.ia.internal;

final class AnimatorHolder {
    public final AnimatorKt animator;

    public AnimatorHolder(AnimatorKt animator) {
        this.animator = animator;
    }
}
