package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a getContentHeight from a parcel. Field 1 is the int value, field 2 is the MenuAdapter,
 * and unknown fields are skipped.
 */
public final class  positionChild implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = updateMenuView.FP_(parcel);
        MenuAdapter menuAdapter = null;
        int value = 0;
        // Fields absent from the parcel keep their defaults, 0 and null.
        while (parcel.dataPosition() < end) {
            int header = updateMenuView.FK_(parcel);
            int fieldId = updateMenuView.RemoteActionCompatParcelizer(header);
            if (fieldId != 1) {
                 if (fieldId != 2) {
                    updateMenuView.FO_(parcel, header);
                } else {
                    menuAdapter = updateMenuView.FD_(parcel, header, MenuAdapter.CREATOR);
                }
            } else {
                 value = updateMenuView.FM_(parcel, header);
            }
        }
        updateMenuView.FI_(parcel, end);
        return new getContentHeight(value, menuAdapter);
    }

    @Override
    public final Object[] newArray(int i) {
        return new getContentHeight[i];
    }
}
