/*
 * Dialog fragment that builds a MenuPreparedDialog with the fragment's theme. Both dismissal paths
 * give that dialog a chance to prepare before the fragment's own dismissal runs.
 */
package com.fennevio.ia.internal;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

public class PreparedDialogFragment extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new MenuPreparedDialog(getContext(), getTheme());
    }

    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        // prepareDismiss runs only when the dialog has no host, and always before the superclass
        // dismisses.
        if ((dialog instanceof MenuPreparedDialog) && ((MenuPreparedDialog) dialog).host == null) {
            ((MenuPreparedDialog) dialog).prepareDismiss();
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if ((dialog instanceof MenuPreparedDialog) && ((MenuPreparedDialog) dialog).host == null) {
            ((MenuPreparedDialog) dialog).prepareDismiss();
        }
        super.dismissAllowingStateLoss();
    }
}
