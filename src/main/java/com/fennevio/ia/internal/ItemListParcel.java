/*
 * Carries a list of names and a list of ParcelableItem across a Parcel; writeToParcel writes names
 * then items, and the Parcel constructor reads them back in that same order through CREATOR.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ItemListParcel implements Parcelable {
    public static final Parcelable.Creator<ItemListParcel> CREATOR = new Parcelable.Creator<ItemListParcel>() {
        @Override // android.os.Parcelable.Creator
        public final ItemListParcel createFromParcel(Parcel parcel) {
            return new ItemListParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final ItemListParcel[] newArray(int i) {
            return new ItemListParcel[i];
        }
    };
    public final List<String> names;
    public final List<ParcelableItem> items;

    public ItemListParcel(List<String> names, List<ParcelableItem> items) {
        this.names = names;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.names);
        // Items go after names; the reading constructor must keep this order or each list would be
        // read from the other's position.
        parcel.writeTypedList(this.items);
    }

    @Override
    public final int describeContents() {
        // Zero: no special contents such as file descriptors are flagged.
        return 0;
    }

    ItemListParcel(Parcel parcel) {
        this.names = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(ParcelableItem.CREATOR);
    }
}
