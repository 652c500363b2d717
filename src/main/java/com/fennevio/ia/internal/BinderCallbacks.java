/*
 * Binder callback interface that reports a status code along with a service binder and a bundle, a
 * bundle alone, or a binder and details.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;


public interface BinderCallbacks extends IInterface {

    void onConnected(int status, IBinder binder, Bundle bundle);

    void onStatus(int status, Bundle bundle);

    void onConnectedWithInfo(int status, IBinder binder, BundleInfo details);
}
