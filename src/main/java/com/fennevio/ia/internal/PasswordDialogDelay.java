/*
 * Closes the flow of the activity that hosts a credential password dialog, for posting to run
 * later. When run, it gets that activity from CredentialPasswordDialog.dispatch and, if there is
 * one, calls finishFlow and sets a fade-in/fade-out transition. The two static counters are shared
 * by every instance and are rewritten from each other on each run.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.trustops.R;

final class PasswordDialogDelay implements Runnable {

    private static int flagA = 0;

    private static int flagB = 1;

    /**
     * The dialog whose host activity is looked up; it is set only by the constructor.
     */
    private CredentialPasswordDialog fragment;

    PasswordDialogDelay(CredentialPasswordDialog passwordDialogFragment) {
        this.fragment = passwordDialogFragment;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int i2 = flagA;
        // Starting from flagA = 0, this gives 51, so flagB becomes 51 and the odd result skips the
        // branch below.
        int i3 = (i2 ^ 51) + ((i2 & 51) << 1);
        flagB = i3 % 128;
        if (i3 % 2 == 0) {
            CredentialActivity activity = (CredentialActivity) CredentialPasswordDialog.dispatch(new Object[]{this.fragment}, 931684850, -931684850, (int) System.currentTimeMillis());
            ((Object) null).hashCode();
            throw null;
        }
        // If dispatch returns null, the finish and transition steps are skipped.
        if (CredentialPasswordDialog.dispatch(new Object[]{this.fragment}, 931684850, -931684850, (int) System.currentTimeMillis()) != null) {
            int i4 = flagA;
            int i5 = (i4 & 115) + (i4 | 115);
            flagB = i5 % 128;
            CredentialPasswordDialog passwordDialogFragment;
            if (i5 % 2 == 0) {
                ((CredentialActivity) CredentialPasswordDialog.dispatch(new Object[]{this.fragment}, 931684850, -931684850, (int) System.currentTimeMillis())).finishFlow();
                passwordDialogFragment = this.fragment;
                int i6 = 72 / 0;
            } else {
                ((CredentialActivity) CredentialPasswordDialog.dispatch(new Object[]{this.fragment}, 931684850, -931684850, (int) System.currentTimeMillis())).finishFlow();
                // The activity is looked up again after finishFlow, so that
                // overridePendingTransition follows the finish and the fades replace the default
                // exit animation.
                passwordDialogFragment = this.fragment;
            }
            ((CredentialActivity) CredentialPasswordDialog.dispatch(new Object[]{passwordDialogFragment}, 931684850, -931684850, (int) System.currentTimeMillis())).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            int i7 = flagB;
            int i8 = (i7 ^ 39) + ((i7 & 39) << 1);
            flagA = i8 % 128;
            int i9 = i8 % 2;
        }
        // This runs whether or not an activity was found.
        int i10 = flagA;
        int i11 = ((i10 | 53) << 1) - (i10 ^ 53);
        flagB = i11 % 128;
        int i12 = i11 % 2;
    }
}
