package com.fennevio.ia.internal;

import android.content.DialogInterface;

/**
 * Listener called when a dialog is canceled; forwards the cancellation
 * to the dialog's controller.
 */
public final class ErrorResolutionListener implements DialogInterface.OnCancelListener
{
    private static int counter;
    private RegisterActivity listener;
    private OperationResult name;
    private static int lastIndex;

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        // With counter 1 this sets lastIndex to 58.
        final int n2 = ErrorResolutionListener.counter + 57;
        ErrorResolutionListener.lastIndex = n2 % 128;
        final int n3 = n2 % 2;
        // Forwards the stored controller and request. The DialogInterface argument is not used.
        RegisterActivity.reportFailure(this.listener, this.name);
        final int counter = ErrorResolutionListener.counter;
        // This expression equals counter + 47. With counter 1 it gives 48, so lastIndex becomes
        // 48.
        final int n4 = ((counter | 0x2F) << 1) - (counter ^ 0x2F);
        ErrorResolutionListener.lastIndex = n4 % 128;
        if (n4 % 2 != 0) {
            final int n5 = 31 / 0;
        }
    }

    public ErrorResolutionListener(final RegisterActivity listener, final OperationResult name) {
        this.listener = listener;
        this.name = name;
    }

    static {
        ErrorResolutionListener.counter = 1;
        ErrorResolutionListener.lastIndex = 0;
    }
}
