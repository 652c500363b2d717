/*
 * Rebuilds a BundleInfo from a safe-parcel stream: fields are read by id until the object's end
 * position, unknown ids are skipped, and the decoded values are passed to the BundleInfo
 * constructor.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ActionItemsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute end position of this object, which bounds the
        // loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        ConnectionTelemetryConfiguration popup = null;
        // Absent fields keep these defaults: null for the objects and 0 for field 3.
        int count = 0;
        Feature[] inflaters = null;
        // Ids map as 1 bundle, 2 Feature array, 3 int, 4 telemetry configuration; their order in
        // the parcel does not matter and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int type = SafeParcelReader.getFieldId(header);
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            // Skipping keeps the reader aligned, so parcels carrying extra fields
                            // still decode.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        popup = SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                        continue;
                    }
                    count = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                inflaters = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                continue;
            }
            bundle = SafeParcelReader.createBundle(parcel, header);
        }
        // Fails unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from the field ids: bundle, features, count, configuration.
        return new BundleInfo(bundle, inflaters, count, popup);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleInfo[size];
    }
}
