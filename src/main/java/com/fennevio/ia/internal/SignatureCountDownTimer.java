package com.fennevio.ia.internal;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.fennevio.ia.trustops.R;

/**
 * Counts down 60 s in 1 s ticks, writes the remaining seconds into the fragment's content text and
 * resets the fragment at the end.
 */
final class SignatureCountDownTimer extends CountDownTimer {
    private static int sCursor;
    private static int sSlot = 1;
    private SignatureFragment signatureFragment;

    SignatureCountDownTimer(SignatureFragment fragment) {
        // 60000 ms in total, with a tick every 1000 ms.
        super(60000L, 1000L);
        signatureFragment = fragment;
    }

    @Override
    public final void onTick(long millis) {
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = Long.valueOf(millis);
        dispatch(objArr, -2094063779, 2094063779, System.identityHashCode(this));
    }

    @Override
    public final void onFinish() {
        int slot = sSlot;
        int i1 = (slot ^ 0x17) + ((slot & 0x17) << 1);
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        // Returns the fragment to input mode; resetViews changes nothing while there is no
        // activity.
        signatureFragment.refreshUi();
        int i3 = sSlot + 105;
        sCursor = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * The int arguments are ignored; every call updates the time text.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return updateTimeText(objArr);
    }

    private static Object updateTimeText(Object[] objArr) {
        SignatureCountDownTimer countDownTimer = (SignatureCountDownTimer) objArr[0];
        long longValue = ((Number) objArr[1]).longValue();
        int cursor = sCursor;
        int i1 = (cursor & 0x43) + (cursor | 0x43);
        sSlot = i1 % 128;
        int i2 = i1 % 2;
        // Once the fragment is detached, ticks stop touching its resources and views.
        if (countDownTimer.signatureFragment.isAdded()) {
            int cursor1 = sCursor;
            int i3 = (cursor1 ^ 0x27) + ((cursor1 & 0x27) << 1);
            sSlot = i3 % 128;
            if (i3 % 2 == 0) {
                SignatureFragment.getSignatureContentView(countDownTimer.signatureFragment);
                throw null;
            }
            if (SignatureFragment.getSignatureContentView(countDownTimer.signatureFragment) != null) {
                TextView textView = SignatureFragment.getSignatureContentView(countDownTimer.signatureFragment);
                Resources resources = countDownTimer.signatureFragment.getResources();
                Object[] objArr2 = new Object[1];
                // Whole seconds, truncated by integer division: 59400 ms shows 59.
                StringBuilder append = new StringBuilder("").append(longValue / 1000L);
                int slot = sSlot;
                int i4 = ((slot | 0x33) << 1) - (slot ^ 0x33);
                sCursor = i4 % 128;
                int i5 = i4 % 2;
                objArr2[0] = append.toString();
                int i6 = sCursor + 61;
                sSlot = i6 % 128;
                int i7 = i6 % 2;
                textView.setText(resources.getString(R.string.Validation_Time, objArr2));
                if (i7 == 0) {
                    int i8 = 6 / 0;
                }
            }
        }
        int slot = sSlot;
        int i3 = (slot ^ 0x4d) + ((slot & 0x4d) << 1);
        sCursor = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 89 / 0;
        }
        return null;
    }
}
