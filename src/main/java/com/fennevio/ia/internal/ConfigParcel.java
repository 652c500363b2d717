/*
 * Parcelable holder for a telemetry root configuration, two flags, two int arrays and a count,
 * written in the safe-parcel layout as field ids 1 to 6. writeToParcel writes the header and the
 * primitive prefixes by hand and uses SafeParcelWriter for the nested object and the arrays, so
 * CREATOR must read the same ids back. The getters return the stored arrays themselves, so changes
 * made through them alter this object.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConfigParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigParcel> CREATOR = new ConfigParcelCreator();
    private final RootTelemetryConfiguration rootConfig;
    private final boolean primaryFlag;
    private final boolean secondaryFlag;
    private final int[] primaryValues;
    private final int count;
    private final int[] secondaryValues;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Object header: marker value and a length placeholder that finishHeader completes
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // Taken after the placeholder, so finishObjectHeader can back-fill the byte count of
        // everything written from this point.
        int headerPosition = parcel.dataPosition();
        SafeParcelWriter.writeParcelable(parcel, 1, this.rootConfig, flags, false);
        // Primitive fields are prefixed by (size << 16 | field id)
        int primary = this.primaryFlag ? 1 : 0;
        // 262146 is 4 << 16 | 2, which marks field 2 with a 4-byte value. 262147 and 262149 mark
        // fields 3 and 5 the same way.
        parcel.writeInt(262146);
        parcel.writeInt(primary);
        int secondary = this.secondaryFlag ? 1 : 0;
        parcel.writeInt(262147);
        parcel.writeInt(secondary);
        // With false, a null array writes nothing for its field, so the reader finds that id
        // absent.
        SafeParcelWriter.writeIntArray(parcel, 4, this.primaryValues, false);
        int countValue = this.count;
        parcel.writeInt(262149);
        parcel.writeInt(countValue);
        SafeParcelWriter.writeIntArray(parcel, 6, this.secondaryValues, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }



    
    public final RootTelemetryConfiguration getRootConfig() {
        return this.rootConfig;
    }

    
    public final boolean isSecondaryFlag() {
        return this.secondaryFlag;
    }

    
    public final boolean isPrimaryFlag() {
        return this.primaryFlag;
    }

    
    public final int[] getSecondaryValues() {
        return this.secondaryValues;
    }

    
    public final int[] getPrimaryValues() {
        return this.primaryValues;
    }

    
    public final int getCount() {
        return this.count;
    }

    public ConfigParcel(RootTelemetryConfiguration rootConfig, boolean primaryFlag, boolean secondaryFlag, int[] primaryValues, int count, int[] secondaryValues) {
        this.rootConfig = rootConfig;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.primaryValues = primaryValues;
        this.count = count;
        this.secondaryValues = secondaryValues;
    }
}
