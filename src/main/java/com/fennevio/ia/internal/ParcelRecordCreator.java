/*
 * Rebuilds a RootTelemetryConfiguration from a SafeParcel-framed Parcel. The object header gives
 * the end offset, and the loop reads one field header at a time, routing by field id: ids 1, 4 and
 * 5 are ints, and ids 2 and 3 are booleans. The five values are then passed to the constructor in
 * id order.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel item) {
        // validateObjectHeader returns the position where this object's data ends, and the loop
        // stops once dataPosition reaches it.
        int delta = SafeParcelReader.validateObjectHeader(item);
        // A field that is absent from the parcel keeps its default of 0 or false.
        int callback = 0;
        boolean contextB = false;
        boolean progressB = false;
        int index = 0;
        int seed = 0;
        while (item.dataPosition() < delta) {
            int offset = SafeParcelReader.readHeader(item);
            // If an id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(offset)) {
                case 1:
                    callback = SafeParcelReader.readInt(item, offset);
                    break;
                case 2:
                    contextB = SafeParcelReader.readBoolean(item, offset);
                    break;
                case 3:
                    progressB = SafeParcelReader.readBoolean(item, offset);
                    break;
                case 4:
                    index = SafeParcelReader.readInt(item, offset);
                    break;
                case 5:
                    seed = SafeParcelReader.readInt(item, offset);
                    break;
                default:
                    // An id outside 1..5 is stepped over by its encoded size, so parsing continues
                    // with the next field.
                    SafeParcelReader.skipUnknownField(item, offset);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(item, delta);
        return new RootTelemetryConfiguration(callback, contextB, progressB, index, seed);
    }

    @Override
    public final Object[] newArray(int api) {
        // The returned array has length api, with every element null.
        return new RootTelemetryConfiguration[api];
    }
}
