package com.fennevio.ia.internal;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ApiKey;

import java.util.ArrayList;
import java.util.List;

public final class AvailabilityException extends Exception {
    /** Availability status of each queried API. */
    private final ArrayMap<ApiKey, ConnectionResult> availabilityMap;

    public AvailabilityException(ArrayMap<ApiKey, ConnectionResult> availabilityMap) {
        this.availabilityMap = availabilityMap;
    }

    @Override
    public final String getMessage() {
        // An empty map keeps this true, so the message is only the "None" sentence.
        boolean allUnavailable = true;
        List<String> unavailableApiMessages = new ArrayList<>();
        for (ApiKey key : availabilityMap.keySet()) {
            ConnectionResult value = availabilityMap.get(key);
            // Each key must map to a non-null result.
            if (value == null) {
                throw new NullPointerException("null reference");
            }
            if (value.getErrorCode() == 0) {
                // A zero status code (SUCCESS) signifies the API is available.
                allUnavailable = false;
            }

            final String api = key.zaa();
            final String unavailabilityStatus = String.valueOf(value);
            unavailableApiMessages.add(api + ": " + unavailabilityStatus);
        }

        StringBuilder sb = new StringBuilder();
        if (allUnavailable) {
            sb.append("None of the queried APIs are available. ");
        } else {
            sb.append("Some of the queried APIs are unavailable. ");
        }
        sb.append(TextUtils.join("; ", unavailableApiMessages));
        return sb.toString();
    }
}
