/*
 * Runs a background task that shows a loading dialog, obtains a FingerprintResult from a
 * ServiceContainer and hands it back to the host activity. onPreExecute shows the dialog on the UI
 * thread, doInBackground calls loadResult through dispatch, and onPostExecute passes the result to
 * deliverResult, which closes the dialog and picks a callback. The activity is held weakly, and
 * each stage first checks that it still exists and is not finishing. Every method also updates the
 * two static step values, which all instances share.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class MotionLayoutTransitionListener extends AsyncTask {
    // Counters mixed into the control-flow checks.
    private static int stepCounter;
    private static int stepState;
    /**
     * Weak so the task does not keep the activity alive; every stage calls get() and stops when it
     * is null.
     */
    private WeakReference<SecureCodeActivity> activityRef;
    private LoadingDialog dialog;
    /**
     * Source of the result: load(key) when a session key is set, fetch() otherwise.
     */
    private ServiceContainer holder;
    private ResultCallback callback;
    /**
     * Stays null for the two-argument constructor, which makes loadResult use fetch() instead of
     * load(key).
     */
    private char[] sessionKey;

    static {
        // stepCounter is still 0 here, so stepState ends as (0 + 41) % 128 = 41.
        stepState = 1;
        ClassRegistry.register(MotionLayoutTransitionListener.class);
        int next = stepCounter + 41;
        stepState = next % 128;
        int parity = next % 2;
    }

    // Always routes to the result loader; the key arguments are not used.
    public static Object dispatch(Object[] args, int key, int salt, int hash) {
        return loadResult(args);
    }

    /**
     * Leaves sessionKey null, so results come from holder.fetch().
     */
    public MotionLayoutTransitionListener(SecureCodeActivity activityHost, ServiceContainer callbackHolder) {
        init(activityHost, callbackHolder);
    }

    /**
     * init runs first, and the key is assigned afterwards.
     */
    public MotionLayoutTransitionListener(SecureCodeActivity activityHost, ServiceContainer callbackHolder, char[] sessionKey) {
        init(activityHost, callbackHolder);
        this.sessionKey = sessionKey;
    }

    /**
     * Builds the dialog from the host, so the dialog is tied to that activity even though the
     * activity itself is held weakly.
     */
    private void init(SecureCodeActivity activityHost, ServiceContainer callbackHolder) {
        activityRef = new WeakReference<>(activityHost);
        dialog = new LoadingDialog(activityHost);
        int state = MotionLayoutTransitionListener.stepState;
        // (a & b) + (a | b) equals a + b, so this is stepState + 115; from 41 it gives 156, and
        // stepCounter becomes 28.
        int next = (state & 0x73) + (state | 0x73);
        stepCounter = next % 128;
        if (next % 2 != 0) {
            this.holder = callbackHolder;
            this.callback = activityHost;
            throw null;
        }
        this.holder = callbackHolder;
        // The host activity doubles as the ResultCallback, so SecureCodeActivity must implement
        // that interface.
        this.callback = activityHost;
    }

    @Override
    protected void onPreExecute() {
        int counter = MotionLayoutTransitionListener.stepCounter;
        // Equal to stepCounter + 63, reduced mod 128 into stepState.
        int next = (counter & 0x3f) + (counter | 0x3f);
        MotionLayoutTransitionListener.stepState = next % 128;
        int parity = next % 2;
        // The dialog is shown only for a live activity that is not finishing; otherwise the method
        // skips straight to the final step update.
        Activity activity = activityRef.get();
        showCheck: {
            if (activity != null) {
                int check = MotionLayoutTransitionListener.stepCounter + 73;
                MotionLayoutTransitionListener.stepState = check % 128;
                if (check % 2 == 0) {
                    boolean finishing = activity.isFinishing();
                    int fault = 28 / 0;
                    if (finishing) {
                        break showCheck;
                    }
                } else if (activity.isFinishing()) {
                    break showCheck;
                }
                Dialog current = dialog;
                if (current != null) {
                    int dialogCounter = MotionLayoutTransitionListener.stepCounter;
                    int dialogStep = (dialogCounter & 0x1b) + (dialogCounter | 0x1b);
                    MotionLayoutTransitionListener.stepState = dialogStep % 128;
                    if (dialogStep % 2 == 0) {
                        current.isShowing();
                        throw null;
                    }
                    // Checking isShowing first keeps a repeated call from showing the same dialog
                    // twice.
                    if (!current.isShowing()) {
                        dialog.show();
                    }
                }
            }
        }
        int state = MotionLayoutTransitionListener.stepState;
        // ((a | b) << 1) - (a ^ b) is another form of a + b, so stepCounter becomes (stepState +
        // 37) % 128.
        int exit = ((state | 0x25) << 1) - (state ^ 0x25);
        MotionLayoutTransitionListener.stepCounter = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        int state = MotionLayoutTransitionListener.stepState;
        int next = (state & 0x1d) + (state | 0x1d);
        stepCounter = next % 128;
        int parity = next % 2;
        FingerprintResult result = (FingerprintResult) dispatch(new Object[]{this}, -1311721500, 1311721500,
                System.identityHashCode(this));
        int stateAfter = MotionLayoutTransitionListener.stepState;
        // (a ^ b) + ((a & b) << 1) equals a + b, here stepState + 45.
        int nextAfter = (stateAfter ^ 0x2d) + ((stateAfter & 0x2d) << 1);
        stepCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        int state = MotionLayoutTransitionListener.stepState;
        int next = (state ^ 0x51) + ((state & 0x51) << 1);
        stepCounter = next % 128;
        int parity = next % 2;
        deliverResult((FingerprintResult) result);
        int stateAfter = MotionLayoutTransitionListener.stepState;
        int nextAfter = (stateAfter & 0x29) + (stateAfter | 0x29);
        stepCounter = nextAfter % 128;
        if (nextAfter % 2 != 0) {
            int fault = 38 / 0;
        }
    }

    /**
     * Same load path as doInBackground, but it runs on whichever thread calls it.
     */
    private FingerprintResult createResult() {
        return (FingerprintResult) dispatch(new Object[]{this}, -1311721500, 1311721500,
                System.identityHashCode(this));
    }

    // Loads with the session key when one was given, otherwise fetches without it.
    private static Object loadResult(Object[] args) {
        // args[0] must be the task itself; any other type fails the cast.
        MotionLayoutTransitionListener listener = (MotionLayoutTransitionListener) args[0];
        int counter = MotionLayoutTransitionListener.stepCounter;
        int next = (counter ^ 0x3d) + ((counter & 0x3d) << 1);
        stepState = next % 128;
        int parity = next % 2;
        // A missing or finishing activity yields null, and no holder method is called.
        Activity activity = listener.activityRef.get();
        if (activity != null) {
            // Example: with stepState 41, check is 122, so stepCounter becomes 122.
            int check = stepState + 81;
            MotionLayoutTransitionListener.stepCounter = check % 128;
            int checkParity = check % 2;
            if (!activity.isFinishing()) {
                int current = MotionLayoutTransitionListener.stepCounter;
                int step = current + 87;
                stepState = step % 128;
                char[] key;
                keyCheck: {
                    if (step % 2 == 0) {
                        key = listener.sessionKey;
                        int fault = 70 / 0;
                        if (key != null) {
                            break keyCheck;
                        }
                    } else {
                        key = listener.sessionKey;
                        if (key != null) {
                            break keyCheck;
                        }
                    }
                    // Reached only when no session key was given, and it returns holder.fetch()
                    // directly.
                    int noKeyStep = (current & 3) + (current | 3);
                    stepState = noKeyStep % 128;
                    if (noKeyStep % 2 == 0) {
                        listener.holder.fetch();
                        throw null;
                    }
                    return listener.holder.fetch();
                }
                // Reached only with a non-null key, which is passed to holder.load.
                FingerprintResult result = listener.holder.load(key);
                int after = MotionLayoutTransitionListener.stepCounter;
                int afterStep = (after ^ 0x55) + ((after & 0x55) << 1);
                stepState = afterStep % 128;
                int afterParity = afterStep % 2;
                return result;
            }
        }
        return null;
    }

    /**
     * Closes the dialog and passes the result to exactly one callback method, or to none when the
     * activity is gone.
     */
    private void deliverResult(FingerprintResult result) {
        int entry = MotionLayoutTransitionListener.stepCounter + 5;
        MotionLayoutTransitionListener.stepState = entry % 128;
        int entryParity = entry % 2;
        // Read before the guard; the check that follows decides if anything is delivered.
        Activity activity = activityRef.get();
        int counter = MotionLayoutTransitionListener.stepCounter;
        int guard = (counter ^ 0x6d) + ((counter & 0x6d) << 1);
        MotionLayoutTransitionListener.stepState = guard % 128;
        if (guard % 2 == 0) {
            throw null;
        }
        // Nothing happens for a dead or finishing activity: the dialog is left as it is and
        // neither callback runs.
        if (activity != null && !activity.isFinishing()) {
            int state = MotionLayoutTransitionListener.stepState;
            int dialogStep = (state & 0x6b) + (state | 0x6b);
            MotionLayoutTransitionListener.stepCounter = dialogStep % 128;
            dismissCheck: {
                Dialog current;
                if (dialogStep % 2 != 0) {
                    current = dialog;
                    int fault = 35 / 0;
                    if (current == null) {
                        break dismissCheck;
                    }
                } else {
                    current = dialog;
                    if (current == null) {
                        break dismissCheck;
                    }
                }
                // close() is called only on a showing dialog, so a dialog that onPreExecute
                // skipped is not closed.
                if (current.isShowing()) {
                    int closeStep = MotionLayoutTransitionListener.stepState + 25;
                    MotionLayoutTransitionListener.stepCounter = closeStep % 128;
                    if (closeStep % 2 != 0) {
                        dialog.close();
                        int fault = 59 / 0;
                    } else {
                        dialog.close();
                    }
                }
            }
            // A null result skips the evaluation and goes to onFingerprintResult(null).
            if (result != null) {
                int resultCounter = MotionLayoutTransitionListener.stepCounter;
                int resultStep = (resultCounter ^ 0x45) + ((resultCounter & 0x45) << 1);
                MotionLayoutTransitionListener.stepState = resultStep % 128;
                int resultParity = resultStep % 2;
                // When TransitionBase.evaluate reports true, the result goes to onFingerprintError
                // and the method returns before onFingerprintResult.
                if ((Boolean) TransitionBase.evaluate(new Object[]{result}, 873927619, -873927617,
                        System.identityHashCode(result))) {
                    callback.onFingerprintError(result);
                    return;
                }
            }
            callback.onFingerprintResult(result);
            int exitStep = MotionLayoutTransitionListener.stepCounter + 43;
            MotionLayoutTransitionListener.stepState = exitStep % 128;
            int exitParity = exitStep % 2;
        }
    }

    /**
     * Implemented by the host activity, which init assigns as the callback; both methods run on
     * the UI thread from onPostExecute.
     */
    public interface ResultCallback {
        void onFingerprintResult(FingerprintResult result);

        /**
         * Called only for a non-null result that the evaluation in deliverResult flags.
         */
        void onFingerprintError(FingerprintResult result);
    }
}
