/*
 * Scales a view evenly on each animation update by copying the animator's float value into both
 * scaleX and scaleY. Beside that, ScopedFlow collects by wrapping its action and collector in a
 * CollectBlock and running it through execute with the caller's callback. A suspension marker is
 * passed straight back, and any other result becomes Unit. CollectBlock is a two-state machine:
 * invoke builds a fresh copy that holds the scope, then runs invokeSuspend on it.
 */
package com.fennevio.ia.internal

import android.animation.ValueAnimator
import android.view.View

class ScaleAnimationListener : AnimatorCallbacks.UpdateListener {

    companion object {

        // Runs the block in a new scope bound to the callback and reports a suspension to the debug hook.
        @JvmStatic
        fun <R> execute(
            block: TwoArgFunction<in TaskScope, in SuspendCallback<in R>, out Any?>,
            callback: SuspendCallback<in R>
        ): Any? {
            val coroutine = ScopedCoroutine(callback.context, callback)
            val result = ScopeStarter.startOrReturn(coroutine, coroutine, block)
            if (result === SuspendState.COROUTINE_SUSPENDED) {
                DebugHooks.onSuspended(callback, "")
            }
            return result
        }
    }

    override fun onAnimationUpdate(animator: ValueAnimator, view: View) {
        // The cast assumes the animator yields Float values, so any other value type throws
        // ClassCastException here.
        val animatedValue = animator.animatedValue as Float
        view.scaleX = animatedValue
        view.scaleY = animatedValue
    }

    class ScopedFlow(private val action: ScopedAction) :
        ValueFlow {

        override fun collect(
            animation: ValueCollector,
            layout: SuspendCallback<*>
        ): Any? {
            // The block is built with a null completion and acts only as a template: create makes
            // the running copy bound to the real callback.
            val result = execute(CollectBlock(action, animation, null), layout)
            // Returning the marker unchanged tells the caller to wait for a later resumption
            // instead of treating collection as done.
            if (result === SuspendState.COROUTINE_SUSPENDED) {
                return result
            }
            return UnitValue.INSTANCE
        }
    }

    // Invokes the action with the scope and the collector, suspending at most once.
    private class CollectBlock(
        private val action: ScopedAction,
        private val collector: ValueCollector,
        completion: SuspendCallback<*>?
    ) : SuspendingLambda(2, completion), TwoArgFunction<Any?, Any?, Any?> {

        private var scope: Any? = null
        /**
         * A label of 0 means the action has not run yet and 1 means it has; any other value
         * throws.
         */
        private var label = 0

        override fun invokeSuspend(result: Any?): Any? {
            val suspended = SuspendState.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    if (result is Outcome.Failure) {
                        throw result.exception
                    }
                    val taskScope = scope as TaskScope?
                    label = 1
                    if (action.invoke(taskScope, collector, this) === suspended) {
                        return suspended
                    }
                }
                1 -> {
                    if (result is Outcome.Failure) {
                        throw result.exception
                    }
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return UnitValue.INSTANCE
        }

        override fun invoke(scope: Any?, completion: Any?): Any? {
            // The template never runs itself; only the copy made by create runs, starting from
            // state 0 with Unit as its input.
            return (create(scope as TaskScope?, completion as SuspendCallback<*>) as CollectBlock)
                .invokeSuspend(UnitValue.INSTANCE)
        }

        override fun create(value: Any?, completion: SuspendCallback<*>): SuspendCallback<*> {
            val block = CollectBlock(action, collector, completion)
            // The copy keeps the scope here, and state 0 reads it back when it calls the action.
            block.scope = value
            return block
        }
    }
}
