package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Set;

/**
 * Drives a sign-in client built from clientOptions and reports results to callbacks. Sign-in
 * completions are posted to the handler.
 */
public final class SignInCoordinator extends SignInCallbacksBase implements ConnectionListeners.OnConnected, ConnectionListeners.OnConnectionFailed {
    private static final ApiSpec.ClientBuilder DEFAULT_CLIENT_BUILDER = SignInApi.CLIENT_BUILDER;
    SignInResultCallbacks callbacks;
    SignInClient signInClient;
    private final Context context;
    private final Handler handler;
    private final ClientOptions clientOptions;
    final Set scopes;
    private final ApiSpec.ClientBuilder clientBuilder;

    public SignInCoordinator(Context context, Handler handler, ClientOptions clientOptions) {
        super();
        ApiSpec.ClientBuilder builder = DEFAULT_CLIENT_BUILDER;
        this.context = context;
        this.handler = handler;
        this.clientOptions = (ClientOptions) com.fennevio.ia.internal.Guards.Arguments.requireNonNull(clientOptions, "ClientSettings must not be null");
        this.scopes = clientOptions.getScopes();
        this.clientBuilder = builder;
    }

    // Passes the sign-in response on to the callbacks and disconnects the client
    static void handleSignInResult(SignInCoordinator coordinator, SignInResponse response) {
        ConnectionOutcome outcome = response.getConnectionResult();
        if (outcome.isSuccess()) {
            AccountResolution resolution = com.fennevio.ia.internal.Guards.Arguments.requireNonNull(response.getAccountResolution());
            ConnectionOutcome resolutionOutcome = resolution.getConnectionResult();
            // Overall success with a failed account resolution is logged as unexpected and
            // reported as a failure. The client is disconnected on every path.
            if (!resolutionOutcome.isSuccess()) {
                String s = String.valueOf(String.valueOf(resolutionOutcome));
                Exception e = new Exception();
                Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(s), e);
                coordinator.callbacks.onFailure(resolutionOutcome);
                coordinator.signInClient.disconnect();
                return;
            }
            // Success passes the resolved account accessor along with the requested scopes.
            coordinator.callbacks.onSuccess(resolution.getAccountAccessor(), coordinator.scopes);
        } else {
            coordinator.callbacks.onFailure(outcome);
        }
        coordinator.signInClient.disconnect();
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Sign-in begins only after the connection is up, with this object receiving the response.
        this.signInClient.signIn(this);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.callbacks.onSuspended(cause);
    }

    @Override
    public final void onSignInComplete(SignInResponse response) {
        // The response is handled on the handler's thread, not the calling one.
        this.handler.post(new SignInCompleteTask(this, response));
    }

    @Override
    public final void onConnectionFailed(ConnectionOutcome outcome) {
        this.callbacks.onFailure(outcome);
    }

    public final void start(SignInResultCallbacks callbacks) {
        SignInClient client = this.signInClient;
        // start may be called again: any previous client is disconnected before a new one replaces
        // it.
        if (client != null) {
            client.disconnect();
        }
        // The session id is tied to this coordinator's identity hash.
        this.clientOptions.setSessionId(Integer.valueOf(System.identityHashCode(this)));
        ApiSpec.ClientBuilder builder = this.clientBuilder;
        Context context = this.context;
        Handler handler = this.handler;
        ClientOptions options = this.clientOptions;
        this.signInClient = (SignInClient) builder.buildClientLegacy(context, handler.getLooper(), options, options.getSignInOptions(), this, this);
        // Callbacks are set before connecting or posting, so later results find them in place.
        this.callbacks = callbacks;
        Set set = this.scopes;
        // With no scopes the client is never connected; NoScopesTask is posted instead.
        if (set == null || set.isEmpty()) {
            this.handler.post(new NoScopesTask(this));
        } else {
            this.signInClient.connect();
        }
    }

    public final void stop() {
        SignInClient client = this.signInClient;
        if (client != null) {
            client.disconnect();
        }
    }

    static SignInResultCallbacks callbacksOf(SignInCoordinator coordinator) {
        return coordinator.callbacks;
    }
}
