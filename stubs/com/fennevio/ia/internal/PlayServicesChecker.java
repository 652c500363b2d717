package com.fennevio.ia.internal;

import android.content.Context;

/**
 * Stand-in for the Google Play services security-provider check (ProviderInstaller), which is outside
 * code not present under Robolectric. The platform provider is used as it is, so the check passes.
 */
public final class PlayServicesChecker {
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    public void ensureAvailable(Context context) throws PlayServicesUnavailableException, PlayServicesRecoverableException {
        if (context == null) {
            throw new PlayServicesUnavailableException(9);
        }
    }
}
