/*
 * Declares a channel-style sending side: send and offer variants, a send clause, closing with a
 * cause, and a close handler. The nested CrossfadeListener fades two views against each other as
 * an animator runs, and trySendOrThrow wraps a non-suspending send.
 */
package com.fennevio.ia.internal;

import android.animation.ValueAnimator;
import android.view.View;

public interface isLowRamDevice<E>
{
    boolean close(final Throwable cause);

    getTimeoutAfter<E, isLowRamDevice<E>> getOnSend();

    void invokeOnClose(final alpha<? super Throwable, VerticalWidgetRun> handler);

    boolean isClosedForSend();

    boolean offer(final E element) throws Throwable;

    Object send(final E element, final updatePreLayout<? super VerticalWidgetRun> continuation);

    Object trySend_JP2dKIU(final E element);

    public static final class CrossfadeListener implements ValueAnimator.AnimatorUpdateListener
    {
        private float[] alphas;
        private View first;
        private View second;

        public CrossfadeListener(final View first, final View second) {
            this.first = first;
            this.second = second;
            this.alphas = new float[2];
        }

        public CrossfadeListener() {
        }

        @Override
        public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
            // The animated value must be a Float, as from ValueAnimator.ofFloat; the helper fills
            // alphas, with index 0 going to first and index 1 to second.
            getLastCustomNonConfigurationInstance.IconCompatParcelizer((float)valueAnimator.getAnimatedValue(), this.alphas);
            final View first = this.first;
            if (first != null) {
                first.setAlpha(this.alphas[0]);
            }
            final View second = this.second;
            if (second != null) {
                second.setAlpha(this.alphas[1]);
            }
        }

        /**
         * Returns true when the send result passes the swipeEdge check, throws the failure carried
         * by an unsuccessful result, and returns false when the result carries none.
         */
        public static <E> boolean trySendOrThrow(final isLowRamDevice<? super E> isLowRamDevice, final E e) throws Throwable {
            final Object result = isLowRamDevice.trySend_JP2dKIU(e);
            if (startPostponedEnterTransition.swipeEdge(result)) {
                return true;
            }
            final Throwable failure = startPostponedEnterTransition.IconCompatParcelizer(result);
            if (failure != null) {
                throw getChannels.Api34Impl(failure);
            }
            return false;
        }
    }

}
