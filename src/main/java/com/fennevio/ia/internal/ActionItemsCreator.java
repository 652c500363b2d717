package com.fennevio.ia.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActionItemsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop; fields are read until it is
        // reached.
        int end = ParcelFieldReader.readObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: null, or 0 for the count.
        Bundle bundle = null;
        PopupInfo popup = null;
        int count = 0;
        InflaterInfo[] inflaters = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelFieldReader.readHeader(parcel);
            int type = ParcelFieldReader.getFieldId(header);
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            // Fields with an unknown id are skipped rather than stopping the read.
                            ParcelFieldReader.skipField(parcel, header);
                            continue;
                        }
                        popup = ParcelFieldReader.readParcelable(parcel, header, PopupInfo.CREATOR);
                        continue;
                    }
                    count = ParcelFieldReader.readInt(parcel, header);
                    continue;
                }
                inflaters = ParcelFieldReader.readTypedArray(parcel, header, InflaterInfo.CREATOR);
                continue;
            }
            bundle = ParcelFieldReader.readBundle(parcel, header);
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new ActionItems(bundle, inflaters, count, popup);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActionItems[size];
    }
}
