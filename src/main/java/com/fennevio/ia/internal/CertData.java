package com.fennevio.ia.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * A certificate held behind a binder: CertDataStub answers code 1 with its wrapper and code 2 with
 * its count.
 */
public interface CertData extends IInterface {
    IObjectWrapper getWrapper();

    int readCount();
}
