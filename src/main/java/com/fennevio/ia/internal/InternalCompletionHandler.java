/*
 * Adapts a Kotlin one-argument function to InternalCompletionHandler: invoke passes the given
 * cause straight to the function and discards its return value.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DebugStringsKt;

public interface InternalCompletionHandler {
    void invoke(Throwable cause);

    public static final class UserSupplied
    implements InternalCompletionHandler {
        private final Function1<Throwable, VerticalWidgetRun> handler;

        public UserSupplied(Function1<? super Throwable, VerticalWidgetRun> handler) {
            this.handler = (Function1<Throwable, VerticalWidgetRun>) handler;
        }

        @Override
        public final void invoke(Throwable th) {
            this.handler.invoke(th);
        }

        @Override
        public final String toString() {
            // The debug text names the wrapped function's class and this wrapper's hex identity,
            // not the function itself.
            return "InternalCompletionHandler.UserSupplied[" + DebugStringsKt.getClassSimpleName(this.handler) + '@' + DebugStringsKt.getHexAddress(this) + ']';
        }
    }

}
