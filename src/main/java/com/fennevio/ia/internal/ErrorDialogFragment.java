/*
 * Shows an error as an AlertDialog whose text and buttons come from the arguments Bundle that
 * newInstance fills. onCreateDialog wraps those arguments in a DialogConfig, inflates the message
 * layout, reads the listener from the parcelable, and chooses the buttons from the action string.
 * The buttons reach the listener through getListener and readListener, which read the listener
 * field. DialogConfig.invoke is applied to the builder before create and to the live dialog in
 * onStart, so helper must already be set by onCreateDialog when onStart runs.
 */
package com.fennevio.ia.internal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fennevio.ia.trustops.R;

/**
 * Error dialog built from the arguments that newInstance stores. The message and action come from
 * DialogConfig, and the listener is the AppErrorManager parcelable.
 */
public class ErrorDialogFragment extends DialogFragment {
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Set in onCreateDialog, and passed to DialogConfig.invoke from both onCreateDialog and
     * onStart.
     */
    private DialogConfig helper;
    /**
     * Null until onCreateDialog runs; the click handlers read it through readListener.
     */
    private ErrorListener listener;

    static {
        ClassRegistry.register(ErrorDialogFragment.class);
        int start = counterA;
        int next = (start ^ 0x2d) + ((start & 0x2d) << 1);
        counterB = next % 128;
        next = start + 61;
        counterB = next % 128;
    }

    public interface ErrorListener {
        void onPrimaryAction();

        void onBack();
    }

    // Returns the listener of the fragment passed as the first element of args.
    public static Object getListener(Object[] args, int code, int check, int seed) {
        return readListener(args);
    }

    /**
     * The keys "mTitle", "action", "appErrorMgr" and "message" are read back through DialogConfig
     * and onCreateDialog. appErrorManager must also implement ErrorListener, or the cast in
     * onCreateDialog fails.
     */
    public static ErrorDialogFragment newInstance(String action, MotionController appErrorManager, String title, String msg) {
        ErrorDialogFragment errorDialog = new ErrorDialogFragment();
        Bundle args = new Bundle();
        int step = counterA + 115;
        counterB = step % 128;
        args.putString("mTitle", title);
        int current = counterA;
        step = (current ^ 0x43) + ((current & 0x43) << 1);
        counterB = step % 128;
        args.putString("action", action);
        current = counterA;
        step = (current ^ 0x39) + ((current & 0x39) << 1);
        counterB = step % 128;
        args.putParcelable("appErrorMgr", appErrorManager);
        args.putString("message", msg);
        current = counterB;
        step = (current ^ 0x1b) + ((current & 0x1b) << 1);
        counterA = step % 128;
        if (step % 2 != 0) {
            errorDialog.setArguments(args);
            ((Object) null).hashCode();
            throw null;
        }
        errorDialog.setArguments(args);
        step = counterB + 111;
        counterA = step % 128;
        return errorDialog;
    }

    @Override
    public void onStart() {
        int current = counterB;
        int step = (current & 0x63) + (current | 0x63);
        counterA = step % 128;
        super.onStart();
        current = counterB;
        step = (current & 0x27) + (current | 0x27);
        counterA = step % 128;
        // getDialog() is the dialog returned by onCreateDialog, so DialogConfig works on the
        // window that is actually shown.
        DialogConfig.invoke(new Object[]{this.helper, getDialog()}, 223744369, -223744363, System.identityHashCode(this.helper));
        step = counterA + 41;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onResume() {
        int current = counterA;
        int step = (current ^ 0x29) + ((current & 0x29) << 1);
        counterB = step % 128;
        super.onResume();
        current = counterA;
        step = (current & 0x6d) + (current | 0x6d);
        counterB = step % 128;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new helper is built each time the dialog is created, so the arguments are read fresh
        // after a re-creation.
        DialogConfig dialogHelper = new DialogConfig(getActivity(), getArguments());
        int current = counterB;
        int step = (current ^ 0x4d) + ((current & 0x4d) << 1);
        counterA = step % 128;
        this.helper = dialogHelper;
        dialogHelper.initialize();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        step = counterA + 91;
        counterB = step % 128;
        View dialogView = inflater.inflate(R.layout.dialog_initerror, null);
        ((TextView) dialogView.findViewById(R.id.txtDialogMessage)).setText(this.helper.getMessage());
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.DialogPopupTheme);
        current = counterB;
        step = ((current | 0x75) << 1) - (current ^ 0x75);
        counterA = step % 128;
        // The stored parcelable is cast to ErrorListener. A parcelable that does not implement it
        // throws ClassCastException here.
        ErrorListener errorListener = (ErrorListener) getArguments().getParcelable("appErrorMgr");
        current = counterA;
        step = (current & 0x43) + (current | 0x43);
        counterB = step % 128;
        this.listener = errorListener;
        String action = this.helper.getAction();
        int positiveLabel;
        // Case is ignored, so "Reset" and "RESET" both add Back and use the reset label. A null
        // action from getAction would throw NullPointerException here.
        if (action.equalsIgnoreCase("reset")) {
            // Only the reset case has a Back button, and it calls onBack on the listener.
            alert.setNegativeButton(R.string.Back, new DialogInterface.OnClickListener() {
                private static int counterA = 0;
                private static int counterB = 1;

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    int current = counterB;
                    int step = ((current | 0x13) << 1) - (current ^ 0x13);
                    counterA = step % 128;
                    if (step % 2 != 0) {
                        ((ErrorListener) ErrorDialogFragment.getListener(new Object[]{ErrorDialogFragment.this},
                                -1539309146, 1539309146, (int) System.currentTimeMillis())).onBack();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    ((ErrorListener) ErrorDialogFragment.getListener(new Object[]{ErrorDialogFragment.this},
                            -1539309146, 1539309146, (int) System.currentTimeMillis())).onBack();
                    step = counterB + 27;
                    counterA = step % 128;
                    if (step % 2 != 0) {
                        int trap = 59 / 0;
                    }
                }
            });
            positiveLabel = R.string.reset;
        } else {
            // Any action other than reset gets a single OK button.
            positiveLabel = R.string.OK;
        }
        // The view and the positive button are set on the same builder, and the label is the one
        // chosen above.
        alert.setView(dialogView).setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            private static int counterA = 0;
            private static int counterB = 1;

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                int current = counterA;
                int step = (current ^ 0x65) + ((current & 0x65) << 1);
                counterB = step % 128;
                if (step % 2 == 0) {
                    action.hashCode();
                    ((Object) null).hashCode();
                    throw null;
                }
                action.hashCode();
                // The values from here to rightAddend depend only on which and fixed constants,
                // and they are used only in the comparison below.
                int maskA = ~(0x8f8dfbbf & which | 0x8f8dfbbf ^ which);
                int inverted = ~which;
                int maskB = 0x878dc29d & inverted | 0x878dc29d ^ inverted;
                int maskC = ~(maskB & 0x74738659 | maskB ^ 0x74738659);
                int termA = (maskA & maskC | maskA ^ maskC) * 497;
                int left = (0x502f05f0 ^ termA) + ((termA & 0x502f05f0) << 1);
                int maskD = ~(0x8b8c79a6 | inverted) | 0x4018219;
                int maskE = ~(0xf7ffc6dd & which | 0xf7ffc6dd ^ which);
                int leftAddend = -(-((maskD & maskE | maskD ^ maskE) * 497));
                int maskF = ~(0xedebab69 ^ which | 0xedebab69 & which);
                int right = 1721691916 + (maskF & 0x628949 | maskF ^ 0x628949) * -502
                        + ~(inverted & 0xedebab69 | 0xedebab69 ^ inverted | 0xff8d3236) * -502;
                int maskG = ~(which | 0x72cdc9);
                int rightAddend = -(-((maskG & 0xedebab69 | 0xedebab69 ^ maskG) * 502));
                // This test ignores case, like the label choice above.
                boolean isReset = action.equalsIgnoreCase("reset");
                // onPrimaryAction is only called when action matches "reset" in any case. For other actions the
                // button just closes the dialog, as AlertDialog buttons do by default.
                check: {
                    // Whichever way the comparison goes, onPrimaryAction is reached only when
                    // isReset is true.
                    if ((left & leftAddend) + (leftAddend | left) > (right ^ rightAddend) + ((rightAddend & right) << 1)) {
                        int trap = 17 / 0;
                        if (!isReset) {
                            break check;
                        }
                    } else if (!isReset) {
                        break check;
                    }
                    ((ErrorListener) ErrorDialogFragment.getListener(new Object[]{ErrorDialogFragment.this},
                            -1539309146, 1539309146, (int) System.currentTimeMillis())).onPrimaryAction();
                    step = counterB + 61;
                    counterA = step % 128;
                }
                current = counterB;
                step = (current & 0x45) + (current | 0x45);
                counterA = step % 128;
                if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        });
        current = counterA;
        step = (current ^ 0x11) + ((current & 0x11) << 1);
        counterB = step % 128;
        if (step % 2 == 0) {
            // The builder is passed to DialogConfig.invoke before create, so the changes it makes
            // go into the created AlertDialog.
            DialogConfig.invoke(new Object[]{this.helper, alert}, 713620622, -713620621, System.identityHashCode(this.helper));
            AlertDialog created = alert.create();
            int trap = 20 / 0;
            return created;
        }
        // The same builder hook as above, followed by create; the AlertDialog it returns is the
        // one that onStart and getDialog later see.
        DialogConfig.invoke(new Object[]{this.helper, alert}, 713620622, -713620621, System.identityHashCode(this.helper));
        return alert.create();
    }

    /**
     * args[0] must be an ErrorDialogFragment. Returns its listener field as it is, which is null
     * if onCreateDialog has not run.
     */
    private static Object readListener(Object[] args) {
        ErrorDialogFragment fragment = (ErrorDialogFragment) args[0];
        int current = counterA;
        int step = (current ^ 5) + ((current & 5) << 1);
        int updated = counterB = step % 128;
        ErrorListener result = fragment.listener;
        step = updated + 107;
        counterA = step % 128;
        if (step % 2 != 0) {
            int trap = 98 / 0;
        }
        return result;
    }
}
