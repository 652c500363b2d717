package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodedParcelable extends ParcelableBase {
    public static final Parcelable.Creator<CodedParcelable> CREATOR = new CodedParcelableCreator();
    final int code;
    final ParcelData data;

    CodedParcelable(int code, ParcelData data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishObject so the object's header can be
        // completed after fields 1 and 2.
        int headerStart = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeParcelable(parcel, 2, this.data, flags, false);
        ParcelWriter.finishObject(parcel, headerStart);
    }
}
