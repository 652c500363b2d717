/*
 * Times the one-minute life of a displayed challenge code and ticks once per second. Each tick
 * writes the whole seconds left into the fragment's content view through the Validation_Time
 * string. The finish callback goes through dispatch to handleFinish, which calls the host's
 * refreshUi and so puts the screen back into its input state.
 */
package com.fennevio.ia.internal;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.TextView;

final class OtpCountdownTimer extends CountDownTimer {
    private static int stateA = 1;
    private static int stateB;
    /**
     * The fragment whose views the ticks update and whose reset the finish triggers.
     */
    private ChallengeFragment host;

    /**
     * Has a single handler, so every call ends in handleFinish whatever the selector values.
     */
    public static Object dispatch(Object[] args, int cmd, int payload, int rand) {
        return handleFinish(args);
    }

    OtpCountdownTimer(ChallengeFragment host) {
        // 60 000 ms in total, with a tick every 1 000 ms.
        super(60000L, 1000L);
        this.host = host;
    }

    @Override
    public final void onTick(long remainingMillis) {
        int i2 = (stateB ^ 0x11) + ((stateB & 0x11) << 1);
        stateA = i2 % 128;
        int i3 = i2 % 2;
        // Fragment.getResources needs an attached fragment, so ticks after a detach skip the
        // update.
        if (host.isAdded()) {
            int i4 = stateA + 15;
            stateB = i4 % 128;
            int i5 = i4 % 2;
            TextView view = ChallengeFragment.getContentView(host);
            Resources resources = host.getResources();
            Object[] formatArgs = new Object[1];
            // Integer division drops the fraction: 42 750 ms remaining shows as "42".
            StringBuilder builder = new StringBuilder("").append(remainingMillis / 1000L);
            int i6 = stateB + 125;
            stateA = i6 % 128;
            int i7 = i6 % 2;
            formatArgs[0] = builder.toString();
            int i8 = ((stateA | 0x4b) << 1) - (stateA ^ 0x4b);
            stateB = i8 % 128;
            int i9 = i8 % 2;
            view.setText(resources.getString(com.fennevio.ia.trustops.R.string.Validation_Time, formatArgs));
            if (i9 != 0) {
                int guard = 46 / 0;
            }
            int i10 = (stateB ^ 5) + ((stateB & 5) << 1);
            stateA = i10 % 128;
            int i11 = i10 % 2;
        }
        int i12 = stateB + 93;
        stateA = i12 % 128;
        int i13 = i12 % 2;
    }

    private static Object handleFinish(Object[] args) {
        OtpCountdownTimer timer = (OtpCountdownTimer) args[0];
        int i2 = stateA + 125;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        // refreshUi runs ChallengeFragment's reset, which cancels this timer and restores the
        // input layout.
        timer.host.refreshUi();
        int i4 = (stateA & 3) + (stateA | 3);
        stateB = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    @Override
    public final void onFinish() {
        dispatch(new Object[]{this}, -1442318818, 1442318818, System.identityHashCode(this));
    }
}
