/*
 * Runs one server action off the main thread while a loading dialog is up, then reports the
 * outcome to the activity that started it. onPreExecute shows the dialog, doInBackground asks the
 * processor for a result unless the activity is gone or finishing, and onPostExecute passes the
 * result through dispatch to handleResult. handleResult closes the dialog and either hands a
 * successful result to the callback or turns the failure status into a titled message. The
 * activity is held weakly for lifecycle checks and also serves as the Callback.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.fennevio.ia.service.transaction.ServerActionInfo;
import com.fennevio.ia.trustops.R;

import java.lang.ref.WeakReference;

public class TransactionLoadTask extends AsyncTask {

    /**
     * Both counters are static, so every task and both the worker and main threads update the same
     * pair; each update keeps them in 0..127 through % 128.
     */
    private static int stateA = 0;

    private static int stateB = 1;

    /**
     * Built on the activity in the constructor, shown in onPreExecute and closed in handleResult.
     */
    private final LoadingDialog dialog;
    /**
     * Read again each time the activity is needed, because it may be gone or finishing by then; a
     * null from get() skips all UI work.
     */
    private final WeakReference<TransactionActivity> activityRef;
    private final ServerActionInfo actionInfo;
    private final Callback callback;
    private final TransactionProcessor loader;

    static {
        ClassRegistry.register(TransactionLoadTask.class);
        // Worked example: stateA starts at 0, so stateB becomes 83 when the class loads, and 83 is
        // odd, so the branch is skipped.
        int next = stateA + 83;
        stateB = next % 128;
        if (next % 2 == 0) {
            int unused = 50 / 0;
        }
    }


    /**
     * Runs on the AsyncTask worker thread and ignores params; the value it returns, possibly null,
     * becomes the argument to onPostExecute.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        int next = stateB + 59;
        stateA = next % 128;
        int unused = next % 2;
        MotionSceneTransition loadTransition = loadTransition();
        int current = stateA;
        // (x ^ k) + ((x & k) << 1) equals x + k, so stateB becomes (stateA + 125) % 128; for
        // stateA 59 that is 184 % 128 = 56.
        int mixed = (current ^ 125) + ((current & 125) << 1);
        stateB = mixed % 128;
        int unused2 = mixed % 2;
        return loadTransition;
    }

    /**
     * Runs on the main thread; o may be null, and casting null is allowed, so the null reaches
     * handleResult.
     */
    @Override
    protected void onPostExecute(Object o) {
        int next = stateB + 77;
        stateA = next % 128;
        int unused = next % 2;
        dispatch(new Object[]{this, (MotionSceneTransition) o}, -798013472, 798013472,
                System.identityHashCode(this));
        int next2 = stateA + 21;
        stateB = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The one activity plays three roles: context for the dialog, weakly held lifecycle target and
     * Callback, so TransactionActivity must implement Callback.
     */
    public TransactionLoadTask(TransactionActivity activity, ServerActionInfo serverActionInfo,
                               TransactionProcessor loader) {
        this.dialog = new LoadingDialog(activity);
        this.activityRef = new WeakReference<>(activity);
        this.actionInfo = serverActionInfo;
        this.callback = activity;
        this.loader = loader;
    }

    /**
     * Returns null without calling the processor when the activity has been collected or is
     * finishing, so no server action starts after the screen is left.
     */
    private MotionSceneTransition loadTransition() {
        int current = stateA;
        // ((x | k) << 1) - (x ^ k) also equals x + k, so stateB becomes (stateA + 61) % 128.
        int mixed = ((current | 61) << 1) - (current ^ 61);
        stateB = mixed % 128;
        int unused = mixed % 2;
        Activity activity = this.activityRef.get();
        if (activity != null) {
            int next = stateB + 51;
            stateA = next % 128;
            if (next % 2 != 0) {
                activity.isFinishing();
                ((Object) null).hashCode();
                throw null;
            }
            if (!activity.isFinishing()) {
                MotionSceneTransition result = this.loader.performAction(this.actionInfo);
                int current2 = stateB;
                int mixed2 = (current2 ^ 7) + ((current2 & 7) << 1);
                stateA = mixed2 % 128;
                int unused2 = mixed2 % 2;
                return result;
            }
        }
        int next3 = stateB + 23;
        stateA = next3 % 128;
        int unused3 = next3 % 2;
        return null;
    }

    /**
     * Reached only through dispatch; objArr[0] must be the task and objArr[1] the result. Two
     * separate activity checks follow: one only tidies the dialog, the other does the reporting.
     */
    private static Object handleResult(Object[] objArr) {
        TransactionLoadTask task = (TransactionLoadTask) objArr[0];
        MotionSceneTransition result = (MotionSceneTransition) objArr[1];
        int next = stateA + 125;
        stateB = next % 128;
        int unused = next % 2;
        // Read once so both checks below see the same activity reference.
        TransactionActivity state = task.activityRef.get();
        // A destroyed activity's window is gone, and the dialog's with it.
        if (state != null && state.isFinishing() && !state.isDestroyed() && task.dialog.isShowing()) {
            task.dialog.close();
        }
        // A null from loadTransition comes only from an activity that was gone or finishing, and
        // neither state reverts, so a null result does not enter this branch that way.
        if (state != null && !state.isFinishing()) {
            int current = stateB;
            int mixed = (current ^ 47) + ((current & 47) << 1);
            stateA = mixed % 128;
            if (mixed % 2 != 0) {
                LoadingDialog pendingDialog = task.dialog;
                ((Object) null).hashCode();
                throw null;
            }
            // The field is final and set in the constructor, so the test that matters is
            // isShowing.
            Dialog dialog = task.dialog;
            if (dialog != null && dialog.isShowing()) {
                int current2 = stateA;
                int mixed2 = (current2 ^ 9) + ((current2 & 9) << 1);
                stateB = mixed2 % 128;
                int unused2 = mixed2 % 2;
                task.dialog.close();
            }
            // A true answer counts as success: the result goes to onTransition and the method
            // returns without looking at the status.
            if ((Boolean) TransitionBase.dispatch(new Object[]{result}, 873927619, -873927617,
                    System.identityHashCode(result))) {
                int next2 = stateA + 1;
                stateB = next2 % 128;
                int unused3 = next2 % 2;
                task.callback.onTransition(result);
                int current3 = stateA;
                int mixed3 = ((current3 | 59) << 1) - (current3 ^ 59);
                stateB = mixed3 % 128;
                if (mixed3 % 2 == 0) {
                    int unused4 = 30 / 0;
                }
                return null;
            }
            // A failure the processor gives no status is taken as unrecoverable.
            TransitionBase.Status status = result.getStatus() != null ? result.getStatus()
                    : TransitionBase.Status.ERROR_UNRECOVERABLE_ERROR;
            String str = (String) TransitionBase.dispatch(new Object[]{result}, 1196317742, -1196317741,
                    System.identityHashCode(result));
            String str2 = (String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122,
                    System.identityHashCode(result));
            int current4 = stateA;
            int mixed4 = (current4 & 45) + (current4 | 45);
            stateB = mixed4 % 128;
            int unused5 = mixed4 % 2;
            // The fallback above keeps status non-null, so switching on it cannot throw a
            // NullPointerException.
            switch (status) {
                case ERROR_TRANSACTION_EXPIRED:
                    task.callback.dismissProgress();
                    // The same 362401125 dispatch supplies the detail text appended after the base
                    // message in every failure branch.
                    task.callback.showMessage(state.getString(R.string.Alert_Transaction_Failed_Title), state.getString(R.string.Alert_Transaction_Expired) + ((String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result))));
                    break;
                // This branch shows its message without calling dismissProgress, unlike the
                // expired case and the connected default case.
                case ERROR_REMOTE: {
                    Callback remoteCallback = task.callback;
                    String string = state.getString(R.string.Alert_Transaction_Failed_Title);
                    StringBuilder sb = new StringBuilder();
                    int current5 = stateB;
                    int mixed5 = (current5 ^ 13) + ((current5 & 13) << 1);
                    stateA = mixed5 % 128;
                    if (mixed5 % 2 == 0) {
                        sb.append(state.getString(R.string.Alert_Server_Connection))
                                .append((String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result)));
                        throw null;
                    }
                    remoteCallback.showMessage(string,
                            sb.append(state.getString(R.string.Alert_Server_Connection))
                            .append((String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result))).toString());
                    return null;
                }
                // An unsupported device is reported under the root-detected title with the default
                // error text plus the detail.
                case ERROR_UNSUPPORTED_DEVICE: {
                    Callback deviceCallback = task.callback;
                    String string = state.getString(R.string.Activity_Root_Detected_Title);
                    StringBuilder sb = new StringBuilder();
                    int current6 = stateB;
                    int mixed6 = (current6 ^ 61) + ((current6 & 61) << 1);
                    stateA = mixed6 % 128;
                    if (mixed6 % 2 == 0) {
                        sb.append(state.getString(R.string.ErrorDefault))
                                .append((String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result)));
                        ((Object) null).hashCode();
                        throw null;
                    }
                    deviceCallback.showMessage(string,
                            sb.append(state.getString(R.string.ErrorDefault))
                            .append((String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result))).toString());
                    return null;
                }
                // Covers every other status, including the ERROR_UNRECOVERABLE_ERROR fallback;
                // connectivity is checked when the result arrives, not when the request failed.
                default: {
                    if (CommonUtils.isNetworkConnected(state)) {
                        task.callback.dismissProgress();
                        task.callback.showMessage(state.getString(R.string.Alert_Transaction_Failed_Title), state.getString(R.string.Alert_Transaction_Failed) + ((String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result))));
                        int current7 = stateB;
                        int mixed7 = (current7 ^ 47) + ((current7 & 47) << 1);
                        stateA = mixed7 % 128;
                        if (mixed7 % 2 != 0) {
                            int unused6 = 79 / 0;
                        }
                        return null;
                    }
                    // Offline case: empty title, no-connection text, no detail appended and no
                    // dismissProgress call.
                    Callback offlineCallback = task.callback;
                    String string = state.getString(R.string.NO_Internet_Connection);
                    int next3 = stateB + 95;
                    stateA = next3 % 128;
                    if (next3 % 2 != 0) {
                        offlineCallback.showMessage("", string);
                        int unused7 = 28 / 0;
                        return null;
                    }
                    offlineCallback.showMessage("", string);
                    return null;
                }
            }
        }
        // Reached when the activity is null or finishing; the null returned is dispatch's value,
        // which onPostExecute discards.
        int current8 = stateA;
        int mixed8 = ((current8 | 61) << 1) - (current8 ^ 61);
        stateB = mixed8 % 128;
        if (mixed8 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Runs on the main thread before doInBackground; the dialog is shown only for a present,
     * non-finishing activity and only if it is not already showing.
     */
    @Override
    protected void onPreExecute() {
        int identityHashCode = System.identityHashCode(this);
        int inverted = ~identityHashCode;
        int part1 = ~(inverted & 0xf149dba0 | 0xf149dba0 ^ inverted | 0xc81bdc05) * 433;
        int part2 = ((0x6bdda02a | part1) << 1) - (part1 ^ 0x6bdda02a);
        int part3 = ~(0x37e423fa & identityHashCode | 0x37e423fa ^ identityHashCode);
        int part4 = -(-((part3 & 0xf149dba0 | 0xf149dba0 ^ part3) * -433));
        int part5 = ~(identityHashCode | 0xf149dba0);
        int identityHashCode2 = System.identityHashCode(this);
        int inverted2 = ~identityHashCode2;
        int part6 = 0xe585bebb ^ inverted2 | 0xe585bebb & inverted2;
        int part7 = ~(part6 & 0x604e8967 | part6 ^ 0x604e8967);
        int inverted3 = ~identityHashCode2;
        int part8 = inverted3 & 0x9fb17698 | 0x9fb17698 ^ inverted3;
        int part9 = ~(0x1a7a4144 | part8);
        int part10 = -(-((part7 & part9 | part7 ^ part9) * -184));
        int part11 = ~(inverted2 | 0xe585bebb);
        int part12 = part11 & 0x4a0144 | 0x4a0144 ^ part11;
        int part13 = ~part8;
        if (((part2 | part4) << 1) - (part4 ^ part2) + (part5 & 0x314003a0 | part5 ^ 0x314003a0) * 433
                > (0x3a771fc3 & part10) + (part10 | 0x3a771fc3) + (part13 & part12 | part12 ^ part13) * 184 - -186696200) {
            Activity activity = this.activityRef.get();
            throw null;
        }
        Activity activity = this.activityRef.get();
        if (activity != null) {
            int next = stateA + 67;
            stateB = next % 128;
            int unused = next % 2;
            if (!activity.isFinishing() && !this.dialog.isShowing()) {
                int current = stateB;
                int mixed = (current & 17) + (current | 17);
                stateA = mixed % 128;
                if (mixed % 2 != 0) {
                    this.dialog.show();
                    int unused2 = 10 / 0;
                } else {
                    this.dialog.show();
                }
                int next2 = stateA + 27;
                stateB = next2 % 128;
                int unused3 = next2 % 2;
            }
        }
        int current2 = stateA;
        int mixed2 = (current2 ^ 103) + ((current2 & 103) << 1);
        stateB = mixed2 % 128;
        if (mixed2 % 2 == 0) {
            int unused4 = 94 / 0;
        }
    }

    /**
     * Takes the same route as onPostExecute, passing this task and the result to handleResult
     * through dispatch.
     */
    private void notifyResult(MotionSceneTransition result) {
        dispatch(new Object[]{this, result}, -798013472, 798013472, System.identityHashCode(this));
    }

    /**
     * Ignores its three int arguments and always forwards objArr to handleResult, which expects
     * {task, result}.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return handleResult(objArr);
    }

    /**
     * Implemented by the activity given to the constructor; handleResult calls these methods on
     * the main thread.
     */
    public interface Callback {
        void dismissProgress();

        void onTransition(MotionSceneTransition result);

        /**
         * str is the title, which the offline case leaves empty, and str2 the message body.
         */
        void showMessage(String str, String str2);
    }
}
