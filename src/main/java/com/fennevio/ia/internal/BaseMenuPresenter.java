/*
 * Manages one client's connection to a remote service through an integer state that is guarded by
 * stateLock. connect moves the state to 2, and setState then builds a ConnectionInfo and asks the
 * supervisor to bind. Code elsewhere later moves it to 4 with a service interface, and disconnect
 * returns it to 1. Results reach callers as messages posted on clientHandler, each tagged with the
 * current generation value, which disconnect and a repeated connect increment. Once a broker is
 * set, getService builds a GetServiceRequest and sends it under brokerLock. Static helpers expose
 * private fields to other classes in the package, and subclasses supply the descriptor, action and
 * interface factory.
 */
package com.fennevio.ia.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * T is the interface type that createServiceInterface produces and that getServiceInterface hands
 * back once connected.
 */
public abstract class BaseMenuPresenter<T extends IInterface> {
    /**
     * Shared zero-length array, so getRequiredFeatures and getService never allocate a new empty
     * array per call.
     */
    private static final Feature[] emptyFeatures = new Feature[0];
    public static final String[] KNOWN_SERVICE_NAMES = {"service_esmobile", "service_googleme"};
    ConnectionInfo connectionInfo;
    private final Context context;
    private final Looper looper;
    private final ConnectionSupervisor connectionManager;
    private final ApiAvailability apiAvailability;
    final Handler clientHandler;
    private final int clientVersion;
    private final ConnectionCallbacks connectionCallbacks;
    private final ErrorCallback errorCallback;
    private final String startServiceAction;
    /**
     * Written by setTargetPackage, which also disconnects; volatile so readers on other threads
     * see the latest value without a lock.
     */
    private volatile String targetPackage = null;
    /**
     * Guards connectionState and service; setState, replaceState, onServiceLost, isConnected and
     * isConnecting all read or write them under it.
     */
    final Object stateLock = new Object();
    private ServiceBroker serviceBroker;
    private final Object brokerLock = new Object();
    /**
     * Guarded by its own monitor in disconnect, which casts every entry to PendingCallback and
     * releases it.
     */
    private final ArrayList activeRequests = new ArrayList();
    /**
     * Starts disconnected, using the numbering listed above setState.
     */
    int connectionState = 1;
    private ConnectionResult connectionResult = null;
    /**
     * Set once the service is lost during state 3; after that, canUseLocalService always returns
     * false.
     */
    boolean usesLegacyService = false;
    /**
     * Volatile because getServiceResponse, getConnectionFeatures and hasConnectionResponse read it
     * without taking any lock.
     */
    volatile ConnectionResponse connectionResponse = null;
    /**
     * Increased on each disconnect and on a connect that replaces a live connection; messages and
     * new connections capture its value at creation.
     */
    protected AtomicInteger generation = new AtomicInteger(0);
    private int lastErrorCode;
    private int suspendReason;
    private long lastErrorTime;
    private long suspendedTime;
    private long lastConnectedTime;
    protected OnConnectionFailedListener connectionFailedListener;
    private volatile String clientPackage;
    private ServiceConnectionImpl serviceConnection;
    private IInterface service;

    /**
     * Compare-and-set on the state: for example, expecting 2 while the state is 4 returns false
     * and changes nothing. The nested lock inside setState is fine because Java monitors are
     * reentrant.
     */
    static boolean replaceState(BaseMenuPresenter presenter, int expectedState, int newState, IInterface iInterface) {
        synchronized (presenter.stateLock) {
            if (presenter.connectionState != expectedState) {
                return false;
            }
            presenter.setState(newState, iInterface);
            return true;
        }
    }

    /**
     * The response is always stored, but the shared config store is updated only when
     * sendsTelemetry is true, with null if the response carries no connection info.
     */
    static void applyConnectionResponse(BaseMenuPresenter presenter, ConnectionResponse response) {
        presenter.connectionResponse = response;
        if (presenter.sendsTelemetry()) {
            ServiceResponse serviceResponse = response.connectionInfo;
            ServiceConfigStore.getInstance().update(serviceResponse == null ? null : serviceResponse.getConfiguration());
        }
    }

    /**
     * Reads the state under the lock but posts outside it. From state 3 it marks the legacy path
     * and posts what 5; from any other state it posts what 4, with arg1 the generation and arg2
     * 16.
     */
    static void onServiceLost(BaseMenuPresenter presenter, int cause) {
        int state;
        synchronized (presenter.stateLock) {
            state = presenter.connectionState;
        }
        int what;
        if (state == 3) {
            presenter.usesLegacyService = true;
            what = 5;
        } else {
            what = 4;
        }
        Handler handler = presenter.clientHandler;
        handler.sendMessage(handler.obtainMessage(what, presenter.generation.get(), 16));
    }

    /**
     * True only when the legacy flag is clear, both descriptor and package are non-empty, and the
     * descriptor names a class that Class.forName can load here.
     */
    static boolean canUseLocalService(BaseMenuPresenter presenter) {
        if (!presenter.usesLegacyService && !TextUtils.isEmpty(presenter.getServiceDescriptor())
                && !TextUtils.isEmpty(presenter.getServicePackage())) {
            try {
                Class.forName(presenter.getServiceDescriptor());
                return true;
            } catch (ClassNotFoundException e) {
                // the service descriptor class is not available in this process
            }
        }
        return false;
    }

    static boolean isUsingLegacyService(BaseMenuPresenter presenter) {
        return presenter.usesLegacyService;
    }

    static void resetState(BaseMenuPresenter presenter, int state, IInterface iInterface) {
        presenter.setState(state, null);
    }

    static void setServiceBroker(BaseMenuPresenter presenter, ServiceBroker broker) {
        presenter.serviceBroker = broker;
    }

    static void setConnectionResult(BaseMenuPresenter presenter, ConnectionResult result) {
        presenter.connectionResult = result;
    }

    /**
     * Returns the live list rather than a copy, so callers share the same monitor that disconnect
     * locks on.
     */
    static ArrayList getActiveRequests(BaseMenuPresenter presenter) {
        return presenter.activeRequests;
    }

    static Object getBrokerLock(BaseMenuPresenter presenter) {
        return presenter.brokerLock;
    }

    static ErrorCallback getErrorCallback(BaseMenuPresenter presenter) {
        return presenter.errorCallback;
    }

    static ConnectionCallbacks getConnectionCallbacks(BaseMenuPresenter presenter) {
        return presenter.connectionCallbacks;
    }

    static ConnectionResult getConnectionResult(BaseMenuPresenter presenter) {
        return presenter.connectionResult;
    }

    public void notifyReady(ReadyCallback callback) {
        callback.onReady();
    }

    /**
     * A dead state (5) raises the checked DeadObjectException, which sneakyThrow lets escape
     * undeclared. Any other state but 4 fails checkConnected with IllegalStateException.
     */
    public final T getServiceInterface() {
        try {
            synchronized (stateLock) {
                if (connectionState == 5) {
                    throw new DeadObjectException();
                }
                checkConnected();
                IInterface service = this.service;
                com.fennevio.ia.internal.Assertions.Checks.checkNotNull(service, "Client is connected but service is null");
                return (T) service;
            }
        } catch (DeadObjectException e) {
            // rethrown without being declared
            throw BaseMenuPresenter.<RuntimeException>sneakyThrow(e);
        }
    }

    protected boolean requiresPlayServicesCheck() {
        return false;
    }

    /**
     * Called from setState while stateLock is held, so overrides run inside that lock.
     */
    protected void onConnectedLocked(T service) {
        this.lastConnectedTime = System.currentTimeMillis();
    }

    /**
     * Posts what 1 with arg1 set to the given generation value and arg2 set to -1.
     */
    protected void notifyCallbackFailed(int connectionStatusCode, IBinder binder, Bundle bundle, int i) {
        ClientCallback callback = new ClientCallback(this, connectionStatusCode, binder, bundle);
        Message message = this.clientHandler.obtainMessage(1, i, -1, callback);
        this.clientHandler.sendMessage(message);
    }

    /**
     * Posts what 7 with the generation value in arg1; the bundle argument is not passed into the
     * callback.
     */
    protected final void notifyCallbackError(int connectionStatusCode, Bundle bundle, int i) {
        ErrorClientCallback errorClientCallback = new ErrorClientCallback(this, connectionStatusCode, null);
        Message message = this.clientHandler.obtainMessage(7, i, -1, errorClientCallback);
        this.clientHandler.sendMessage(message);
    }

    /**
     * A null executor is handed straight to doBindExecutor when binding.
     */
    protected Executor getCallbackExecutor() {
        return null;
    }

    protected Bundle createServiceBundle() {
        return new Bundle();
    }

    public boolean isPlayServicesReady() {
        return true;
    }

    public Bundle getGetServiceRequestExtraArgs() {
        return null;
    }

    protected String getDefaultPackageName() {
        return "com.google.android.gms";
    }

    public Account getAccount() {
        return null;
    }

    protected abstract T createServiceInterface(IBinder iBinder);

    /**
     * The generation is bumped first, so anything still queued with the old value no longer
     * matches. Pending callbacks are then released, the broker dropped, and the state reset to 1.
     */
    public void disconnect() {
        this.generation.incrementAndGet();
        synchronized (this.activeRequests) {
            int size = this.activeRequests.size();
            for (int i = 0; i < size; i++) {
                ((PendingCallback) this.activeRequests.get(i)).release();
            }
            this.activeRequests.clear();
        }
        synchronized (this.brokerLock) {
            this.serviceBroker = null;
        }
        setState(1, null);
    }

    /**
     * A null listener throws before any state change; the listener is stored before setState(2)
     * starts binding.
     */
    public void connect(OnConnectionFailedListener listener) {
        com.fennevio.ia.internal.Assertions.Checks.checkNotNull(listener, "Connection progress callbacks cannot be null.");
        connectionFailedListener = listener;
        setState(2, null);
    }

    public void setClientPackage(String clientPackageName) {
        this.clientPackage = clientPackageName;
    }

    /**
     * Throws both when not connected and when no ConnectionInfo has been recorded.
     */
    public String getConnectedPackage() {
        if (isConnected()) {
            ConnectionInfo connInfo = connectionInfo;
            if (connInfo != null) {
                return connInfo.getPackage();
            }
        }
        throw new RuntimeException("Failed to connect when checking package");
    }

    /**
     * Posts what 6 with arg1 set to the current generation and arg2 set to the status code.
     */
    public void sendErrorMessage(int connectionStatusCode) {
        int current = generation.get();
        Message errorMessage = clientHandler.obtainMessage(6, current, connectionStatusCode);
        clientHandler.sendMessage(errorMessage);
    }

    protected Set<Scope> getRequiredScopes() {
        return Collections.emptySet();
    }

    protected boolean supportsDynamicLookup() {
        // Dynamic lookup follows from getMinApkVersion, so subclasses that raise that version can
        // turn it on.
        return getMinApkVersion() >= 211700000;
    }

    public boolean isConnecting() {
        synchronized (stateLock) {
            return connectionState == 2 || connectionState == 3;
        }
    }

    protected void recordConnectionResult(ConnectionResult result) {
        lastErrorCode = result.getErrorCode();
        lastErrorTime = System.currentTimeMillis();
    }

    public boolean isConnected() {
        synchronized (stateLock) {
            return connectionState == 4;
        }
    }

    protected void setSuspendReason(int connectionStatusCode) {
        suspendReason = connectionStatusCode;
        suspendedTime = System.currentTimeMillis();
    }

    // States: 1 = disconnected, 2 and 3 = connecting (3 prefers the local service), 4 = connected, 5 = dead
    final void setState(int state, IInterface iInterface) {
        // A service must be given for state 4 and only for state 4; for example, setState(4, null)
        // and setState(2, service) both fail this check.
        com.fennevio.ia.internal.Assertions.Checks.checkState((state == 4) == (iInterface != null));
        synchronized (stateLock) {
            connectionState = state;
            // Any state other than 4 passes null here, so the stored service is cleared whenever
            // the client leaves the connected state.
            this.service = iInterface;
            switch (state) {
                case 1:
                    // If a connection is held, it is passed back to the supervisor with the stored
                    // action and package, then forgotten so a later state 1 does nothing more.
                    ServiceConnectionImpl conn = serviceConnection;
                    if (conn != null) {
                        String releaseAction = connectionInfo.getAction();
                        com.fennevio.ia.internal.Assertions.Checks.requireNonNull((Object) releaseAction);
                        connectionManager.bindService(releaseAction, connectionInfo.getPackage(), 4225, conn, getStartServiceAction(), connectionInfo.isDynamic());
                        serviceConnection = null;
                    }
                    break;
                case 2:
                case 3:
                    // Connecting while a connection still exists logs the missing disconnect and
                    // returns the old connection to the supervisor. It then bumps the generation
                    // so the old connection's value goes stale.
                    ServiceConnectionImpl oldConnection = serviceConnection;
                    if (oldConnection != null) {
                        ConnectionInfo oldInfo = connectionInfo;
                        if (oldInfo != null) {
                            Log.e("GmsClient", "Calling connect() while still connected, missing disconnect() for " + oldInfo.getAction() + " on " + oldInfo.getPackage());
                            String oldAction = connectionInfo.getAction();
                            com.fennevio.ia.internal.Assertions.Checks.requireNonNull((Object) oldAction);
                            connectionManager.bindService(oldAction, connectionInfo.getPackage(), 4225, oldConnection, getStartServiceAction(), connectionInfo.isDynamic());
                            generation.incrementAndGet();
                        }
                    }
                    // The new connection records the generation in effect after any bump above.
                    ServiceConnectionImpl connection = serviceConnection = new ServiceConnectionImpl(this, generation.get());
                    // State 3 with a non-null service package uses this app's package name and
                    // getServicePackage with the flag set and no dynamic lookup. Every other case
                    // uses the default package, getServiceAction and supportsDynamicLookup.
                    ConnectionInfo info = (connectionState != 3 || getServicePackage() == null) ? new ConnectionInfo(getDefaultPackageName(), getServiceAction(), false, 4225, supportsDynamicLookup()) : new ConnectionInfo(context.getPackageName(), getServicePackage(), true, 4225, false);
                    connectionInfo = info;
                    // Dynamic lookup needs a minimum version of at least 17895000; anything lower
                    // aborts with IllegalStateException.
                    if (info.isDynamic() && getMinApkVersion() < 17895000) {
                        throw new IllegalStateException("Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: " + connectionInfo.getAction());
                    }
                    String action = connectionInfo.getAction();
                    com.fennevio.ia.internal.Assertions.Checks.requireNonNull((Object) action);
                    // When binding is refused, error 16 is posted with the current generation
                    // while the state stays 2 or 3.
                    if (!connectionManager.doBindExecutor(new ServiceBindingKey(action, connectionInfo.getPackage(), 4225, connectionInfo.isDynamic()), connection, getStartServiceAction(), getCallbackExecutor())) {
                        Log.w("GmsClient", "unable to connect to service: " + connectionInfo.getAction() + " on " + connectionInfo.getPackage());
                        notifyCallbackError(16, null, generation.get());
                    }
                    break;
                case 4:
                    // The checkState above guarantees a service here; the hook then runs while
                    // stateLock is held.
                    com.fennevio.ia.internal.Assertions.Checks.requireNonNull(this.service);
                    onConnectedLocked((T) this.service);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Context, looper, supervisor and availability are required and throw when null. The callbacks
     * and action string may be null, and the handler runs on the given looper.
     */
    protected BaseMenuPresenter(Context context, Looper looper, ConnectionSupervisor supervisor, ApiAvailability availability, int clientVersion, ConnectionCallbacks callback, ErrorCallback errorCallback, String str) {
        com.fennevio.ia.internal.Assertions.Checks.checkNotNull(context, "Context must not be null");
        this.context = context;
        com.fennevio.ia.internal.Assertions.Checks.checkNotNull(looper, "Looper must not be null");
        this.looper = looper;
        com.fennevio.ia.internal.Assertions.Checks.checkNotNull(supervisor, "Supervisor must not be null");
        this.connectionManager = supervisor;
        com.fennevio.ia.internal.Assertions.Checks.checkNotNull(availability, "API availability must not be null");
        this.apiAvailability = availability;
        clientHandler = new ClientHandler(this, looper);
        this.clientVersion = clientVersion;
        this.connectionCallbacks = callback;
        this.errorCallback = errorCallback;
        this.startServiceAction = str;
    }

    protected abstract String getServiceDescriptor();

    protected String getServicePackage() {
        return null;
    }

    protected abstract String getServiceAction();

    public boolean hasConnectionResponse() {
        return connectionResponse != null;
    }

    public ServiceResponse getServiceResponse() {
        ConnectionResponse response = connectionResponse;
        return response == null ? null : response.connectionInfo;
    }

    public int getMinApkVersion() {
        return ApiAvailability.MIN_VERSION;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public int getClientVersion() {
        return clientVersion;
    }

    public final Context getContext() {
        return context;
    }

    public final Feature[] getConnectionFeatures() {
        ConnectionResponse response = connectionResponse;
        return response == null ? null : response.features;
    }

    public Feature[] getRequiredFeatures() {
        return emptyFeatures;
    }

    protected final String getStartServiceAction() {
        String action = startServiceAction;
        // Falls back to the runtime class name of the context when no action was given.
        return action == null ? context.getClass().getName() : action;
    }

    protected final void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    public void getService(AccountAccessor accessor, Set<Scope> scopes) {
        Bundle extraArgs = createServiceBundle();
        // The request starts with empty scopes and features and this client's version, and is then
        // filled in below.
        GetServiceRequest request = new GetServiceRequest(6, clientVersion, ApiAvailability.MIN_VERSION, null, null, GetServiceRequest.EMPTY_SCOPES, new Bundle(), null, GetServiceRequest.EMPTY_FEATURES, GetServiceRequest.EMPTY_FEATURES, true, 0, false, clientPackage);
        request.packageName = context.getPackageName();
        request.extras = extraArgs;
        // A null scope set leaves the request's default empty scopes in place.
        if (scopes != null) {
            request.scopes = scopes.toArray(new Scope[0]);
        }
        // Account-based clients always send an account, substituting a placeholder when getAccount
        // returns null, and attach the accessor's binder when one is given.
        if (usesAccount()) {
            Account account = getAccount();
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            request.account = account;
            if (accessor != null) {
                request.callback = accessor.asBinder();
            }
        } else if (usesAccountFromService()) {
            request.account = getAccount();
        }
        request.features = emptyFeatures;
        request.optionalFeatures = getRequiredFeatures();
        if (sendsTelemetry()) {
            request.telemetry = true;
        }
        try {
            // Holding brokerLock keeps disconnect from clearing the broker mid-call. With no
            // broker, the call only logs.
            synchronized (brokerLock) {
                if (serviceBroker != null) {
                    serviceBroker.getService(new ServiceBrokerCallback(this, generation.get()), request);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }
            }
        } catch (DeadObjectException dead) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", dead);
            sendErrorMessage(3);
        } catch (SecurityException security) {
            throw security;
        } catch (RemoteException remote) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", remote);
            notifyCallbackFailed(8, null, null, generation.get());
        } catch (RuntimeException runtime) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", runtime);
            notifyCallbackFailed(8, null, null, generation.get());
        }
    }

    public boolean usesAccount() {
        return false;
    }

    public void setTargetPackage(String targetPackageName) {
        // Changing the target always drops the current connection, so the new package applies on
        // the next connect.
        targetPackage = targetPackageName;
        disconnect();
    }

    public boolean usesAccountFromService() {
        return false;
    }

    public boolean sendsTelemetry() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionInfo);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Error code 0 counts as success and triggers getService with the required scopes. Other codes
     * go to errorCallback when one is set and are otherwise dropped.
     */
    public final class ConnectionFailedHandler implements OnConnectionFailedListener {
        @Override
        public final void onConnectionFailed(ConnectionResult result) {
            if (result.errorCode == 0) {
                getService(null, getRequiredScopes());
            } else if (errorCallback == null) {
            } else {
                errorCallback.onError(result);
            }
        }
    }

    public interface ErrorCallback {
        void onError(ConnectionResult result);
    }

    public interface ReadyCallback {
        void onReady();
    }
}
