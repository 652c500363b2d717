/*
 * Rebuilds a CodedParcelable from a SafeParcel-formatted Parcel. It validates the object header to
 * get the end offset, then reads field headers in a loop until that offset is reached.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a CodedParcelable from a parcel. Field 1 is the int value, field 2 is the MenuAdapter,
 * and unknown fields are skipped.
 */
public final class  CodedParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults, so a parcel carrying neither field yields value 0 and
        // a null MenuAdapter.
        MenuAdapter menuAdapter = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                 if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    menuAdapter = SafeParcelReader.createParcelable(parcel, header, MenuAdapter.CREATOR);
                }
            } else {
                 value = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if reading stopped anywhere other than the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CodedParcelable(value, menuAdapter);
    }

    @Override
    public final Object[] newArray(int i) {
        // Used for Parcelable array creation; every slot starts null.
        return new CodedParcelable[i];
    }
}
