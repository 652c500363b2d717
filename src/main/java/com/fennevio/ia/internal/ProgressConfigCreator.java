package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ProgressConfig back from the fields 1 to 5 that its writeToParcel writes.
 */
public final class ProgressConfigCreator implements Parcelable.Creator<ProgressConfig> {
    @Override
    public final ProgressConfig createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int progress = 0;
        boolean checked = false;
        boolean enabled = false;
        int max = 0;
        int mode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    progress = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    checked = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    max = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    mode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ProgressConfig(progress, checked, enabled, max, mode);
    }

    @Override
    public final ProgressConfig[] newArray(int size) {
        return new ProgressConfig[size];
    }
}
