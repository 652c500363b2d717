/*
 * Parcelable request to a service that carries a version, ids, the calling package, an account,
 * scopes, extras and feature lists. The constructor replaces null arrays with shared empty arrays
 * and a null Bundle with a new one, and it picks the account source by request version. Writing to
 * a parcel is delegated to ServiceRequestCreator.
 */
package com.fennevio.ia.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<ServiceRequest> CREATOR = new ServiceRequestCreator();
    static final Scope[] NO_SCOPES = new Scope[0];
    static final ApiFeature[] NO_FEATURES = new ApiFeature[0];
    boolean optionFlag;
    final int clientVersion;
    String callingPackage;
    final boolean telemetryRequested;
    final int version;
    final int serviceId;

    private final String tag;
    IBinder accountBinder;
    Account account;
    final int methodId;
    Scope[] scopes;
    Bundle extras;
    ApiFeature[] defaultFeatures;
    ApiFeature[] apiFeatures;

    ServiceRequest(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountBinder, Scope[] scopes, Bundle extras, Account account, ApiFeature[] defaultFeatures, ApiFeature[] apiFeatures, boolean telemetryRequested, int methodId, boolean optionFlag, String tag) {
        // After construction, scopes, extras and both feature arrays are non-null, so readers need
        // no null checks; the empty arrays are shared by all requests.
        scopes = scopes == null ? NO_SCOPES : scopes;
        extras = extras == null ? new Bundle() : extras;
        defaultFeatures = defaultFeatures == null ? NO_FEATURES : defaultFeatures;
        apiFeatures = apiFeatures == null ? NO_FEATURES : apiFeatures;
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        if ("com.google.android.gms".equals(callingPackage)) {
            this.callingPackage = "com.google.android.gms";
        } else {
            this.callingPackage = callingPackage;
        }
        // Older request versions carry an account accessor binder instead of an account.
        if (version < 2) {
            // The account is resolved through the binder during construction, and accountBinder
            // stays null; a null binder gives a null account.
            this.account = accountBinder != null ? AccountAccess.Stub.getAccount(AccountAccess.Stub.asAccessor(accountBinder)) : null;
        } else {
            // From version 2 on, both the binder and the account are kept as given.
            this.accountBinder = accountBinder;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
        this.telemetryRequested = telemetryRequested;
        this.methodId = methodId;
        this.optionFlag = optionFlag;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ServiceRequestCreator.writeRequest(this, parcel, i);
    }

    public final String getTag() {
        return this.tag;
    }
}
