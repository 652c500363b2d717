/*
 * Process-wide access point for one service binding manager, plus the binding entry point.
 * getInstance lazily creates a single DefaultServiceBindingManager under a shared lock, using the
 * application context and either a shared handler thread's looper or the caller's main looper.
 * bindService packs the request into a ServiceBindingSpec and passes it to the subclass's doBind.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public abstract class ServiceBindingManager {

    private static DefaultServiceBindingManager instance;
    private static Executor executor;
    private static final Object lock = new Object();
    static HandlerThread handlerThread;
    private static boolean useHandlerThread;

    protected abstract void doBind(ServiceBindingSpec resolveInfo, ServiceConnection serviceConnection, String string);

    protected abstract boolean doBindExecutor(ServiceBindingSpec resolveInfo, ServiceConnection serviceConnection, String string, Executor executor);
    public final void bindService(String actionName, String serviceClassName, int bindFlags, ServiceConnection connection, String namespace, boolean useSatellite) {
        // The spec is built with the fixed flag value 4225, the same value getBindFlags returns.
        ServiceBindingSpec resolveInfo = new ServiceBindingSpec(actionName, serviceClassName, 4225, useSatellite);
        doBind(resolveInfo, connection, namespace);
    }
    public static ServiceBindingManager getInstance(Context context) {
        Object object = lock;
        synchronized (object) {
            if (instance == null) {
                // Only the first caller's context matters, and useHandlerThread and executor are
                // read at that moment; later calls return the same instance.
                instance = new DefaultServiceBindingManager(context.getApplicationContext(), useHandlerThread ? getHandlerThread().getLooper() : context.getMainLooper(), executor);
            }
        }

        return instance;
    }

    public static int getBindFlags() {
        return 4225;
    }

    public static HandlerThread getHandlerThread() {
        Object object = lock;
        synchronized (object) {
            if (handlerThread != null) {
                return handlerThread;
            } else {
                // The thread is created and started at most once under the lock, so every caller
                // shares it; the second argument is the thread priority.
                handlerThread = new HandlerThread("GoogleApiHandler", 9);
                handlerThread.start();
                return handlerThread;
            }
        }
    }
}
