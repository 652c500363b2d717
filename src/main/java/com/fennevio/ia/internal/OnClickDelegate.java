/*
 * Click listener that passes its held SecureFragment to SecureFragment.dispatch, wrapped in a
 * one-element array together with two fixed integers and the current time cut to an int. Around
 * the call it updates two static counters kept modulo 128.
 */
package com.fennevio.ia.internal;

import android.view.View;

public final class OnClickDelegate implements View.OnClickListener {
    private static int sCounter = 1;
    private static int sSeed = 0;
    private SecureFragment velocity;

    @Override
    public final void onClick(View view) {
        int i2 = sSeed + 93;
        sCounter = i2 % 128;
        // forwards the click to the held target
        if (i2 % 2 == 0) {
            SecureFragment.dispatch(new Object[]{this.velocity}, 1122054143, -1122054142, (int) System.currentTimeMillis());
            throw null;
        }
        SecureFragment.dispatch(new Object[]{this.velocity}, 1122054143, -1122054142, (int) System.currentTimeMillis());
        int i3 = sCounter;
        int i4 = (i3 & 29) + (i3 | 29);
        sSeed = i4 % 128;
        int i5 = i4 % 2;
    }

    public OnClickDelegate(SecureFragment target) {
        this.velocity = target;
    }
}
