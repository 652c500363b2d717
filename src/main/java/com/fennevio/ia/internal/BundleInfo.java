package com.fennevio.ia.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleInfo extends ParcelableBase {
    public static final Parcelable.Creator<BundleInfo> CREATOR = new BundleInfoCreator();
    Bundle bundle;
    InflaterItem[] inflaters;
    int index;
    PopupInfo popup;

    /**
     * The empty constructor leaves every field null or zero.
     */
    public BundleInfo() {
    }

    BundleInfo(Bundle bundle, InflaterItem[] inflaters, int i, PopupInfo popup) {
        this.bundle = bundle;
        this.inflaters = inflaters;
        this.index = i;
        this.popup = popup;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are written under ids 1 to 4 between the header begin and finish. Keep the ids
        // stable so a reader can match each field.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBundle(parcel, 1, this.bundle, false);
        ParcelWriter.writeTypedArray(parcel, 2, this.inflaters, i, false);
        ParcelWriter.writeInt(parcel, 3, this.index);
        ParcelWriter.writeParcelable(parcel, 4, this.popup, i, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
