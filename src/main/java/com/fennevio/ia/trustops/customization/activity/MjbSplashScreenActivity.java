/*
 * Splash screen activity whose creation reads two string resources through the current application
 * and turns one character of each into an integer. It mixes each integer with fixed constants
 * through chains of bit operations and compares the two results. The inherited onCreate runs
 * between this derivation and the comparison. Any exception along the way, whether from reflection
 * or from string indexing, leaves onCreate unchanged through the private rethrow helper.
 */
package com.fennevio.ia.trustops.customization.activity;

import android.content.Context;
import android.os.Bundle;

import com.fennevio.ia.trustops.R;
import com.fennevio.ia.trustops.SplashScreenActivity;

public class MjbSplashScreenActivity extends SplashScreenActivity {

    private static int pendingCounter = 0;
    private static int counter = 1;

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // No Context is passed in, so the application is found through reflection on
            // ActivityThread.currentApplication; substring(0, 2) needs at least two characters,
            // and the code point of the first becomes the seed.
            int codePointAt = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0);
            // (c & K) + (c | K) equals c + K, so the seed is the code point plus the constant.
            int seed = (codePointAt & 0x2195535b) + (codePointAt | 0x2195535b);
            int notSeed = ~seed;
            int widened = notSeed | 0x9fd9dc28;
            int scaledA = -(-(~(widened & 0xbe6b1e93 | widened ^ 0xbe6b1e93) * 52));
            int sumA = (0x93c67877 ^ scaledA) + ((scaledA & 0x93c67877) << 1);
            int maskA = ~(0x4194e16c & notSeed | 0x4194e16c ^ notSeed) | 0x20220293;
            int notSeedAgain = ~seed;
            int maskB = ~(0x9fd9dc28 & notSeedAgain | notSeedAgain ^ 0x9fd9dc28);
            int scaledB = -(-((maskB & maskA | maskA ^ maskB) * -52));
            int left = (sumA & scaledB) + (scaledB | sumA);
            int leftScaled = -(-((~(notSeed | 0x602623d7) | 0x190c028) * 52));
            // Same reflective lookup for a second resource string; substring(4, 5) needs at least
            // five characters, or the resulting exception leaves through rethrow.
            int otherSeed = 1087040041 - ~-(-((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources()
                    .getString(R.string.Password_Special).substring(4, 5).codePointAt(0));
            int notOtherSeed = ~otherSeed;
            int scaledC = (0xab83b447 & notOtherSeed | 0xab83b447 ^ notOtherSeed) * -757;
            int sumC = ((0x280978aa | scaledC) << 1) - (scaledC ^ 0x280978aa);
            int scaledD = -(-(~(0xbbbffdcf | otherSeed) * 1514));
            int maskC = ~(notOtherSeed & 0x333cf9cb | 0x333cf9cb ^ notOtherSeed) | 0x88830404;
            int maskD = ~(otherSeed | 0xefc3b677);
            // The base onCreate runs before the comparison, so splash setup has already happened
            // whenever the check throws.
            super.onCreate(bundle);
            // Throws when the values derived from the two resource strings fail the comparison.
            if ((left ^ leftScaled) + ((leftScaled & left) << 1) > (sumC & scaledD) + (scaledD | sumC) - ~-(-((maskC & maskD | maskC ^ maskD) * 757)) - 1) {
                throw null;
            }
            // Reached only when the check passes; from the initial counter of 1 this stores 62 in
            // pendingCounter and leaves counter unchanged.
            int next = counter + 61;
            pendingCounter = next % 128;
            int parity = next % 2;
        } catch (Throwable thrown) {
            // Checked reflection exceptions leave as the same throwable rather than being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
