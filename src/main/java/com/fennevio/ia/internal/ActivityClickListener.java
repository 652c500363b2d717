package com.fennevio.ia.internal;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Click listener bound to one activity. RESULT_CLS and ST_CLS are static, so every instance
 * updates the same counters.
 */
public final class ActivityClickListener implements View.OnClickListener {
    private static int RESULT_CLS = 1;
    private static int ST_CLS;
    private AppCompatActivity activity;

    public ActivityClickListener(AppCompatActivity appCompatActivity) {
        activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        int i2 = RESULT_CLS;
        int i3 = ((i2 | 83) << 1) - (i2 ^ 83);
        ST_CLS = i3 % 128;
        int i4 = i3 % 2;
        // Hands the bound activity to the toolbar helper on each click: the back press.
        ToolbarHelper.access$000(activity);
        int i5 = ST_CLS;
        int i6 = ((i5 | 79) << 1) - (i5 ^ 79);
        RESULT_CLS = i6 % 128;
        if (i6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
