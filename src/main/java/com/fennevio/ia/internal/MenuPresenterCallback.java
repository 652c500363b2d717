package com.fennevio.ia.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class MenuPresenterCallback extends Binder implements IInterface {

    /**
     * Registers this object as the local interface for the descriptor.
     */
    public MenuPresenterCallback(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) {
            // System codes above 16777215 go to Binder first; only codes it does not handle reach
            // dispatchTransact.
            boolean handled = super.onTransact(code, data, reply, flags);
            if (handled) {
                return true;
            }
        } else {
            // Ordinary codes must carry this interface token or enforceInterface throws
            // SecurityException.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransact(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Returning false marks every code as unhandled until a subclass overrides this.
     */
    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
