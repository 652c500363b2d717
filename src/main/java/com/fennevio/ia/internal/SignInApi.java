/*
 * Registry of sign-in client definitions, each joining a name, a builder and a key, plus the
 * profile and email scopes.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    public static final ClientApi.ClientKey CLIENT = new ClientApi.ClientKey<>();
    public static final ClientApi.ClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
    public static final ClientApi.ClientKey INTERNAL_CLIENT = new ClientApi.ClientKey<>();
    static final ClientApi.ClientBuilder INTERNAL_BUILDER = new InternalSignInClientBuilder();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * Public API pairs the public builder with its key; the internal API below uses the separate
     * internal builder and key.
     */
    public static final ClientApi API = new ClientApi<>("SignIn.API", CLIENT_BUILDER, CLIENT);
    public static final ClientApi INTERNAL_API = new ClientApi<>("SignIn.INTERNAL_API", INTERNAL_BUILDER, INTERNAL_CLIENT);
}
