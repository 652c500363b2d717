/*
 * Renames a list of service items off the UI thread, then reports the outcome on the container
 * list screen. onPreExecute shows a LoadingDialog. doInBackground runs checkNames, and
 * onPostExecute hands its Boolean to finishWith; both go through dispatch. The activity is held
 * weakly, and each phase first checks that it still exists and is not finishing. The static ints
 * counter and marker are rewritten with modulo-128 arithmetic at most steps, are shared by all
 * instances, and several branches test their parity.
 */
package com.fennevio.ia.internal;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class RenameTask extends AsyncTask {
    private static int counter = 1;
    private static int marker;
    /**
     * Held weakly so a running task does not keep a closed activity alive; get() may return null
     * in any phase.
     */
    private final WeakReference<ContainerListActivity> activityRef;
    /**
     * Shown in onPreExecute and closed in finishWith.
     */
    private final LoadingDialog progressDialog;
    /**
     * Kept as passed, not copied; checkNames walks it on the background thread.
     */
    private final ArrayList<ServiceListItem> items;

    public RenameTask(ContainerListActivity activity, ArrayList<ServiceListItem> arrayList) {
        this.activityRef = new WeakReference<>(activity);
        this.progressDialog = new LoadingDialog(activity);
        this.items = arrayList;
    }

    @Override
    protected final void onPreExecute() {
        int i = counter;
        int i2 = (i ^ 39) + ((i & 39) << 1);
        marker = i2 % 128;
        super.onPreExecute();
        ContainerListActivity activity = this.activityRef.get();
        int i3 = marker;
        int i4 = (i3 & 21) + (i3 | 21);
        counter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 86 / 0;
            if (activity == null) {
                return;
            }
        } else if (activity == null) {
            return;
        }
        int i6 = (i3 ^ 19) + ((i3 & 19) << 1);
        counter = i6 % 128;
        // The dialog is shown only while the activity is alive and not finishing, and not a second
        // time if it is already up.
        if (!activity.isFinishing() && !this.progressDialog.isShowing()) {
            int i7 = marker;
            int i8 = ((i7 | 103) << 1) - (i7 ^ 103);
            counter = i8 % 128;
            if (i8 % 2 == 0) {
                this.progressDialog.show();
                int i9 = 30 / 0;
            } else {
                this.progressDialog.show();
            }
            marker = (counter + 19) % 128;
        }
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        counter = (marker + 97) % 128;
        // The two codes add up to 0, so dispatch runs checkNames (see dispatch); its Boolean
        // becomes the task result.
        Boolean bool = (Boolean) dispatch(new Object[]{this}, -1353784212, 1353784212, System.identityHashCode(this));
        int i = marker;
        int i2 = (i ^ 11) + ((i & 11) << 1);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return bool;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Runs on the UI thread. The codes add up to 1, so dispatch sends the task and the result
        // to dispatchResult, which calls finishWith.
        dispatch(new Object[]{this, obj}, -1079807988, 1079807989, System.identityHashCode(this));
    }

    private Boolean runDispatch() {
        // Makes the same dispatch call as doInBackground and returns checkNames' result.
        return (Boolean) dispatch(new Object[]{this}, -1353784212, 1353784212, System.identityHashCode(this));
    }

    // Renames every entry whose new name differs; false as soon as one rename fails.
    private static Object checkNames(Object[] objArr) {
        RenameTask task = (RenameTask) objArr[0];
        int i = counter;
        int i2 = ((i | 37) << 1) - (i ^ 37);
        marker = i2 % 128;
        ContainerListActivity activity = task.activityRef.get();
        Boolean bool = Boolean.FALSE;
        // The result is FALSE unless the activity is present and not finishing, so no rename runs
        // once the screen is going away.
        if (activity != null && !activity.isFinishing()) {
            int i3 = counter;
            int i4 = (i3 & 49) + (i3 | 49);
            marker = i4 % 128;
            Iterator<ServiceListItem> it = task.items.iterator();
            counter = (marker + 105) % 128;
            while (it.hasNext()) {
                marker = (counter + 7) % 128;
                ServiceListItem entry = it.next();
                // getCachedValue is the current name and getName the requested one. An entry with
                // a null current name, or with a null or empty new name, is skipped and does not
                // count as a failure.
                String name = entry.getCachedValue();
                String newName = entry.getName();
                if (name != null) {
                    int i5 = marker;
                    int i6 = (i5 ^ 19) + ((i5 & 19) << 1);
                    counter = i6 % 128;
                    if (i6 % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (newName != null && !newName.isEmpty()) {
                        marker = (counter + 13) % 128;
                        // The comparison ignores case, so a change such as "Key" to "key" counts
                        // as no change and no rename is tried.
                        if (name.equalsIgnoreCase(newName)) {
                            continue;
                        }
                        counter = (marker + 9) % 128;
                        // Returns at the first failed rename. Entries renamed earlier in the loop
                        // stay renamed, and later ones are not tried.
                        if (!entry.getSource().rename(newName)) {
                            int i7 = counter;
                            int i8 = ((i7 | 25) << 1) - (i7 ^ 25);
                            marker = i8 % 128;
                            return bool;
                        }
                        // Reached only after a successful rename; the renamed entry is passed to
                        // ServiceListItem.dispatch.
                        ServiceListItem.dispatch(new Object[]{entry}, 2013755787, -2013755786, System.identityHashCode(entry));
                    }
                }
            }
            return Boolean.TRUE;
        }
        return bool;
    }

    private void finishWith(Boolean bool) {
        ContainerListActivity activity = this.activityRef.get();
        int i = marker + 101;
        counter = i % 128;
        done:
        {
            if (i % 2 == 0) {
                int i2 = 59 / 0;
                if (activity == null) {
                    break done;
                }
            } else if (activity == null) {
                break done;
            }
            // Nothing else happens if the activity is gone or finishing, so no dialog or fragment
            // is touched on a dead window.
            if (!activity.isFinishing()) {
                int i3 = counter;
                int i4 = (i3 & 7) + (i3 | 7);
                marker = i4 % 128;
                if (i4 % 2 != 0) {
                    throw null;
                }
                Dialog dialog = this.progressDialog;
                dialogClosed:
                {
                    // The loading dialog is closed only if it still exists and is showing.
                    if (dialog != null) {
                        int i5 = ((i3 | 5) << 1) - (i3 ^ 5);
                        marker = i5 % 128;
                        if (i5 % 2 != 0) {
                            boolean showing = dialog.isShowing();
                            int i6 = 92 / 0;
                            if (!showing) {
                                break dialogClosed;
                            }
                        } else if (!dialog.isShowing()) {
                            break dialogClosed;
                        }
                        int i7 = marker;
                        int i8 = ((i7 | 89) << 1) - (i7 ^ 89);
                        counter = i8 % 128;
                        if (i8 % 2 == 0) {
                            this.progressDialog.close();
                            ((Object) null).hashCode();
                            throw null;
                        }
                        this.progressDialog.close();
                    }
                }
                String str = "";
                // Unboxes the result. FALSE means a rename failed or the activity was gone during
                // the background pass, and it leads to an error dialog.
                if (!bool) {
                    int i9 = counter + 57;
                    marker = i9 % 128;
                    if (i9 % 2 != 0) {
                        ActionDialogFragment.newInstance("rename", str, activity.getString(com.fennevio.ia.trustops.R.string.Rename_Error));
                        throw null;
                    }
                    // The fragment gets the action name "rename", an empty second argument and the
                    // Rename_Error text.
                    ActionDialogFragment resultDialog = ActionDialogFragment.newInstance("rename", str, activity.getString(com.fennevio.ia.trustops.R.string.Rename_Error));
                    int i10 = marker;
                    int i11 = ((i10 | 125) << 1) - (i10 ^ 125);
                    counter = i11 % 128;
                    if (i11 % 2 == 0) {
                        activity.getSupportFragmentManager().beginTransaction();
                        throw null;
                    }
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    int i12 = marker;
                    int i13 = ((i12 | 37) << 1) - (i12 ^ 37);
                    counter = i13 % 128;
                    if (i13 % 2 == 0) {
                        transaction.add(resultDialog, "ContainerListActivity");
                        transaction.commitAllowingStateLoss();
                        throw null;
                    }
                    transaction.add(resultDialog, "ContainerListActivity");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, where commit would throw; a dialog added then may not come
                    // back on restore.
                    transaction.commitAllowingStateLoss();
                }
                // In both outcomes the progress view is hidden and the adapter
                // goes back to DEFAULT mode.
                activity.progress.setVisibility(View.GONE);
                // The reset is done by ServiceListAdapter.dispatch, called with the adapter and
                // Mode.DEFAULT.
                ServiceListAdapter adapter = activity.adapter;
                int i14 = marker;
                int i15 = ((i14 | 31) << 1) - (i14 ^ 31);
                counter = i15 % 128;
                if (i15 % 2 == 0) {
                    ServiceListAdapter.dispatch(new Object[]{adapter, ContainerListActivity.Mode.DEFAULT}, 1131582096, -1131582088, System.identityHashCode(adapter));
                    int i16 = 52 / 0;
                } else {
                    ServiceListAdapter.dispatch(new Object[]{adapter, ContainerListActivity.Mode.DEFAULT}, 1131582096, -1131582088, System.identityHashCode(adapter));
                }
            }
        }
        int i17 = counter;
        int i18 = ((i17 | 67) << 1) - (i17 ^ 67);
        marker = i18 % 128;
        if (i18 % 2 != 0) {
            int i19 = 48 / 0;
        }
    }

    // Routes to the result handler or to the rename pass, depending on the mixed arguments.
    public static Object dispatch(Object[] objArr, int code, int offset, int hash) {
        // The expression reduces bit by bit to code + offset, and hash never changes it.
        // (-1079807988, 1079807989) gives 1 and selects dispatchResult; (-1353784212, 1353784212)
        // gives 0 and falls through to checkNames. objArr must match the chosen target: the task
        // alone, or the task and its Boolean.
        int notCode = ~code;
        int notOffset = ~offset;
        if (code * 592 + offset * -590 + ~(notCode | offset) * -1182 + (~(code | offset) | ~(notCode | notOffset | ~hash)) * -591 + (hash | notCode | notOffset) * 591 == 1) {
            return dispatchResult(objArr);
        }
        return checkNames(objArr);
    }

    private static Object dispatchResult(Object[] objArr) {
        // Expects objArr as {task, Boolean result}, as built in onPostExecute.
        RenameTask task = (RenameTask) objArr[0];
        Boolean bool = (Boolean) objArr[1];
        int i = counter + 63;
        marker = i % 128;
        int i2 = i % 2;
        task.finishWith(bool);
        if (i2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = counter;
        marker = ((i3 ^ 69) + ((i3 & 69) << 1)) % 128;
        // Always null; onPostExecute ignores the value.
        return null;
    }
}
