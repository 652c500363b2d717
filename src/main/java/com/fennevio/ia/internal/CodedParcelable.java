/*
 * Carries an int code and a MenuAdapter payload across Android parcels in SafeParcelable form.
 * CREATOR is the factory the platform uses to rebuild instances.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CodedParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodedParcelable> CREATOR = new CodedParcelableCreator();
    final int code;
    final MenuAdapter data;

    CodedParcelable(int code, MenuAdapter data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header start must reach finishObjectHeader so the object's length can be filled in.
        // Field ids 1 and 2 must match what the creator reads, and false omits a null payload.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        SafeParcelWriter.writeParcelable(parcel, 2, this.data, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
