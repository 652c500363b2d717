/*
 * Binder stub for the sign-in callback interface that decodes incoming transactions by code and
 * forwards only the sign-in response (code 8) to onSignInComplete. Codes 3, 4, 6, 7 and 9 have
 * their parcelables read and discarded. Any other code returns false with nothing written to
 * reply.
 */
package com.fennevio.ia.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override // com.fennevio.ia.internal.BinderStub
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        // Only the sign-in response is delivered; the other callbacks just consume their arguments.
        if (code == 3) {
            // Parcelables must be read in the order the sender wrote them; enforceNoDataAvail then
            // checks for leftover data.
            ParcelReader.readParcelable(data, ConnectionResultParcel.CREATOR);
            ParcelReader.readParcelable(data, AccountResultParcel.CREATOR);
            ParcelReader.enforceNoDataAvail(data);
        } else if (code == 4) {
            ParcelReader.readParcelable(data, Status.CREATOR);
            ParcelReader.enforceNoDataAvail(data);
        } else if (code == 6) {
            ParcelReader.readParcelable(data, Status.CREATOR);
            ParcelReader.enforceNoDataAvail(data);
        } else if (code == 7) {
            ParcelReader.readParcelable(data, Status.CREATOR);
            ParcelReader.readParcelable(data, GoogleSignInAccount.CREATOR);
            ParcelReader.enforceNoDataAvail(data);
        } else if (code != 8) {
            if (code != 9) {
                return false;
            }
            ParcelReader.readParcelable(data, ConsentResultParcel.CREATOR);
            ParcelReader.enforceNoDataAvail(data);
        } else {
            SignInResponseParcel response = (SignInResponseParcel) ParcelReader.readParcelable(data, SignInResponseParcel.CREATOR);
            ParcelReader.enforceNoDataAvail(data);
            onSignInComplete(response);
        }
        // Written for every handled code, so the caller sees a normal return.
        reply.writeNoException();
        return true;
    }
}
