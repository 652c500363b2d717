/*
 * Parcelable holder for progress settings: the progress value, maximum, mode, and checked and
 * enabled flags. writeToParcel writes it as a safe-parcel object with five int fields, and CREATOR
 * holds the ProgressConfigCreator used to read it back.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ProgressConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProgressConfig> CREATOR;
    public final boolean checked;
    private final boolean enabled;
    private final int maxValue;
    private final int mode;
    final int progressValue;

    static {
        CREATOR = new ProgressConfigCreator();
    }

    public ProgressConfig(final int progressValue, final boolean checked, final boolean enabled, final int maxValue, final int mode) {
        this.progressValue = progressValue;
        this.checked = checked;
        this.enabled = enabled;
        this.maxValue = maxValue;
        this.mode = mode;
    }

    public final int getMax() {
        return this.maxValue;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getProgress() {
        return this.progressValue;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Object header; its length placeholder is filled in by finishHeader.
        parcel.writeInt(-45243);
        // This zero is the length placeholder.
        parcel.writeInt(0);
        // Marks where the body starts; finishObjectHeader measures the object's length from this
        // position.
        final int headerEnd = parcel.dataPosition();
        // Each field header packs the value size (4) in the upper half and the field id in the lower half.
        parcel.writeInt(262145);
        parcel.writeInt(this.progressValue);
        parcel.writeInt(262146);
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(this.checked ? 1 : 0);
        parcel.writeInt(262147);
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeInt(262148);
        parcel.writeInt(this.maxValue);
        parcel.writeInt(262149);
        parcel.writeInt(this.mode);
        // Patches the placeholder with the number of bytes written since headerEnd. Five fields of
        // 8 bytes each, a header int plus a value int, give 40.
        SafeParcelWriter.finishObjectHeader(parcel, headerEnd);
    }
}
