package com.fennevio.ia.internal;

import android.view.View;
import android.widget.EditText;

public final class ValidateButtonListener implements View.OnClickListener {
    private static int entryCounter;

    private static int exitCounter = 1;

    private ManualOnlineActivationFragment dispatcher;

    private EditText firstInput;

    private EditText secondInput;

    private EditText thirdInput;

    @Override
    public final void onClick(View view) {
        // Opaque counter updates; the throwing branch is never taken
        int i2 = entryCounter;
        // (a & 63) + (a | 63) equals a + 63. A counter of 0 gives 63, so exitCounter becomes 63.
        int i3 = (i2 & 63) + (i2 | 63);
        exitCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Passes the dispatcher and the three inputs in this order. The current time is truncated
        // to int.
        ManualOnlineActivationFragment.dispatch(new Object[]{this.dispatcher, this.firstInput, this.secondInput, this.thirdInput}, -1301088488, 1301088488, (int) System.currentTimeMillis());
        int i4 = exitCounter;
        int i5 = (i4 & 79) + (i4 | 79);
        entryCounter = i5 % 128;
        int i6 = i5 % 2;
    }

    public ValidateButtonListener(ManualOnlineActivationFragment clickDispatcher, EditText editText, EditText editText2, EditText editText3) {
        this.dispatcher = clickDispatcher;
        this.firstInput = editText;
        this.secondInput = editText2;
        this.thirdInput = editText3;
    }
}
