/*
 * SafeParcelable value holding a version code, an Android Account, an int index and a
 * GoogleSignInAccount. It writes them to a Parcel as numbered fields 1 to 4. The public
 * constructor fixes the version at 2, while the package constructor accepts any version. CREATOR
 * is the SafeParcelReaderCreator that reads the object back.
 */
package com.fennevio.ia.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MenuAdapter extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MenuAdapter> CREATOR = new SafeParcelReaderCreator();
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
        this(2, account, index, googleSignInAccount);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader reserves a length slot that finishObjectHeader fills in later, so
        // every field write must sit between the two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        // With writeNull false, a null account is left out of the parcel entirely.
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, i, false);
        SafeParcelWriter.writeInt(parcel, 3, this.index);
        SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
