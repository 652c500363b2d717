package com.fennevio.ia.internal;

import android.view.KeyEvent;
import android.widget.TextView;

public final class OtpEditorActionListener implements TextView.OnEditorActionListener {
    private static int phase = 0;
    private static int sequence = 1;
    private ChallengeFragment target;

    public OtpEditorActionListener(ChallengeFragment confirmpinviewmodel) {
        this.target = confirmpinviewmodel;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i3 = phase;
        int i4 = ((i3 | 39) << 1) - (i3 ^ 39);
        sequence = i4 % 128;
        int i5 = i4 % 2;
        boolean handled = ChallengeFragment.checkAction(this.target, i);
        int i6 = phase + 43;
        sequence = i6 % 128;
        int i7 = i6 % 2;
        return handled;
    }
}
