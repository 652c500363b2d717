/*
 * Builds the sign-in Api.Client: it derives a settings Bundle from the ClientSettings and passes
 * it, with the context, looper and both connection callbacks, into a new SignInClientImpl.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class onHoverEvent
  extends Api.AbstractClientBuilder
{
  /**
   * options must be a SignInOptions, or the cast throws ClassCastException. The client is always
   * built with enabled set to true.
   */
  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings callback, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener)
  {
    options = (SignInOptions)options;
    // The Bundle comes from the same ClientSettings that is passed to the client alongside it.
    Bundle bundle = SignInClientImpl.createBundleFromClientSettings(callback);
    boolean enabled = true;
    return new SignInClientImpl(context, looper, enabled, callback, bundle, connectionCallbacks, failedListener);
  }
}
