package com.fennevio.ia.internal;

import android.app.Dialog;

final class DismissDialogTask extends BackgroundTask {
    final DialogHost owner;
    final Dialog dialog;

    DismissDialogTask(DialogHost host, Dialog dialog) {
        super();
        owner = host;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        DialogHelper.access$000(owner.parent);
        // The isShowing check skips dismissing a dialog that is already gone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
