package com.fennevio.ia.internal;

public interface getCapabilities {
    void RemoteActionCompatParcelizer(Throwable cause);

    public static final class write
    implements getCapabilities {
        private final alpha<Throwable, VerticalWidgetRun> handler;

        public write(alpha<? super Throwable, VerticalWidgetRun> handler) {
            // The cast is unchecked. It holds because a handler that accepts any supertype of
            // Throwable also accepts every Throwable.
            this.handler = (alpha<Throwable, VerticalWidgetRun>) handler;
        }

        @Override
        public final void RemoteActionCompatParcelizer(Throwable th) {
            this.handler.invoke(th);
        }

        @Override
        public final String toString() {
            // Format: InternalCompletionHandler.UserSupplied[handler@this].
            return "InternalCompletionHandler.UserSupplied[" + CoordinatorLayoutLayoutParams.RemoteActionCompatParcelizer(this.handler) + '@' + CoordinatorLayoutLayoutParams.read(this) + ']';
        }
    }

}
