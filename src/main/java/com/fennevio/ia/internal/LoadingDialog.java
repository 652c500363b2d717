package com.fennevio.ia.internal;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Modal progress spinner shown while a task works in the background.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public final void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
