/*
 * A base for service clients that carry an account and a set of scopes taken from a
 * ClientConfiguration. The public constructors look up the shared ServiceBinder and
 * ServiceAvailability instances and delegate to the protected constructor. That constructor wraps
 * the callbacks in adapters, passes them to BaseServiceClient and computes the scopes once through
 * checkScopes. checkScopes lets a subclass's adjustScopes drop scopes but rejects any it adds.
 * getScopes exposes the checked set only when requiresScopes is true.
 */
package com.fennevio.ia.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ScopedServiceClient<T extends IInterface> extends BaseServiceClient<T> implements ApiClients.ConnectedClient {
    private final ClientConfiguration configuration;
    private final Set<Scope> scopes;
    private final Account account;

    // Subclasses may narrow the requested scopes but never add new ones
    private final Set<Scope> checkScopes(Set<Scope> set) {
        // Example: for a request of {A, B}, an adjustScopes result of {A} adds nothing, so {A} is
        // kept. A result of {A, C} contains C, which was not requested, so construction fails with
        // IllegalStateException.
        Set<Scope> adjusted = adjustScopes(set);
        Collection<Scope> arrayList = new ArrayList();
        for (Scope scope : adjusted) {
            if (!set.contains(scope)) {
                arrayList.add(scope);
            }
        }
        if (arrayList.isEmpty()) {
            return adjusted;
        }
        throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
    }

    @Override
    public Set<Scope> getScopes() {
        // When requiresScopes is false, callers see an empty set, while getClientScopes still
        // returns the checked scopes.
        return requiresScopes() ? this.scopes : Collections.emptySet();
    }

    @Deprecated
    public ScopedServiceClient(Context context, Looper looper, int i, ClientConfiguration clientConfiguration, LegacyListeners.ConnectedListener connectedListener, LegacyListeners.FailedListener failedListener) {
        // The legacy listeners are cast to the newer callback interfaces, so a listener that does
        // not also implement them fails with ClassCastException here.
        this(context, looper, i, clientConfiguration, (ConnectionCallback) connectedListener, (ConnectionFailureListener) failedListener);
    }

    public ScopedServiceClient(Context context, Looper looper, int i, ClientConfiguration clientConfiguration, ConnectionCallback connectionCallback, ConnectionFailureListener failureListener) {
        // Both callbacks pass through Guards.Arguments.checkArgument before delegation. The
        // protected constructor also accepts null and then installs no adapter.
        this(context, looper, ServiceBinder.getInstance(context), ServiceAvailability.getInstance(), i, clientConfiguration, com.fennevio.ia.internal.Guards.Arguments.checkArgument(connectionCallback), com.fennevio.ia.internal.Guards.Arguments.checkArgument(failureListener));
    }

    protected ScopedServiceClient(Context context, Looper looper, ServiceBinder serviceBinder, ServiceAvailability serviceAvailability, int i, ClientConfiguration clientConfiguration, ConnectionCallback connectionCallback, ConnectionFailureListener failureListener) {
        // Each non-null callback is wrapped in its adapter, and a null callback stays null. The
        // client name is read from the configuration.
        super(context, looper, serviceBinder, serviceAvailability, i, connectionCallback == null ? null : new ConnectionCallbackAdapter(connectionCallback), failureListener == null ? null : new ConnectionFailureAdapter(failureListener), clientConfiguration.getClientName());
        this.configuration = clientConfiguration;
        this.account = clientConfiguration.getAccount();
        // adjustScopes is called from this constructor, so a subclass override runs before the
        // subclass's own fields are initialised. An expanding override makes the subclass
        // impossible to construct.
        this.scopes = checkScopes(clientConfiguration.getRequiredScopes());
    }

    /**
     * The default keeps the requested scopes unchanged. An override may return only a subset, or
     * checkScopes throws.
     */
    protected Set<Scope> adjustScopes(Set<Scope> set) {
        return set;
    }

    @Override
    protected Executor getCallbackExecutor() {
        return null;
    }

    @Override
    protected final Set<Scope> getClientScopes() {
        return this.scopes;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }
}
