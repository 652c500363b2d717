/*
 * Shows a confirmation dialog whose text and buttons depend on an action string passed in through
 * the fragment arguments. newInstance stores action, title and message in a Bundle. onCreateDialog
 * builds and loads a DialogConfig from that Bundle, inflates the dialog layout, and wires a
 * positive button, plus a No button for "deleteService", that call back into the hosting
 * DialogHostActivity. The config is kept in a field that onStart reuses, so onCreateDialog has to
 * run first. The dialog is dismissed on pause and on stop, and while resumed it swallows the back
 * key.
 */
package com.fennevio.ia.internal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fennevio.ia.trustops.R;

import java.util.Objects;

public class ActionDialogFragment extends DialogFragment {
    /**
     * mode and counter are static, so all instances share them. Each update reduces a non-negative
     * sum modulo 128, which keeps both in 0..127. Forms such as (a & b) + (a | b) equal a + b:
     * with counter 0, (0 & 7) + (0 | 7) = 7.
     */
    private static int mode = 1;
    private static int counter = 0;

    static {
        ClassRegistry.register(ActionDialogFragment.class);
        int sum = (counter & 7) + (counter | 7);
        mode = sum % 128;
    }


    /**
     * Set per instance in onCreateDialog and read again by onStart and by the button setup, so it
     * is rebuilt each time the dialog is created.
     */
    private DialogConfig linearSystem;


    /**
     * The arguments go into a Bundle through setArguments, so they are restored when the fragment
     * is recreated. onCreateDialog hands them to DialogConfig.
     */
    public static ActionDialogFragment newInstance(String action, String title, String message) {
        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        Bundle bundle = new Bundle();
        int sum = (counter ^ 61) + ((counter & 61) << 1);
        mode = sum % 128;
        if (sum % 2 == 0) {
            bundle.putString("mTitle", title);
            bundle.putString("message", message);
            int i = 54 / 0;
        } else {
            bundle.putString("mTitle", title);
            bundle.putString("message", message);
        }
        int sum2 = (counter ^ 83) + ((counter & 83) << 1);
        mode = sum2 % 128;
        // The action stored here is what onCreateDialog, through the config, uses to choose the
        // button labels and click behaviour.
        bundle.putString("action", action);
        dialogFragment.setArguments(bundle);
        int sum3 = counter + 41;
        mode = sum3 % 128;
        return dialogFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        int sum = (mode & 123) + (mode | 123);
        counter = sum % 128;
        if (sum % 2 == 0) {
            super.onStart();
            // Runs after super.onStart, when DialogFragment shows the dialog, so the live dialog
            // and the config from onCreateDialog are passed on together.
            DialogConfig.dispatchCall(new Object[]{this.linearSystem, getDialog()}, 223744369, -223744363, System.identityHashCode(this.linearSystem));
        } else {
            super.onStart();
            DialogConfig.dispatchCall(new Object[]{this.linearSystem, getDialog()}, 223744369, -223744363, System.identityHashCode(this.linearSystem));
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        int sum = mode + 51;
        counter = sum % 128;
        // Installed on every resume and replaces any earlier key listener on the same dialog, so
        // back presses are still swallowed after returning to the screen.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override // android.content.DialogInterface.OnKeyListener
            public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                boolean consumed;
                // key code 4 is the back key; the dialog swallows it
                if (keyCode == 4) {
                    int sum2 = (keyFlag & 15) + (keyFlag | 15);
                    keyState = sum2 % 128;
                    consumed = true;
                } else {
                    consumed = false;
                }
                int sum3 = (keyState ^ 61) + ((keyState & 61) << 1);
                keyFlag = sum3 % 128;
                return consumed;
            }

            // The returned value depends only on keyCode; these statics are rewritten on each key
            // event but never feed into the result.
            private static int keyState = 0;
            private static int keyFlag = 1;
        });
        int sum2 = counter + 97;
        mode = sum2 % 128;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        int sum = mode + 21;
        counter = sum % 128;
        if (sum % 2 != 0) {
            super.onStop();
            dismiss();
            throw null;
        } else {
            // Stopping dismisses the dialog, so it is not brought back when the activity restarts;
            // showing it again needs a new instance.
            super.onStop();
            dismiss();
        }
        int sum2 = mode + 51;
        counter = sum2 % 128;
        if (sum2 % 2 != 0) {
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        int sum = ((mode | 113) << 1) - (mode ^ 113);
        counter = sum % 128;
        super.onPause();
        // Dismissing here means the dialog closes as soon as the host is paused, before onStop is
        // reached.
        dismiss();
        int sum2 = counter + 91;
        mode = sum2 % 128;
        if (sum2 % 2 == 0) {
            int i = 92 / 0;
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        this.linearSystem = new DialogConfig(getActivity(), getArguments());
        // The host activity must be a DialogHostActivity; any other activity makes this cast throw
        // ClassCastException before the dialog is built.
        DialogHostActivity host = (DialogHostActivity) getActivity();
        DialogConfig linearSystem = this.linearSystem;
        int sum = mode + 39;
        counter = sum % 128;
        // load runs before any getter; the action read next must be non-null, because equals is
        // called on it below.
        linearSystem.load();
        String action = this.linearSystem.getAction();
        int sum2 = (mode & 91) + (mode | 91);
        counter = sum2 % 128;
        // Inflated without a parent, so the root's layout parameters are not applied; the view is
        // handed to the builder as its content.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog, (ViewGroup) null);
        int sum3 = ((counter | 103) << 1) - (counter ^ 103);
        mode = sum3 % 128;
        ((TextView) inflate.findViewById(R.id.txtDialogMessage)).setText(this.linearSystem.getMessage());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogPopupTheme);
        // "rename" and "network" get the OK label and every other action gets Yes: "rename" skips
        // the outer test, "network" fails the inner one, and "deleteService" takes Yes and later
        // gains a No button.
        int buttonText;
        chooseButtonText:
        {
            if (!action.equals("rename")) {
                int sum4 = (mode & 61) + (mode | 61);
                counter = sum4 % 128;
                if (sum4 % 2 != 0) {
                    action.equals("network");
                    throw null;
                }
                if (!action.equals("network")) {
                    buttonText = R.string.Yes;
                    break chooseButtonText;
                }
            }
            int sum5 = (counter ^ 53) + ((counter & 53) << 1);
            mode = sum5 % 128;
            buttonText = R.string.OK;
        }
        AlertDialog.Builder view = builder.setView(inflate);
        // For "rename" it calls onRenameConfirmed on the host; for "deleteService" it hands the
        // host to ContainerListActivity.dispatch; any other action only dismisses. Each path then
        // dismisses the dialog.
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                int sum7 = confirmFlag + 47;
                confirmState = sum7 % 128;
                String str = action;
                str.hashCode();
                if (!str.equals("rename")) {
                    int sum8 = confirmFlag + 67;
                    confirmState = sum8 % 128;
                    boolean isDelete;
                    if (sum8 % 2 != 0) {
                        isDelete = str.equals("deleteService");
                        int i = 46 / 0;
                    } else {
                        isDelete = str.equals("deleteService");
                    }
                    if (!isDelete) {
                        int sum9 = confirmFlag + 57;
                        confirmState = sum9 % 128;
                        if (sum9 % 2 != 0) {
                            ActionDialogFragment.this.dismiss();
                            throw null;
                        }
                        ActionDialogFragment.this.dismiss();
                        return;
                    }
                    Object[] objArr = new Object[1];
                    // objArr[0] is assigned the host inside the argument list, so the array
                    // already holds it when dispatch runs; a null host throws NullPointerException
                    // first.
                    ContainerListActivity.dispatch(objArr, 1031013552, -1031013551, System.identityHashCode(objArr[0] = Objects.requireNonNull(host)));
                    int sum10 = confirmFlag + 55;
                    confirmState = sum10 % 128;
                    ActionDialogFragment.this.dismiss();
                    return;
                }
                // action and host are captured when the dialog is built, so a later change of
                // activity is not seen here.
                Objects.requireNonNull(host).onRenameConfirmed();
                int sum11 = (confirmFlag ^ 33) + ((confirmFlag & 33) << 1);
                confirmState = sum11 % 128;
                ActionDialogFragment.this.dismiss();
                int sum12 = (confirmFlag & 27) + (confirmFlag | 27);
                confirmState = sum12 % 128;
            }

            private static int confirmState = 0;
            private static int confirmFlag = 1;
        };
        int sum6 = (mode & 121) + (mode | 121);
        counter = sum6 % 128;
        if (sum6 % 2 != 0) {
            view.setPositiveButton(buttonText, positiveListener);
            action.equals("deleteService");
            throw null;
        }
        view.setPositiveButton(buttonText, positiveListener);
        // Only "deleteService" gets a negative button; setView returns the same builder, so the No
        // button is added to the dialog being built.
        if (action.equals("deleteService")) {
            builder.setView(inflate).setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int which) {
                    int sum7 = cancelFlag + 41;
                    cancelState = sum7 % 128;
                    if (sum7 % 2 == 0) {
                        Objects.requireNonNull(host).onDeleteDeclined();
                        throw null;
                    }
                    // Declining a delete tells the host before the dialog is dismissed.
                    Objects.requireNonNull(host).onDeleteDeclined();
                    ActionDialogFragment.this.dismiss();
                    int sum8 = cancelFlag + 93;
                    cancelState = sum8 % 128;
                }

                private static int cancelState = 1;
                private static int cancelFlag = 0;
            });
            int sum7 = (mode ^ 47) + ((mode & 47) << 1);
            counter = sum7 % 128;
            int sum8 = ((counter | 91) << 1) - (counter ^ 91);
            mode = sum8 % 128;
        }
        // Called after both buttons are set and before create(), so the builder it receives is the
        // one the returned dialog comes from.
        DialogConfig.dispatchCall(new Object[]{this.linearSystem, builder}, 713620622, -713620621, System.identityHashCode(this.linearSystem));
        return builder.create();
    }
}
