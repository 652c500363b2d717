/*
 * Relays calls to a remote dynamite loader over a Binder. Each method takes a data parcel from the
 * base proxy and writes its arguments in a fixed order. It then sends the parcel under its own
 * transaction code, reads one value from the reply and recycles the reply before returning.
 * Version queries return an int, and context-creation calls turn the reply's strong binder into an
 * IObjectWrapper. The argument order and codes must match what the remote side reads.
 */
package com.fennevio.ia.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

// Binder proxy for the dynamite loader; each method issues one transaction code.
public final class DynamiteLoaderProxy extends BaseBinderProxy implements IInterface {
    public DynamiteLoaderProxy(IBinder iBinder) {
        // The interface descriptor string goes to the base proxy along with the binder.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final int queryModuleVersionV2(IObjectWrapper iObjectWrapper, String str, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, iObjectWrapper);
        data.writeString(str);
        // The boolean is sent as an int: 1 for true, 0 for false.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactAndRead(5, data);
        int readInt = reply.readInt();
        // The reply is recycled only after its int has been read, because it must not be touched
        // after recycling.
        reply.recycle();
        return readInt;
    }

    public final int getLoaderVersion() throws RemoteException {
        // This call has no arguments, so an empty data parcel is sent under code 6.
        Parcel reply = transactAndRead(6, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    public final IObjectWrapper createModuleContextV3(IObjectWrapper iObjectWrapper, String str, int i, IObjectWrapper iObjectWrapper2) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, iObjectWrapper);
        data.writeString(str);
        data.writeInt(i);
        // The second wrapper is written after the int, so the receiver reads wrapper, string, int,
        // wrapper in that order.
        ParcelWriter.writeInterface(data, iObjectWrapper2);
        Parcel reply = transactAndRead(8, data);
        // The reply carries a binder, not a value, and it is wrapped back into an IObjectWrapper
        // for the caller.
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final IObjectWrapper createModuleContext(IObjectWrapper iObjectWrapper, String str, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, iObjectWrapper);
        data.writeString(str);
        data.writeInt(i);
        // It sends the same arguments as createModuleContextV2 and differs only in using code 2
        // instead of 4.
        Parcel reply = transactAndRead(2, data);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final int queryModuleVersion(IObjectWrapper iObjectWrapper, String str, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, iObjectWrapper);
        data.writeString(str);
        data.writeInt(flag ? 1 : 0);
        // It has the same layout as queryModuleVersionV2 and is told apart only by code 3 versus
        // 5.
        Parcel reply = transactAndRead(3, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    public final IObjectWrapper createModuleContextV2(IObjectWrapper iObjectWrapper, String str, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, iObjectWrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transactAndRead(4, data);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final IObjectWrapper createModuleContextV4(IObjectWrapper iObjectWrapper, String str, boolean flag, long j) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, iObjectWrapper);
        data.writeString(str);
        data.writeInt(flag ? 1 : 0);
        // The long follows the flag's int, so the remote reader must take an int and then a long.
        data.writeLong(j);
        Parcel reply = transactAndRead(7, data);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }
}
