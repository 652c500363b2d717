/*
 * Parcelable holder of an int code and an optional typed list, written in the safe-parcel layout:
 * an object header, field 1 with the code, field 2 with the list, then the header size filled in
 * by finishObjectHeader.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ListHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListHolder> CREATOR = new ListMenuItemView();
    public final int code;
    @javax.annotation.Nullable
    public List items;

    public ListHolder(int code, @javax.annotation.Nullable List items) {
        this.code = code;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // object header
        out.writeInt(-45243);
        out.writeInt(0);
        // Start of the object body; finishObjectHeader uses it to replace the 0 written above with
        // the real size.
        int start = out.dataPosition();
        int code = this.code;
        // header of field 1 (int)
        out.writeInt(262145);
        out.writeInt(code);
        SafeParcelWriter.writeTypedList(out, 2, this.items, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
