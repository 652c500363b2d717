package com.fennevio.ia.internal;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    private ActivityHolder cache;

    public CancelDialogListener(ActivityHolder cache) {
        this.cache = cache;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Canceling the dialog finishes the held activity. The user does not return to it.
        cache.getActivity().finish();
    }
}
