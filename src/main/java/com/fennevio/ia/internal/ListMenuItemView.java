package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListMenuItemView implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads fields until the end position read from the object header.
        int end = updateMenuView.validateObjectHeader(parcel);
        ArrayList items = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = updateMenuView.readHeader(parcel);
            int fieldId = updateMenuView.RemoteActionCompatParcelizer(header);
            // Field 1 holds the version code and field 2 the typed list. Any other id is passed to
            // skipUnknownField, so extra fields do not stop decoding.
            if (fieldId == 1) {
                versionCode = updateMenuView.readInt(parcel, header);
            } else if (fieldId != 2) {
                updateMenuView.skipUnknownField(parcel, header);
            } else {
                items = updateMenuView.createTypedList(parcel, header, flagActionItems.CREATOR);
            }
        }
        // Absent fields leave versionCode at 0 and items null.
        updateMenuView.ensureAtEnd(parcel, end);
        return new setCallback(versionCode, items);
    }

    @Override
    public final Object[] newArray(int i) {
        return new setCallback[i];
    }
}
