package com.fennevio.ia.internal;

import android.view.View;
import android.widget.EditText;

/**
 * Click handler that forwards its controller and both text fields to
 * ManualActivationFragment.submitFrom. It reads nothing from the fields itself.
 */
public final class SubmitClickListener implements View.OnClickListener {
    private static int stamp = 0;
    private static int flip = 1;


    private ManualActivationFragment transition;
    private EditText firstField;
    private EditText secondField;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int sum = ((stamp | 57) << 1) - (stamp ^ 57);
        flip = sum % 128;
        // The fields are passed in constructor order, first then second.
        ManualActivationFragment.submitFrom(this.transition, this.firstField, this.secondField);
        int sum2 = stamp + 63;
        flip = sum2 % 128;
    }

    public SubmitClickListener(ManualActivationFragment transition, EditText editText, EditText editText2) {
        this.transition = transition;
        this.firstField = editText;
        this.secondField = editText2;
    }
}
