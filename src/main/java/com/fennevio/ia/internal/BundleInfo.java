/*
 * Parcelable holder for a bundle, a feature array, an int and a telemetry configuration, written
 * in the safe-parcel format.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BundleInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleInfo> CREATOR = new ActionItemsCreator();
    Bundle bundle;
    Feature[] inflaters;
    int index;
    ConnectionTelemetryConfiguration popup;

    /**
     * The no-argument constructor leaves every field null or zero.
     */
    public BundleInfo() {
    }

    BundleInfo(Bundle bundle, Feature[] inflaters, int i, ConnectionTelemetryConfiguration popup) {
        this.bundle = bundle;
        this.inflaters = inflaters;
        this.index = i;
        this.popup = popup;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader reserves a header and returns its start position, and
        // finishObjectHeader writes the total length there, so these two calls must enclose all
        // the writes.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 4 tag each value. Because the last argument is false, a null bundle,
        // array or configuration is left out of the parcel instead of being written as null.
        SafeParcelWriter.writeBundle(parcel, 1, this.bundle, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.inflaters, i, false);
        SafeParcelWriter.writeInt(parcel, 3, this.index);
        SafeParcelWriter.writeParcelable(parcel, 4, this.popup, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
