/*
 * Splash screen that hands startup to the inherited onCreate; each launch also advances two shared
 * static counters around that call, and the parities computed from them are never read.
 */
package com.fennevio.ia.trustops.customization.activity;

import android.os.Bundle;

import com.fennevio.ia.trustops.SplashScreenActivity;

public class BoiSplashScreenActivity extends SplashScreenActivity {

    private static int counter = 1;
    private static int pendingCounter = 0;

    // The counter arithmetic only updates the static counters.
    @Override
    public void onCreate(Bundle bundle) {
        int current = counter;
        int sum = (current & 7) + (current | 7);
        pendingCounter = sum % 128;
        int parity = sum % 2;
        super.onCreate(bundle);
        int pending = pendingCounter;
        int nextSum = (pending ^ 41) + ((pending & 41) << 1);
        counter = nextSum % 128;
        int nextParity = nextSum % 2;
    }
}
