package com.fennevio.ia.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class MenuAdapter extends setId {
    /**
     * Used to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MenuAdapter> CREATOR = new notifyDataSetChanged();
    final int versionCode;
    private final Account account;
    private final int index;
    private final GoogleSignInAccount signInAccount;

    MenuAdapter(int versionCode, Account account, int index, GoogleSignInAccount googleSignInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.index = index;
        this.signInAccount = googleSignInAccount;
    }

    public MenuAdapter(Account account, int index, GoogleSignInAccount googleSignInAccount) {
        // Instances built through this constructor always carry version code 2.
        this(2, account, index, googleSignInAccount);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 4 label each value for the reader. Changing or reusing an id breaks
        // decoding of existing parcels.
        int headerPosition = getLastCustomNonConfigurationInstance.beginObjectHeader(parcel);
        getLastCustomNonConfigurationInstance.writeInt(parcel, 1, this.versionCode);
        getLastCustomNonConfigurationInstance.writeParcelable(parcel, 2, this.account, i, false);
        getLastCustomNonConfigurationInstance.writeInt(parcel, 3, this.index);
        getLastCustomNonConfigurationInstance.writeParcelable(parcel, 4, this.signInAccount, i, false);
        getLastCustomNonConfigurationInstance.finishObjectHeader(parcel, headerPosition);
    }
}
