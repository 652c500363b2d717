/*
 * Shows a LoadingDialog while a list of ServiceContainer entries is worked through on a background
 * thread, then closes the dialog and notifies the host activity. The host MainActivity is reached
 * through a WeakReference, and each UI step first checks that it still exists and is not
 * finishing. onPostExecute and dismiss both pass the task as args[0] to the static invoke entry
 * point, which runs dismissIfShowing. The static counters are shared by all instances and are
 * rewritten, modulo 128, on nearly every step.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class DialogDismissTask extends AsyncTask {
    /**
     * Shared by every instance and thread; each write stores a non-negative sum modulo 128, so the
     * values stay between 0 and 127.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * get() returns null once the activity has been collected, and every method that uses it
     * checks for that.
     */
    private final WeakReference<MainActivity> activityRef;
    /**
     * Built in the constructor from the host activity, so it belongs to that activity's window.
     */
    private final LoadingDialog dialog;
    /**
     * Holds the host itself, which compiles only because MainActivity implements DismissCallback.
     */
    private final DismissCallback callback;

    static {
        counterA = 0;
        ClassRegistry.register(DialogDismissTask.class);
        int current = counterB;
        // (x ^ k) + ((x & k) << 1) equals x + k. With counterB at its initial 1, this is 82 + 2 =
        // 84, so counterA becomes 84 and the odd branch below is not taken.
        int step = (current ^ 0x53) + ((current & 0x53) << 1);
        counterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Hides the busy dialog and notifies the callback for the task passed as the first element of args.
    public static Object invoke(Object[] args, int code, int check, int seed) {
        // code, check and seed are not read; dismissIfShowing returns null on every path that
        // returns.
        return dismissIfShowing(args);
    }

    @Override
    protected void onPreExecute() {
        int step = counterB + 63;
        counterA = step % 128;
        if (step % 2 != 0) {
            this.activityRef.get();
            throw null;
        }
        // Runs on the UI thread before doInBackground. The dialog is shown only for a live,
        // non-finishing activity, and only if it is not already showing.
        Activity activity = this.activityRef.get();
        if (activity != null) {
            step = counterB + 111;
            counterA = step % 128;
            if (!activity.isFinishing()) {
                int current = counterA;
                step = (current ^ 0x7b) + ((current & 0x7b) << 1);
                counterB = step % 128;
                if (!this.dialog.isShowing()) {
                    current = counterA;
                    step = (current & 0x29) + (current | 0x29);
                    counterB = step % 128;
                    this.dialog.show();
                }
            }
        }
        int current = counterA;
        step = (current & 0x5f) + (current | 0x5f);
        counterB = step % 128;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        int step = counterA + 31;
        counterB = step % 128;
        // Runs on the worker thread. The result is always null because closeRegisteredDialogs
        // returns null on every path.
        String closeRegisteredDialogs = closeRegisteredDialogs();
        step = counterB + 93;
        counterA = step % 128;
        return closeRegisteredDialogs;
    }

    @Override
    protected void onPostExecute(Object result) {
        int step = counterA + 59;
        counterB = step % 128;
        if (step % 2 == 0) {
            invoke(new Object[]{this}, 1247804137, -1247804137, System.identityHashCode(this));
            ((Object) null).hashCode();
            throw null;
        }
        // Runs on the UI thread after doInBackground. Passing this as args[0] makes
        // dismissIfShowing close this task's own dialog.
        invoke(new Object[]{this}, 1247804137, -1247804137, System.identityHashCode(this));
    }

    /**
     * The activity must be non-null here, because the dialog is built from it at once.
     */
    public DialogDismissTask(MainActivity hostActivity) {
        this.activityRef = new WeakReference<>(hostActivity);
        this.dialog = new LoadingDialog(hostActivity);
        this.callback = hostActivity;
    }

    /**
     * Fetches an ArrayList from EntryRegistry.dispatch and passes each non-null ServiceContainer
     * entry to ServiceContainer.dispatch. Nothing happens if the activity is gone or finishing, or
     * if the list is empty.
     */
    private String closeRegisteredDialogs() {
        Activity activity = this.activityRef.get();
        if (activity != null) {
            int current = counterA;
            int step = (current & 0x57) + (current | 0x57);
            counterB = step % 128;
            if (!activity.isFinishing()) {
                step = counterA + 101;
                counterB = step % 128;
                // The dispatch result is cast to ArrayList and each element to ServiceContainer.
                // Any other type causes a ClassCastException.
                Iterator iterator = ((ArrayList) EntryRegistry.dispatch(new Object[0], 135823658, -135823655,
                        (int) System.currentTimeMillis())).iterator();
                while (iterator.hasNext()) {
                    current = counterB;
                    step = (current & 0x11) + (current | 0x11);
                    counterA = step % 128;
                    ServiceContainer subDialog = (ServiceContainer) iterator.next();
                    // Null entries are skipped, and the loop goes on to the next one.
                    if (subDialog != null) {
                        step = counterA + 107;
                        counterB = step % 128;
                        try {
                            ServiceContainer.dispatch(new Object[]{subDialog}, 609928180, -609928177, System.identityHashCode(subDialog));
                        } catch (Throwable th) {
                            // When an entry's dispatch throws, the entry is handed back to
                            // EntryRegistry.dispatch with other codes. The loop then continues, so
                            // one failing entry does not stop the rest.
                            EntryRegistry.dispatch(new Object[]{subDialog}, 508535910, -508535908,
                                    (int) System.currentTimeMillis());
                            th.getMessage();
                            continue;
                        }
                        current = counterA;
                        step = ((current | 0x17) << 1) - (current ^ 0x17);
                        counterB = step % 128;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Takes the same route as onPostExecute, so it closes the dialog and fires the callback under
     * the same checks.
     */
    private void dismiss() {
        invoke(new Object[]{this}, 1247804137, -1247804137, System.identityHashCode(this));
    }

    /**
     * args[0] must be a DialogDismissTask, or the cast throws. If the activity is gone or
     * finishing, the dialog is left alone and the callback is not called.
     */
    private static Object dismissIfShowing(Object[] args) {
        DialogDismissTask dialogDismissTask = (DialogDismissTask) args[0];
        int step = counterB + 103;
        counterA = step % 128;
        check: {
            Activity activity;
            if (step % 2 != 0) {
                activity = dialogDismissTask.activityRef.get();
                int trap = 38 / 0;
                if (activity == null) {
                    break check;
                }
            } else {
                activity = dialogDismissTask.activityRef.get();
                if (activity == null) {
                    break check;
                }
            }
            int current = counterB;
            step = (current & 0x51) + (current | 0x51);
            counterA = step % 128;
            if (step % 2 != 0) {
                activity.isFinishing();
                ((Object) null).hashCode();
                throw null;
            }
            // A finishing activity skips both closing the dialog and the callback.
            if (!activity.isFinishing()) {
                Dialog shownDialog = dialogDismissTask.dialog;
                if (shownDialog != null) {
                    current = counterB;
                    step = (current ^ 0x3d) + ((current & 0x3d) << 1);
                    counterA = step % 128;
                    // close() runs only while the dialog is showing, so a dialog that was never
                    // shown or is already closed is not closed twice.
                    if (shownDialog.isShowing()) {
                        step = counterB + 97;
                        counterA = step % 128;
                        if (step % 2 != 0) {
                            dialogDismissTask.dialog.close();
                            ((Object) null).hashCode();
                            throw null;
                        }
                        dialogDismissTask.dialog.close();
                    }
                }
                // Called even when the dialog was not showing, as long as the activity is alive
                // and not finishing.
                dialogDismissTask.callback.onDismissRequested();
            }
        }
        step = counterB + 25;
        counterA = step % 128;
        if (step % 2 != 0) {
            int trap = 78 / 0;
        }
        return null;
    }

    /**
     * Implemented by MainActivity, which is told once the dialog has been closed.
     */
    public interface DismissCallback {
        void onDismissRequested();
    }
}
