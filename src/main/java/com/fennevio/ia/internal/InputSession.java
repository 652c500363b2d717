package com.fennevio.ia.internal;

import android.os.Handler;

/** Holds the InputRetriever type, whose handler StateChangeForwarder posts state changes to. */
public interface InputSession {
    /** Retrieves input on the thread of its handler. */
    final class InputRetriever {
        private final Handler handler;

        public InputRetriever(Handler handler) {
            this.handler = handler;
        }

        static Handler getHandler(InputRetriever retriever) {
            return retriever.handler;
        }
    }
}
