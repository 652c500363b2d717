package com.fennevio.ia.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderResult extends ParcelableObject {
    public static final Parcelable.Creator<BinderResult> CREATOR = new BinderResultCreator();
    
    final int versionCode;
    final IBinder binder;
    private final StatusInfo wrapper;
    private final boolean flag1;
    private final boolean flag2;

    BinderResult(int versionCode, IBinder binder, StatusInfo wrapper, boolean flag1, boolean flag2) {
        this.versionCode = versionCode;
        this.binder = binder;
        this.wrapper = wrapper;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BinderResult)) {
            return false;
        }
        BinderResult other = (BinderResult) obj;
        // Equality uses only the status and the interface built from the binder; versionCode and
        // both flags are ignored. This assumes wrapper is non-null.
        return wrapper.equals(other.wrapper) && ObjectHelpers.objectsEqual(getInterface(), other.getInterface());
    }

    public final RemoteAccessor getInterface() {
        // Returns null when no binder is held.
        return binder == null ? null : RemoteAccessor.Stub.asInterface(binder);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written with ids 1 to 5 between the begin and end markers. A reader must use
        // the same ids.
        int start = InternalUtils.beginObject(dest);
        InternalUtils.writeInt(dest, 1, versionCode);
        InternalUtils.writeIBinder(dest, 2, binder, false);
        InternalUtils.writeParcelable(dest, 3, wrapper, flags, false);
        InternalUtils.writeBoolean(dest, 4, flag1);
        InternalUtils.writeBoolean(dest, 5, flag2);
        InternalUtils.endObject(dest, start);
    }

    public final StatusInfo getWrapper() {
        return wrapper;
    }
}
