package com.fennevio.ia.internal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * PreparedDialogFragment's dialog. With no host view holding its menu, the dialog's own options menu
 * is closed (prepareDismiss) before it is dismissed.
 */
public class MenuPreparedDialog extends AppCompatDialog {
    public View host;

    public MenuPreparedDialog(Context context, int theme) {
        super(context, theme);
    }

    public void prepareDismiss() {
        closeOptionsMenu();
    }
}
