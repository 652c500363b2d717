package com.fennevio.ia.internal;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Hands the challenge field's editor actions to its page, which generates on Done or Go.
 */
final class OtpEditorActionListener implements TextView.OnEditorActionListener {
    private final ChallengeFragment fragment;

    OtpEditorActionListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return ChallengeFragment.checkAction(fragment, actionId);
    }
}
