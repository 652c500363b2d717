/*
 * Parcelable record of five ints, two longs and two strings that writes itself in the safe-parcel
 * layout. The layout is an object header, then each field tagged with its id and size, then the
 * header's length filled in. Fields go out in id order 1 to 9, and CREATOR is a
 * ParcelRecordCreator.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelRecord> CREATOR = new ParcelRecordCreator();

    private final int firstInt;

    private final int secondInt;

    private final int thirdInt;

    private final long firstLong;

    private final long secondLong;

    private final String firstString;

    private final String secondString;

    private final int fourthInt;

    private final int fifthInt;

    public ParcelRecord(int firstInt, int secondInt, int thirdInt, long firstLong, long secondLong, String firstString, String secondString, int fourthInt, int fifthInt) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.firstString = firstString;
        this.secondString = secondString;
        this.fourthInt = fourthInt;
        this.fifthInt = fifthInt;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int firstInt = this.firstInt;
        // object header, closed by finishHeader below
        parcel.writeInt(-45243);
        // The 0 reserves room for the total length, which finishObjectHeader later writes,
        // measured from start.
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        // each field: header (size << 16 | id), then its value
        parcel.writeInt(262145);
        parcel.writeInt(firstInt);
        parcel.writeInt(262146);
        parcel.writeInt(this.secondInt);
        parcel.writeInt(262147);
        parcel.writeInt(this.thirdInt);
        // The header formula gives 4 << 16 | 1 = 262145 for int field 1 and 8 << 16 | 4 = 524292
        // for long field 4.
        parcel.writeInt(524292);
        parcel.writeLong(this.firstLong);
        parcel.writeInt(524293);
        parcel.writeLong(this.secondLong);
        // SafeParcelWriter computes the string sizes; with false, a null string writes no field at
        // all.
        SafeParcelWriter.writeString(parcel, 6, this.firstString, false);
        SafeParcelWriter.writeString(parcel, 7, this.secondString, false);
        parcel.writeInt(262152);
        parcel.writeInt(this.fourthInt);
        parcel.writeInt(262153);
        parcel.writeInt(this.fifthInt);
        // Needs start, taken right after the header, so the recorded length covers only the
        // fields.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
