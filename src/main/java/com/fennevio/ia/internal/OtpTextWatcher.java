/*
 * Keeps the challenge input's look in step with whether it holds text. Empty input dims the tap
 * hint to 0.6 alpha and uses the item_22 text size; any text restores full hint opacity and
 * switches to otp_text_size. Only onTextChanged acts, passing its arguments through dispatch to
 * onTextChangedImpl. It reads the host's views through ChallengeFragment's static getters, so it
 * can only run once those views are bound.
 */
package com.fennevio.ia.internal;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

final class OtpTextWatcher implements TextWatcher {
    private static int stateA = 1;
    private static int stateB;

    /**
     * The fragment whose input and hint view this watcher adjusts.
     */
    private ChallengeFragment host;

    OtpTextWatcher(ChallengeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence txt, int start, int count, int after) {
        int i2 = ((stateA | 0x51) << 1) - (stateA ^ 0x51);
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onTextChanged(CharSequence txt, int start, int count, int after) {
        // Packs {watcher, text, start, count, after}; dispatch has a single handler, so the
        // selector values don't matter.
        dispatch(new Object[]{this, txt, start, count, after}, 804554650, -804554650, start);
    }

    @Override
    public final void afterTextChanged(Editable txt) {
        int i2 = (stateA & 0x43) + (stateA | 0x43);
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    public static Object dispatch(Object[] args, int cmd, int payload, int rand) {
        return onTextChangedImpl(args);
    }

    /**
     * Decides by the length of the host's input field, not by s. The watcher is registered on that
     * field in runBindViews, so both describe the same text.
     */
    private static Object onTextChangedImpl(Object[] fields) {
        OtpTextWatcher watcher = (OtpTextWatcher) fields[0];
        CharSequence s = (CharSequence) fields[1];
        ((Number) fields[2]).intValue();
        ((Number) fields[3]).intValue();
        ((Number) fields[4]).intValue();
        // Empty input, for example after runReset or after deleting the last character, goes back
        // to the dimmed hint and the item_22 size.
        if (ChallengeFragment.getOtpInput(watcher.host).getText().length() == 0) {
            int i2 = (stateB & 0x75) + (stateB | 0x75);
            stateA = i2 % 128;
            TextView hint;
            if (i2 % 2 == 0) {
                ChallengeFragment.getCreator();
                hint = ChallengeFragment.getTapHintView(watcher.host);
                int guard = 87 / 0;
            } else {
                ChallengeFragment.getCreator();
                hint = ChallengeFragment.getTapHintView(watcher.host);
            }
            hint.setAlpha(0.6f);
            TextView otpField = ChallengeFragment.getOtpInput(watcher.host);
            Fragment fragment = watcher.host;
            int i3 = ((stateB | 0x7b) << 1) - (stateB ^ 0x7b);
            stateA = i3 % 128;
            int i4 = i3 % 2;
            // The pixel dimension divided by density is applied as SP: 66 px at density 3.0 gives
            // 22 sp.
            float size = fragment.getResources().getDimension(com.fennevio.ia.trustops.R.dimen.item_22_text_size);
            Resources resources = watcher.host.getResources();
            int i5 = stateA + 119;
            stateB = i5 % 128;
            int i6 = i5 % 2;
            otpField.setTextSize(TypedValue.COMPLEX_UNIT_SP, size / resources.getDisplayMetrics().density);
            int i7 = stateB + 111;
            stateA = i7 % 128;
            if (i7 % 2 == 0) {
                throw null;
            }
            return null;
        }
        // Any text at all, even a single space, gives a fully opaque hint and the larger OTP size.
        ChallengeFragment.getCreator();
        ChallengeFragment.getTapHintView(watcher.host).setAlpha(1.0f);
        int i2 = (stateA ^ 0x17) + ((stateA & 0x17) << 1);
        stateB = i2 % 128;
        int i3 = i2 % 2;
        TextView otpField = ChallengeFragment.getOtpInput(watcher.host);
        float size = watcher.host.getResources().getDimension(com.fennevio.ia.trustops.R.dimen.otp_text_size);
        float density = watcher.host.getResources().getDisplayMetrics().density;
        int i4 = (stateB ^ 1) + ((stateB & 1) << 1);
        stateA = i4 % 128;
        int i5 = i4 % 2;
        // The same conversion as above, using the otp_text_size dimension.
        otpField.setTextSize(TypedValue.COMPLEX_UNIT_SP, size / density);
        int i6 = (stateB & 0x31) + (stateB | 0x31);
        stateA = i6 % 128;
        int i7 = i6 % 2;
        return null;
    }
}
