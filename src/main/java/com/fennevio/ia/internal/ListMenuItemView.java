/*
 * Parcelable creator that rebuilds a ListHolder from a SafeParcelable-format Parcel. It validates
 * the object header to find the end position, then reads tagged fields until it reaches that end:
 * field 1 is the version code and field 2 is a typed list of MethodInvocation.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ListMenuItemView implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If a field is absent from the parcel, its default stays: items is null and versionCode
        // is 0.
        ArrayList items = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                items = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
            }
        }
        // Throws if the read position does not land exactly on end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ListHolder(versionCode, items);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListHolder[i];
    }
}
