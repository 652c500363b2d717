package com.fennevio.ia.internal;

import android.content.DialogInterface;

/**
 * The user turned the Play services resolution down: the screen shows the registration error.
 */
public class ErrorResolutionListener implements DialogInterface.OnCancelListener {
    private final RegisterActivity activity;
    private final OperationResult result;

    public ErrorResolutionListener(RegisterActivity activity, OperationResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RegisterActivity.reportFailure(activity, result);
    }
}
