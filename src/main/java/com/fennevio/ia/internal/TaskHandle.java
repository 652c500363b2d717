/*
 * Defines a task element that lives in a CoroutineContext, with start, cancel, await and
 * completion-handler operations and links to its parent and children. Companion is separate from
 * the task contract: it lazily builds a single ContextComponent and returns that same instance to
 * every later caller. It builds the component from the application context when one is available.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

/**
 * Task element stored in a CoroutineContext. Default.INSTANCE is the CoroutineContext.Key typed to
 * TaskHandle.
 */
public interface TaskHandle extends CoroutineContext.Element
{
    public static final Default DEFAULT_INSTANCE = Default.INSTANCE;
    
    Object awaitCompletion(final Continuation<? super Unit> callback);
    
    boolean start();
    
    DisposableHandle registerCompletionHandler(final boolean notifyOnCancel, final boolean notifyNow, final Function1<? super Throwable, Unit> handler);
    
    TaskHandle getParent();
    
    CancellationException getCancellationCause();
    
    boolean isActive();
    
    boolean isCancelled();
    
    ChildHandle getOnAwait(final ChildJob child);
    
    DisposableHandle onCompletion(final Function1<? super Throwable, Unit> handler);
    
    void cancel(final CancellationException cause);
    
    public static final class Default implements CoroutineContext.Key<TaskHandle>
    {
        /**
         * The single key object. Default does not override equals, so context lookups match this
         * instance by identity, and the private constructor keeps it the only one.
         */
        static final Default INSTANCE;
        
        private Default() {
        }
        
        static {
            INSTANCE = new Default();
        }
    }
    
    public static final class Companion
    {
        /**
         * Set on the first obtain call and returned from then on. The Context passed to later
         * calls is ignored.
         */
        private ContextComponent instance = null;
        public static final Companion INSTANCE;
        
        public final ContextComponent obtain(final Context context) {
            // Synchronizing on the companion makes concurrent first calls build only one
            // ContextComponent.
            synchronized (this) {
                if (this.instance == null) {
                    final Context applicationContext = context.getApplicationContext();
                    Context context2;
                    // Prefers the application context, so the kept component is tied to the
                    // application rather than the caller's context. It falls back to the given
                    // context when getApplicationContext returns null.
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
            // Static entry point that delegates to the single Companion INSTANCE, so every caller
            // shares one ContextComponent.
            return Companion.INSTANCE.obtain(context);
        }
        
        static {
            INSTANCE = new Companion();
        }
    }
}
