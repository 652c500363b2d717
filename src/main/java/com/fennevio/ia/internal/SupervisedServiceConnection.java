/*
 * Binds to one service described by a ServiceBindingConfig through the supervisor's connection
 * tracker, and forwards the outcome to every registered client connection. bind sets state to 3
 * and schedules handler message 1, carrying the config, as a timeout. onServiceConnected and
 * onServiceDisconnected cancel that message under the supervisor's lock, record the binder and
 * component, and set state to 1 or 2. unbind cancels the timeout, releases the binding and returns
 * state to 2, the value the constructor starts with.
 */
package com.fennevio.ia.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

final class SupervisedServiceConnection implements ServiceConnection, ServiceConnectionHandle {
    /**
     * True only after bindService reported success, and reset by unbind.
     */
    private boolean bound;
    private IBinder binder;
    private final ServiceBindingConfig callbacks;
    final ServiceBindingSupervisor owner;
    private ComponentName componentName;
    /**
     * Takes three values in this class: 2 when constructed, after a failed bind, after a
     * disconnect or after unbind; 3 while a bind is pending; and 1 once connected.
     */
    private int state;
    /**
     * Keyed by client connection; only the delegate values receive callbacks. Adding the same key
     * twice keeps the later delegate, and the tag arguments are ignored.
     */
    private final Map<ServiceConnection, ServiceConnection> connections;

    public SupervisedServiceConnection(final ServiceBindingSupervisor owner, final ServiceBindingConfig callbacks) {
        this.owner = owner;
        this.callbacks = callbacks;
        this.connections = new HashMap<ServiceConnection, ServiceConnection>();
        this.state = 2;
    }

    public final void addConnection(ServiceConnection connection, ServiceConnection delegate, String tag) {
        this.connections.put(connection, delegate);
    }

    public final void removeConnection(ServiceConnection connection, String tag) {
        this.connections.remove(connection);
    }

    public final boolean hasConnection(ServiceConnection connection) {
        return this.connections.containsKey(connection);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final void unbind(String tag) {
        ServiceBindingConfig config = this.callbacks;
        ServiceBindingSupervisor supervisor = this.owner;
        // The pending timeout is cancelled first so it can't fire after the binding is released.
        ServiceBindingSupervisor.getHandler(supervisor).removeMessages(1, config);
        supervisor = this.owner;
        ServiceBindingSupervisor.getConnectionTracker(supervisor).unbindService(ServiceBindingSupervisor.getContext(supervisor), this);
        this.bound = false;
        this.state = 2;
    }

    public final void bind(String action, Executor executor) {
        this.state = 3;
        // The current policy is saved so the finally block restores it whether bindService
        // succeeds or throws.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (SdkVersion.isAtLeastS()) {
            // On Android 12 and later, the relaxed copy lets the service intent be launched
            // without StrictMode flagging it as an unsafe intent launch.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }

        try {
            ServiceBindingSupervisor supervisor = this.owner;
            this.bound = ServiceBindingSupervisor.getConnectionTracker(supervisor).bindService(
                    ServiceBindingSupervisor.getContext(supervisor), action,
                    this.callbacks.createIntent(ServiceBindingSupervisor.getContext(supervisor)), this, 4225,
                    executor);
            if (this.bound) {
                // Times out the binding if no connection arrives
                Message timeout = ServiceBindingSupervisor.getHandler(this.owner).obtainMessage(1, this.callbacks);
                ServiceBindingSupervisor.getHandler(this.owner).sendMessageDelayed(timeout, ServiceBindingSupervisor.getBindTimeout(this.owner));
            } else {
                // A failed bind returns to state 2 and still calls unbindService, since the
                // platform can keep the connection registered even when bindService returns false.
                this.state = 2;

                try {
                    ServiceBindingSupervisor failedSupervisor = this.owner;
                    ServiceBindingSupervisor.getConnectionTracker(failedSupervisor).unbindService(ServiceBindingSupervisor.getContext(failedSupervisor), this);
                } catch (IllegalArgumentException e) {
                    // Nothing was bound, nothing to release
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // A dead binding reaches clients as a disconnect, so the binder is cleared and state
        // becomes 2.
        this.onServiceDisconnected(name);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        synchronized (ServiceBindingSupervisor.getLock(this.owner)) {
            // Cancelling the timeout before clients are notified means a connection that arrives
            // in time is not also handled as timed out.
            ServiceBindingSupervisor.getHandler(this.owner).removeMessages(1, this.callbacks);
            this.binder = binder;
            this.componentName = componentName;
            // A client must not add or remove connections from inside this callback on the same
            // thread: changing the HashMap while its values are iterated throws
            // ConcurrentModificationException.
            for (ServiceConnection connection : this.connections.values()) {
                connection.onServiceConnected(componentName, binder);
            }
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ServiceBindingSupervisor.getLock(this.owner)) {
            ServiceBindingSupervisor.getHandler(this.owner).removeMessages(1, this.callbacks);
            this.binder = null;
            // The binder is cleared but the component name is kept, so getComponentName still
            // reports the last service.
            this.componentName = componentName;
            for (ServiceConnection connection : this.connections.values()) {
                connection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final int getState() {
        return this.state;
    }
}
