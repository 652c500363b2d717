/*
 * Declares a flow that can be rebuilt with a new execution context, an int setting and an overflow
 * policy. A nested helper fills masked-out arguments with defaults before delegating to
 * reconfigure. It also acts as an animator update listener that moves a view vertically.
 */
package com.fennevio.ia.internal;

import android.animation.ValueAnimator;
import android.view.View;

public interface AnimatedConfig<T> extends DataFlow<T> {
    DataFlow<T> reconfigure(ExecutionContext hintSpi, int fastId, OverflowPolicy keyPair);

    final class DefaultImpl implements AnimationHelper.UpdateListener {
        public static DataFlow reconfigureDefault(AnimatedConfig animatedConfig, ExecutionContext hintSpi, int fastId, OverflowPolicy keyPair, int fastId2) {
            // Each set bit in the mask replaces the matching argument with its default
            if ((fastId2 & 1) != 0) {
                hintSpi = EmptyExecutionContext.INSTANCE;
            }
            if ((fastId2 & 2) != 0) {
                fastId = -3;
            }
            if ((fastId2 & 4) != 0) {
                keyPair = OverflowPolicy.SUSPEND;
            }
            return animatedConfig.reconfigure(hintSpi, fastId, keyPair);
        }

        @Override
        public final void onUpdate(ValueAnimator animator, View view) {
            // The animated value must be a Float; any other value type throws ClassCastException
            // here.
            view.setTranslationY(((Float) animator.getAnimatedValue()).floatValue());
        }
    }
}
