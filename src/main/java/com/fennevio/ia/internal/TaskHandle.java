package com.fennevio.ia.internal;

import android.content.Context;

import java.util.concurrent.CancellationException;

/**
 * Task element stored in a TaskContext. Default.INSTANCE is the TaskContext.Key typed to
 * TaskHandle.
 */
public interface TaskHandle extends TaskContext.Element
{
    public static final Default DEFAULT_INSTANCE = Default.INSTANCE;
    
    Object awaitCompletion(final ResumeCallback<? super VoidResult> callback);
    
    boolean start();
    
    HandlerRegistration registerCompletionHandler(final boolean notifyOnCancel, final boolean notifyNow, final UnaryFunction<? super Throwable, VoidResult> handler);
    
    TaskHandle getParent();
    
    CancellationException getCancellationCause();
    
    boolean isActive();
    
    boolean isCancelled();
    
    ChildLink getOnAwait(final ChildTask child);
    
    HandlerRegistration onCompletion(final UnaryFunction<? super Throwable, VoidResult> handler);
    
    void cancel(final CancellationException cause);
    
    public static final class Default implements TaskContext.Key<TaskHandle>
    {
        static final Default INSTANCE;
        
        private Default() {
        }
        
        static {
            INSTANCE = new Default();
        }
    }
    
    public static final class Companion
    {
        private ContextComponent instance = null;
        public static final Companion INSTANCE;
        
        /**
         * Creates the shared ContextComponent once, preferring the application context so a
         * shorter-lived context is not kept alive. Later calls ignore their argument.
         */
        public final ContextComponent obtain(final Context context) {
            synchronized (this) {
                if (this.instance == null) {
                    final Context applicationContext = context.getApplicationContext();
                    Context context2;
                    if (applicationContext != null) {
                        context2 = context.getApplicationContext();
                    }
                    else {
                        context2 = context;
                    }
                    this.instance = new ContextComponent(context2);
                }
                return this.instance;
            }
        }
        
        public static ContextComponent getInstance(final Context context) {
            return Companion.INSTANCE.obtain(context);
        }
        
        static {
            INSTANCE = new Companion();
        }
    }
}
