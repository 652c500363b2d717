package com.fennevio.ia.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class MenuBuilderCallback extends Binder implements IInterface {

    /**
     * Binds this object as the local interface for the descriptor, so a same-process lookup gets
     * this object itself.
     */
    public MenuBuilderCallback(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) {
            // Codes above 16777215 are Binder system transactions; the base class handles them
            // first, and only unhandled ones reach dispatchTransact.
            return super.onTransact(code, data, reply, flags) || this.dispatchTransact(code, data, reply, flags);
        } else {
            // Ordinary codes must carry the matching interface token, or enforceInterface throws
            // SecurityException before any dispatch.
            data.enforceInterface(this.getInterfaceDescriptor());
            return this.dispatchTransact(code, data, reply, flags);
        }
    }

    // The default implementation throws a NullPointerException.
    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
