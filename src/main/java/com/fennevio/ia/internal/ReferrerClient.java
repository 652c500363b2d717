/*
 * Abstract install referrer client: connect with a state listener, fetch referrer details, then
 * disconnect; Builder only keeps the Context.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public abstract class ReferrerClient {
   public abstract void disconnect();

   public abstract void connect(InstallReferrerStateListener listener);

   public abstract ReferrerDetails fetchDetails() throws RemoteException;

   public static final class Builder {
      public final Context context;

      /**
       * The byte argument is ignored; this public constructor delegates to the private one.
       */
      public Builder(Context context, byte ignored) {
         this(context);
      }

      private Builder(Context context) {
         this.context = context;
      }
   }
}
