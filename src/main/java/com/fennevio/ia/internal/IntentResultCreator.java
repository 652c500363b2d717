/*
 * Reads an IntentResult from a SafeParcelable-encoded parcel. The object header gives the end
 * position, and tagged fields are read until that point. Field ids 1, 2 and 3 hold the version
 * code, result code and Intent, and any other id is skipped.
 */
package com.fennevio.ia.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        // Absent fields keep these defaults: 0 for both codes and null for the Intent.
        int versionCode = 0;
        int resultCode = 0;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    resultCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Fails if reading did not stop exactly at the recorded end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntentResult(versionCode, resultCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentResult[size];
    }
}
