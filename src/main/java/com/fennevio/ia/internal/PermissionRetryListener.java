/*
 * Handles a click by asking the fragment again for the permissions it was built with. clickState
 * is never assigned, so it stays 0 and next is 59, which is odd; request code 2 is therefore
 * always sent, the only code the fragment's result handler acts on.
 */
package com.fennevio.ia.internal;

import android.view.View;

final class PermissionRetryListener implements View.OnClickListener {
    private static int clickState;
    private static int clickCounter = 1;
    private QrCodeScannerFragment layout;
    private String[] permissions;

    PermissionRetryListener(QrCodeScannerFragment fragment, String[] requested) {
        this.layout = fragment;
        this.permissions = requested;
    }

    @Override
    public final void onClick(View view) {
        int next = clickState + 59;
        clickCounter = next % 128;
        if ((next % 2 == 0 ? 'M' : 19) != 'M') {
            this.layout.requestPermissions(this.permissions, 2);
        } else {
            this.layout.requestPermissions(this.permissions, 3);
        }
    }
}
