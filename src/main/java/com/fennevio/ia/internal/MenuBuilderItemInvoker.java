package com.fennevio.ia.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that sends calls to a remote binder under a fixed descriptor.
 */
public class MenuBuilderItemInvoker implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public MenuBuilderItemInvoker(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Writes the interface token first so the receiver's enforceInterface check passes. The caller
     * owns the parcel until it passes it to a transact method.
     */
    public final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Synchronous call with flag 0. readException rethrows any exception the remote side wrote.
     * Both parcels are recycled even on failure, so data must not be used afterwards.
     */
    public final void transactChecked(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, data, obtain, 0);
            obtain.readException();
        } finally {
            data.recycle();
            obtain.recycle();
        }
    }

    // Always sends transaction code 1 as a one-way call.
    public final void transactOneway(int code, Parcel data) {
        try {
            try {
                this.remote.transact(1, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
