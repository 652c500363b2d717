/*
 * Keeps the app's last status string in a named SharedPreferences file and reports whether the
 * EULA was accepted. saveStatus and isAcceptedOrIgnored both go through dispatch, which routes to
 * storeStatus or checkAccepted. getStatus reads the same "appLastStatus" key that storeStatus
 * writes, while isEulaAccepted reads a separate boolean key. The static counters flowCounter and
 * flowIndex are shared by all instances and rewritten on each call.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class EulaStore {
    private static int flowCounter = 1;
    private static int flowIndex;
    /**
     * Opened once in the constructor with mode 0, which is MODE_PRIVATE.
     */
    private SharedPreferences preferences;

    static {
        ClassRegistry.register(EulaStore.class);
        int seed = flowCounter;
        int step = (seed ^ 9) + ((seed & 9) << 1);
        flowIndex = step % 128;
        int parity = step % 2;
    }

    public EulaStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, 0);
    }

    /**
     * Returns the saved status, or "default" when nothing has been saved yet.
     */
    public final String getStatus() {
        int seed = flowCounter;
        int step = (seed ^ 0x5b) + ((seed & 0x5b) << 1);
        flowIndex = step % 128;
        String string;
        if (step % 2 != 0) {
            string = this.preferences.getString("appLastStatus", "default");
            int crash = 45 / 0;
        } else {
            string = this.preferences.getString("appLastStatus", "default");
        }
        return string;
    }

    /**
     * Yields Boolean true when the saved status equals "eula_accepted" or "ignored", ignoring
     * case. The fallback "default" matches neither, so a fresh store yields false.
     */
    private static Object checkAccepted(Object[] args) {
        boolean accepted = false;
        EulaStore eulaStore = (EulaStore) args[0];
        int step = flowCounter + 69;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            eulaStore.getStatus().equalsIgnoreCase("eula_accepted");
            throw null;
        }
        String status = eulaStore.getStatus();
        if (!status.equalsIgnoreCase("eula_accepted") && !status.equalsIgnoreCase("ignored")) {
            step = flowIndex + 75;
            flowCounter = step % 128;
            int parity = step % 2;
        } else {
            int seed = flowIndex;
            step = ((seed | 0x79) << 1) - (seed ^ 0x79);
            flowCounter = step % 128;
            int parity = step % 2;
            accepted = true;
        }
        int seed = flowIndex;
        step = ((seed | 0x55) << 1) - (seed ^ 0x55);
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return accepted;
    }

    /**
     * Writes args[1] under "appLastStatus" and returns null. apply() updates the in-memory
     * preferences at once and writes to disk in the background, so a later getStatus sees the
     * value.
     */
    private static Object storeStatus(Object[] args) {
        EulaStore eulaStore = (EulaStore) args[0];
        String status = (String) args[1];
        int step = flowCounter + 11;
        flowIndex = step % 128;
        SharedPreferences.Editor edit;
        if (step % 2 != 0) {
            edit = eulaStore.preferences.edit();
            int crash = 99 / 0;
        } else {
            edit = eulaStore.preferences.edit();
        }
        edit.putString("appLastStatus", status).apply();
        int seed = flowIndex;
        step = (seed & 0x77) + (seed | 0x77);
        flowCounter = step % 128;
        int parity = step % 2;
        return null;
    }

    // The selector works out to first + second: 1 runs checkAccepted, anything else storeStatus.
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        int both = ~(~first | ~second);
        int either = first | second;
        return first * -755 + second * -755 + both * 1512 + (~(either | hash) | both) * -756
                + (either | ~hash) * 756 != 1 ? storeStatus(args) : checkAccepted(args);
    }

    public final void saveStatus(String str) {
        // The selectors sum to 0, so dispatch runs storeStatus with this store and str.
        dispatch(new Object[]{this, str}, -2109123033, 2109123033, System.identityHashCode(this));
    }

    public final boolean isAcceptedOrIgnored() {
        // The selectors sum to 1, so dispatch runs checkAccepted, and its Boolean is unboxed here.
        return (Boolean) dispatch(new Object[]{this}, -522306483, 522306484, System.identityHashCode(this));
    }

    public final boolean isEulaAccepted() {
        int seed = flowCounter;
        int step = (seed ^ 0x1d) + ((seed & 0x1d) << 1);
        flowIndex = step % 128;
        int parity = step % 2;
        // No method in this class writes this key. It reads false when the key is absent.
        boolean accepted = this.preferences.getBoolean("eula.accepted", false);
        seed = flowIndex;
        step = (seed ^ 0x33) + ((seed & 0x33) << 1);
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return accepted;
    }
}
