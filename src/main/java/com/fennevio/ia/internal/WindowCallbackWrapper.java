/*
 * Pairs a name with the builder that creates clients for it, and declares the option, key, client
 * and builder types used alongside it. The constructor's type parameters tie the builder and the
 * key to one client type C, and the builder to the option type O. Clients are produced through
 * ClientBuilder, whose legacy entry point forwards to buildClient. The option interfaces draw on
 * Android accounts and Google Play services sign-in.
 */
package com.fennevio.ia.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class WindowCallbackWrapper<O extends WindowCallbackWrapper.Options>
{
    public final String name;
    private final ClientBuilder clientBuilder;
    
    /**
     * Only the name and builder are kept; the key serves to match C between builder and key at the
     * call site.
     */
    public <C extends Client> WindowCallbackWrapper(final String name, final ClientBuilder<C, O> clientBuilder, final ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }
    
    /**
     * Returned as a raw ClientBuilder, so callers lose the C and O type arguments.
     */
    public final ClientBuilder getClientBuilder() {
        return clientBuilder;
    }
    
    public static class BaseClientKey<C extends BaseClient>
    {
    }
    
    public interface Options
    {
        /**
         * Options that carry an Android Account.
         */
        public interface AccountOptions extends HasOptions, OptionalOptions
        {
            Account getAccount();
        }
        
        public interface SignInOptions extends HasOptions
        {
            GoogleSignInAccount getGoogleSignInAccount();
        }
        
        /**
         * Adapts a WindowDecorActionBar to OptionsConverter by forwarding each value to its
         * convert method.
         */
        public final class WrappedOptions implements OptionalOptions, OptionsConverter
        {
            private WindowDecorActionBar wrapped;
            
            private WrappedOptions() {
            }
            
            public WrappedOptions(final WindowDecorActionBar wrapped) {
                this.wrapped = wrapped;
            }
            
            @Override
            public final Object apply(final Object o) {
                // The argument must be a WindowDecorActionBar.Value, or the cast throws
                // ClassCastException.
                return wrapped.convert((WindowDecorActionBar.Value)o);
            }
        }
    }
    
    public static final class ClientKey<C extends Client> extends BaseClientKey<C>
    {
    }
    
    public interface Client extends BaseClient
    {
        int getVersion();
        
        void connect(final BaseMenuPresenter.ConnectCallback p0);
        
        void disconnect();
        
        void signOut(final BaseMenuPresenter.SignOutCallback p0);
        
        String getEndpoint();
        
        void disconnect(final String p0);
        
        boolean isConnected();
        
        Set<Scope> getScopes();
        
        String getLastMessage();
        
        boolean requiresSignIn();
        
        boolean isConnecting();
        
        boolean providesSignIn();
        
        void requestService(final ServiceAccessor p0, final Set<Scope> p1);
        
        SupportMenuInflater[] getFeatures();
    }
    
    public interface BaseClient
    {
    }
    
    public abstract static class ClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O>
    {
        /**
         * Forwards every argument to buildClient; the legacy callbacks are passed where
         * ConnectionListener and FailureListener are expected, so those callback types must be
         * assignable to them.
         */
        @Deprecated
        public T buildClientLegacy(final Context context, final Looper looper, final ActionMenuItemViewPopupCallback clientSettings, final O o, final LegacyClient.ConnectionCallbacks connectionCallbacks, final LegacyClient.FailureCallbacks failureCallbacks) {
            return this.buildClient(context, looper, clientSettings, o, connectionCallbacks, failureCallbacks);
        }
        
        /**
         * Throws UnsupportedOperationException unless a subclass overrides it, so a concrete
         * builder must override this method for either entry point to produce a client.
         */
        public T buildClient(final Context context, final Looper looper, final ActionMenuItemViewPopupCallback actionMenuItemViewPopupCallback, final O o, final ConnectionListener connectionListener, final FailureListener failureListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }
    
    public abstract static class BaseClientBuilder<T extends BaseClient, O>
    {
    }
}
