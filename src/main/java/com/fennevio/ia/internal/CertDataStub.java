/*
 * Answers incoming transactions for the certificate-data interface named in the constructor: code
 * 1 replies with getWrapper's object, code 2 with readCount's int.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CertDataStub extends MenuBuilderCallback implements CertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override // com.fennevio.ia.internal.MenuBuilderCallback
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        // Each handled code writes the no-exception marker before its result, so the reply holds
        // status first, then payload.
        if (code == 1) {
            IObjectWrapper wrapper = getWrapper();
            reply.writeNoException();
            reply.writeStrongInterface(wrapper);
            return true;
        } else if (code != 2) {
            return false;
        } else {
            int readCount = readCount();
            reply.writeNoException();
            reply.writeInt(readCount);
            return true;
        }
    }
}
