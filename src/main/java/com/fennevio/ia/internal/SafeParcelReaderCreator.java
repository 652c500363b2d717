/*
 * Rebuilds a MenuAdapter from a SafeParcelable-encoded parcel by reading tagged fields until the
 * header's end offset, then checking that reading stopped exactly there. Fields 1 and 3 are ints,
 * 2 is an Account and 4 a GoogleSignInAccount; absent fields keep zero or null, and unknown ids
 * are skipped.
 */
package com.fennevio.ia.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelReaderCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int version = 0;
		Account account = null;
		GoogleSignInAccount signInAccount = null;
		int k = 0;
		while (parcel.dataPosition() < end) {
			int i = SafeParcelReader.readHeader(parcel);
			int id = SafeParcelReader.getFieldId(i);
			if (id == 1) {
				version = SafeParcelReader.readInt(parcel, i);
			} else if (id == 2) {
				account = SafeParcelReader.createParcelable(parcel, i, Account.CREATOR);
			} else if (id == 3) {
				k = SafeParcelReader.readInt(parcel, i);
			} else if (id != 4) {
				SafeParcelReader.skipUnknownField(parcel, i);
			} else {
				signInAccount = SafeParcelReader.createParcelable(parcel, i, GoogleSignInAccount.CREATOR);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new MenuAdapter(version, account, k, signInAccount);
	}

	@Override
	public final Object[] newArray(int i) {
		return new MenuAdapter[i];
	}
}
