package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel item) {
        int delta = ParcelReader.readEndPosition(item);
        int callback = 0;
        boolean contextB = false;
        boolean progressB = false;
        int index = 0;
        int seed = 0;
        // Any field that is not present keeps its default of 0 or false.
        while (item.dataPosition() < delta) {
            int offset = ParcelReader.readHeader(item);
            switch (ParcelReader.getFieldId(offset)) {
                case 1:
                    callback = ParcelReader.readInt(item, offset);
                    break;
                case 2:
                    contextB = ParcelReader.readBoolean(item, offset);
                    break;
                case 3:
                    progressB = ParcelReader.readBoolean(item, offset);
                    break;
                case 4:
                    index = ParcelReader.readInt(item, offset);
                    break;
                case 5:
                    seed = ParcelReader.readInt(item, offset);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so parcels that carry extra
                    // fields still read.
                    ParcelReader.skipField(item, offset);
                    break;
            }
        }
        ParcelReader.checkEnd(item, delta);
        return new ParcelRecord(callback, contextB, progressB, index, seed);
    }

    @Override
    public final Object[] newArray(int api) {
        return new ParcelRecord[api];
    }
}
