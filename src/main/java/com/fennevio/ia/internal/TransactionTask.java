/*
 * Runs one transaction step off the UI thread and turns its outcome into calls on the hosting
 * activity's TransactionView. onPreExecute shows a LoadingDialog, doInBackground hands the
 * transaction, input and key to a TransactionProcessor, and onPostExecute closes the dialog and
 * routes the resulting MotionSceneTransition by its status. The activity is held only weakly, and
 * every UI step first checks that it still exists and is not finishing. The two static counters
 * are shared by every instance and are updated on both the UI thread and the worker thread.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.fennevio.ia.service.transaction.Transaction;
import com.fennevio.ia.trustops.R;

import java.lang.ref.WeakReference;

/**
 * Raw AsyncTask: doInBackground yields a MotionSceneTransition or null, and onPostExecute casts it
 * back, so nothing else may be returned.
 */
public class TransactionTask extends AsyncTask {
    /**
     * Text entered by the user, passed unchanged to TransactionProcessor.setTransactionStatus.
     */
    private final String input;
    /**
     * Key characters passed by reference to the processor; this class neither copies nor clears
     * them.
     */
    private final char[] key;
    /**
     * The same object as the activity, cast in the constructor, so it is a strong reference even
     * though activityRef is weak.
     */
    private final TransactionView view;

    /**
     * Callbacks handleResult uses to report each outcome; the hosting activity must implement all
     * of them.
     */
    public interface TransactionView {
        /**
         * Used for the password-required, incorrect-password, remaining-tries, expired-password
         * and fingerprint-required statuses.
         */
        void clearFields();

        /**
         * Used for the transaction-expired and password-locked statuses, which clear input rather
         * than fields.
         */
        void clearInput();

        /**
         * Called only when the processor returned a transition that passes the success check.
         */
        void onAuthenticated();

        /**
         * Blocking outcomes: no result, no network, expired transaction, locked credentials,
         * remote error and unsupported device.
         */
        void showDialog(String title, String message);

        /**
         * Inline error text for wrong, missing or nearly locked PIN or password.
         */
        void showError(String error);

        /**
         * Shown only for the expired-password status, asking for a new PIN or password.
         */
        void showHint(String message);

        /**
         * Fallback for any status the switch has no case for, ERROR_UNRECOVERABLE_ERROR included.
         */
        void showMessage(String message);
    }

    /**
     * Weak so that a pending task does not keep a destroyed activity alive; get() may return null
     * at any step.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Created in the constructor, opened in onPreExecute and closed in handleResult.
     */
    private final LoadingDialog dialog;
    /**
     * Answers whether PIN mode is active, through readPinMode and the locked-status branch.
     */
    private final ServiceContainer handler;
    private final Transaction transaction;
    // Counters driving the opaque control-flow branches.
    private static int flowState = 1;
    /**
     * Starts at 0 and is set from flowState in the static block.
     */
    private static int flowToggle;

    static {
        // Runs once when the class loads, before any instance exists.
        ClassRegistry.register(TransactionTask.class);
        // With flowState at 1 this gives 42, so flowToggle starts at 42.
        int next = flowState + 41;
        flowToggle = next % 128;
        int parity = next % 2;
    }

    /**
     * Ignores all three integer keys and always calls readPinMode; args[0] must be a
     * TransactionTask.
     */
    public static Object dispatch(Object[] args, int key1, int key2, int key3) {
        return readPinMode(args);
    }

    /**
     * Runs on the worker thread, so it must not touch views; it returns null when the activity is
     * gone or finishing.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        int next = flowToggle + 105;
        flowState = next % 128;
        int parity = next % 2;
        // The whole result of the background step; the counter updates around it do not change it.
        MotionSceneTransition loadTransition = loadTransition();
        int next1 = flowState + 125;
        flowToggle = next1 % 128;
        int parity1 = next1 % 2;
        return loadTransition;
    }

    /**
     * Runs on the UI thread after doInBackground; result is that method's return value, which may
     * be null.
     */
    @Override
    protected void onPostExecute(Object result) {
        // (a & b) + (a | b), (a ^ b) + ((a & b) << 1) and ((a | b) << 1) - (a ^ b) all equal a +
        // b, so every counter update here is the old value plus a constant, modulo 128; with
        // flowToggle at 42 this gives 89.
        int toggle = flowToggle;
        int next = (toggle ^ 47) + ((toggle & 47) << 1);
        flowState = next % 128;
        int parity = next % 2;
        // The cast holds because doInBackground returns only a MotionSceneTransition or null.
        handleResult((MotionSceneTransition) result);
        int next1 = flowState + 37;
        flowToggle = next1 % 128;
        if (next1 % 2 != 0) {
            int crash = 86 / 0;
        }
    }

    /**
     * Must be called on the UI thread, because it builds a LoadingDialog from the activity; the
     * activity must implement TransactionView or the cast throws ClassCastException.
     */
    public TransactionTask(Activity activity, Transaction transaction, String input, char[] key, ServiceContainer handler) {
        this.dialog = new LoadingDialog(activity);
        this.transaction = transaction;
        // Only the weak reference is checked later; every step that needs a Context reads it
        // through get().
        this.activityRef = new WeakReference<>(activity);
        this.view = (TransactionView) activity;
        this.handler = handler;
        this.input = input;
        this.key = key;
    }

    /**
     * Runs on the UI thread before the background work starts.
     */
    @Override
    protected void onPreExecute() {
        int toggle = flowToggle;
        int next = (toggle & 81) + (toggle | 81);
        flowState = next % 128;
        int parity = next % 2;
        // May be null if the activity was already collected, in which case no dialog is shown.
        Activity activity = this.activityRef.get();
        if (parity == 0) {
            int crash = 99 / 0;
        }
        int state = flowState;
        int next1 = (state & 23) + (state | 23);
        flowToggle = next1 % 128;
        int parity1 = next1 % 2;
        // Showing a dialog for a finishing activity would attach it to a window that is going
        // away, so both conditions are required.
        if (activity != null && !activity.isFinishing()) {
            int toggle1 = flowToggle;
            int next2 = (toggle1 ^ 111) + ((toggle1 & 111) << 1);
            flowState = next2 % 128;
            int parity2 = next2 % 2;
            // Guards against a second show() if the same dialog is already on screen.
            if (!this.dialog.isShowing()) {
                int state1 = flowState;
                int next3 = ((state1 | 29) << 1) - (state1 ^ 29);
                flowToggle = next3 % 128;
                int parity3 = next3 % 2;
                this.dialog.show();
                int next4 = flowState + 45;
                flowToggle = next4 % 128;
                int parity4 = next4 % 2;
            }
        }
    }

    /**
     * Reads the activity once; a null or finishing activity makes the result null, which
     * handleResult reports as a failed transaction.
     */
    private MotionSceneTransition loadTransition() {
        int next = flowState + 65;
        flowToggle = next % 128;
        int parity = next % 2;
        Activity activity = this.activityRef.get();
        if (activity != null) {
            int state = flowState;
            int next1 = (state & 65) + (state | 65);
            flowToggle = next1 % 128;
            if (next1 % 2 != 0) {
                activity.isFinishing();
                ((Object) null).hashCode();
                throw null;
            }
            // Checked again on the worker thread because the activity may start finishing after
            // onPreExecute.
            if (!activity.isFinishing()) {
                int state1 = flowState;
                int next2 = (state1 ^ 15) + ((state1 & 15) << 1);
                flowToggle = next2 % 128;
                if (next2 % 2 != 0) {
                    int crash = 99 / 0;
                }
                // The base context, not the activity, is handed to the processor, which performs
                // the actual transaction with the stored transaction, input and key.
                MotionSceneTransition transition = new TransactionProcessor(activity.getBaseContext()).setTransactionStatus(this.transaction, this.input, this.key);
                int next3 = flowToggle + 85;
                flowState = next3 % 128;
                int parity3 = next3 % 2;
                return transition;
            }
        }
        // Reached when the activity was collected or is finishing.
        return null;
    }

    /**
     * Reports one transition to the view; if the activity is gone or finishing, nothing is closed
     * or shown.
     */
    private void handleResult(MotionSceneTransition transition) {
        int next = flowToggle + 69;
        flowState = next % 128;
        int parity = next % 2;
        // Reading the weak reference again covers an activity destroyed while the work ran.
        Activity activity = this.activityRef.get();
        if (activity != null) {
            int state = flowState;
            int next1 = (state & 43) + (state | 43);
            flowToggle = next1 % 128;
            int parity1 = next1 % 2;
            if (!activity.isFinishing()) {
                int toggle = flowToggle;
                int next2 = ((toggle | 53) << 1) - (toggle ^ 53);
                flowState = next2 % 128;
                int parity2 = next2 % 2;
                // The dialog is closed before any outcome is shown, so it never stays over a
                // result dialog.
                Dialog loadingDialog = this.dialog;
                if (loadingDialog != null) {
                    int next3 = flowToggle + 45;
                    flowState = next3 % 128;
                    int parity3 = next3 % 2;
                    if (loadingDialog.isShowing()) {
                        int toggle1 = flowToggle;
                        int next4 = (toggle1 & 117) + (toggle1 | 117);
                        flowState = next4 % 128;
                        int parity4 = next4 % 2;
                        this.dialog.close();
                    }
                }
                // Order of checks: no result, then success, then connectivity, then the status
                // switch, so a successful transition reaches onAuthenticated whether or not the
                // device is online.
                if (transition == null) {
                    String title = activity.getString(R.string.Alert_Transaction_Failed_Title);
                    StringBuilder sb = new StringBuilder();
                    int next5 = flowState + 67;
                    flowToggle = next5 % 128;
                    int parity5 = next5 % 2;
                    sb.append(activity.getString(R.string.Alert_Server_Connection));
                    // The text CommonUtils.formatIndex builds from 10000 is appended after the
                    // server-connection message.
                    String errorCode = CommonUtils.formatIndex(10000);
                    int toggle2 = flowToggle;
                    int next6 = (toggle2 ^ 7) + ((toggle2 & 7) << 1);
                    flowState = next6 % 128;
                    if (next6 % 2 == 0) {
                        this.view.showDialog(title, sb.append(errorCode).toString());
                        ((Object) null).hashCode();
                        throw null;
                    }
                    this.view.showDialog(title, sb.append(errorCode).toString());
                } else if ((Boolean) TransitionBase.dispatch(new Object[]{transition}, 873927619, -873927617, System.identityHashCode(transition))) {
                    int next5 = flowToggle + 93;
                    flowState = next5 % 128;
                    if (next5 % 2 == 0) {
                        this.view.onAuthenticated();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Success ends here; no message or dialog is shown alongside it.
                    this.view.onAuthenticated();
                } else if (!CommonUtils.isNetworkConnected(activity)) {
                    int next5 = flowState + 123;
                    flowToggle = next5 % 128;
                    // The dialog gets an empty title and the no-internet text only.
                    String message = activity.getString(R.string.NO_Internet_Connection);
                    if (next5 % 2 != 0) {
                        this.view.showDialog("", message);
                        int crash = 79 / 0;
                    } else {
                        this.view.showDialog("", message);
                    }
                } else {
                    // Without network access every failure status shows the no-internet message
                    // instead, so the switch only runs while online.
                    // A failure the processor gives no status is taken as unrecoverable.
                    TransitionBase.Status status = transition.getStatus() != null ? transition.getStatus()
                            : TransitionBase.Status.ERROR_UNRECOVERABLE_ERROR;
                    // Both strings come from the same dispatch calls the cases below make; the one
                    // read with key 362401125 is the text appended to several messages.
                    String resultDescription = (String) TransitionBase.dispatch(new Object[]{transition}, 1196317742, -1196317741, System.identityHashCode(transition));
                    String errorMessage = (String) TransitionBase.dispatch(new Object[]{transition}, 362401125, -362401122, System.identityHashCode(transition));
                    // Each case returns after one report, so exactly one view call chain runs per
                    // status.
                    switch (status) {
                        // Clears input rather than fields, then shows the failed title with the
                        // expired message followed by the transition's text.
                        case ERROR_TRANSACTION_EXPIRED: {
                            this.view.clearInput();
                            String title = activity.getString(R.string.Alert_Transaction_Failed_Title);
                            StringBuilder sb = new StringBuilder();
                            int value = flowState;
                            int step = (value ^ 5) + ((value & 5) << 1);
                            flowToggle = step % 128;
                            if (step % 2 != 0) {
                                sb.append(activity.getString(R.string.Alert_Transaction_Expired)).append((String) TransitionBase.dispatch(new Object[]{transition}, 362401125, -362401122, System.identityHashCode(transition)));
                                ((Object) null).hashCode();
                                throw null;
                            }
                            this.view.showDialog(title, sb.append(activity.getString(R.string.Alert_Transaction_Expired)).append((String) TransitionBase.dispatch(new Object[]{transition}, 362401125, -362401122, System.identityHashCode(transition))).toString());
                            return;
                        }
                        // Only clears the fields and shows nothing, leaving the view to prompt for
                        // a fingerprint.
                        case FINGERPRINT_AUTHENTICATION_REQUIRED: {
                            this.view.clearFields();
                            int step = flowState + 17;
                            flowToggle = step % 128;
                            int stepParity = step % 2;
                            return;
                        }
                        // isPinMode picks between the PIN and password wording of the re-enter
                        // prompt.
                        case ERROR_PASSWORD_REQUIRED: {
                            this.view.clearFields();
                            int res;
                            if (isPinMode()) {
                                int value = flowToggle;
                                int step = (value & 47) + (value | 47);
                                flowState = step % 128;
                                int stepParity = step % 2;
                                res = R.string.Reenter_Pin_Message;
                            } else {
                                res = R.string.Reenter_Password_Message;
                            }
                            this.view.showError(activity.getResources().getString(res));
                            return;
                        }
                        // Both statuses fall into one branch and show the same incorrect-PIN or
                        // incorrect-password error.
                        case ERROR_INVALID_FORMAT_PASSWORD:
                        case ERROR_AUTHENTICATION_INCORRECT_PASSWORD: {
                            this.view.clearFields();
                            int res;
                            if (!isPinMode()) {
                                int step = flowToggle + 101;
                                flowState = step % 128;
                                int stepParity = step % 2;
                                res = R.string.Incorrect_Password;
                            } else {
                                int value = flowToggle;
                                int step = ((value | 123) << 1) - (value ^ 123);
                                flowState = step % 128;
                                if (step % 2 == 0) {
                                    throw null;
                                }
                                res = R.string.Incorrect_Pin;
                            }
                            this.view.showError(activity.getResources().getString(res));
                            return;
                        }
                        // The message resource is formatted with the remaining try count; for 2
                        // tries the argument is the string "2".
                        case ERROR_AUTHENTICATION_REMAINING_TRIES: {
                            this.view.clearFields();
                            int res;
                            if (isPinMode()) {
                                int step = flowToggle + 109;
                                flowState = step % 128;
                                int stepParity = step % 2;
                                res = R.string.Incorrect_Pin_Locked;
                            } else {
                                res = R.string.Incorrect_Password_Locked;
                            }
                            Resources resources = activity.getResources();
                            // Appending to an empty builder turns the count into its decimal text,
                            // whatever numeric type getRemainingTries returns.
                            String tries = new StringBuilder("").append(transition.getRemainingTries()).toString();
                            Object[] formatArgs = new Object[1];
                            int value = flowToggle;
                            int step = (value & 65) + (value | 65);
                            flowState = step % 128;
                            int stepParity = step % 2;
                            // The single format argument is filled before getString reads it
                            // below.
                            formatArgs[0] = tries;
                            String string = resources.getString(res, formatArgs);
                            int value1 = flowToggle;
                            int step1 = (value1 ^ 27) + ((value1 & 27) << 1);
                            flowState = step1 % 128;
                            int stepParity1 = step1 % 2;
                            this.view.showError(string);
                            int value2 = flowState;
                            int step2 = ((value2 | 35) << 1) - (value2 ^ 35);
                            flowToggle = step2 % 128;
                            if (step2 % 2 != 0) {
                                throw null;
                            }
                            return;
                        }
                        // Title and message are chosen separately: isPinMode picks the title and a
                        // direct handler query below picks the message.
                        case ERROR_AUTHENTICATION_PASSWORD_LOCKED: {
                            this.view.clearInput();
                            int titleRes = isPinMode() ? R.string.Pin_Locked_Title : R.string.Password_Locked_Title;
                            Object[] handlerArgs = new Object[1];
                            int messageRes;
                            // The assignment inside identityHashCode runs before dispatch is
                            // invoked, so handlerArgs[0] already holds the handler; this is the
                            // same handler query readPinMode makes, and true selects the PIN text.
                            if (!(Boolean) ServiceContainer.dispatch(handlerArgs, 657394762, -657394744, System.identityHashCode(handlerArgs[0] = this.handler))) {
                                messageRes = R.string.Password_Locked;
                            } else {
                                int step = flowState + 55;
                                int value = step % 128;
                                flowToggle = value;
                                int stepParity = step % 2;
                                int step1 = ((value | 99) << 1) - (value ^ 99);
                                flowState = step1 % 128;
                                if (step1 % 2 == 0) {
                                }
                                messageRes = R.string.Pin_Locked;
                            }
                            // The dialog body is the chosen locked message followed by the
                            // transition's text.
                            String title = activity.getString(titleRes);
                            StringBuilder sb = new StringBuilder();
                            sb.append(activity.getResources().getString(messageRes));
                            int value = flowState;
                            int step = (value ^ 61) + ((value & 61) << 1);
                            flowToggle = step % 128;
                            if (step % 2 != 0) {
                                this.view.showDialog(title, sb.append((String) TransitionBase.dispatch(new Object[]{transition}, 362401125, -362401122, System.identityHashCode(transition))).toString());
                                ((Object) null).hashCode();
                                throw null;
                            }
                            this.view.showDialog(title, sb.append((String) TransitionBase.dispatch(new Object[]{transition}, 362401125, -362401122, System.identityHashCode(transition))).toString());
                            return;
                        }
                        // Uses showHint instead of showError, with wording that asks for a new PIN
                        // or password.
                        case ERROR_PASSWORD_EXPIRED: {
                            this.view.clearFields();
                            int res;
                            if (isPinMode()) {
                                int step = flowState + 71;
                                flowToggle = step % 128;
                                int stepParity = step % 2;
                                res = R.string.Change_Pin_Message;
                                if (stepParity != 0) {
                                    int crash = 25 / 0;
                                }
                            } else {
                                res = R.string.Change_Password_Message;
                            }
                            // Only the hint is shown; no dialog follows.
                            this.view.showHint(activity.getString(res));
                            return;
                        }
                        // Same title and first line as the no-result case, but followed by the
                        // transition's text instead of the formatted code.
                        case ERROR_REMOTE:
                            this.view.showDialog(activity.getString(R.string.Alert_Transaction_Failed_Title), new StringBuilder().append(activity.getString(R.string.Alert_Server_Connection)).append((String) TransitionBase.dispatch(new Object[]{transition}, 362401125, -362401122, System.identityHashCode(transition))).toString());
                            return;
                        // Shows the root-detected title with the default error text followed by
                        // the transition's detail.
                        case ERROR_UNSUPPORTED_DEVICE: {
                            String title = activity.getString(R.string.Activity_Root_Detected_Title);
                            StringBuilder sb = new StringBuilder();
                            int step = flowToggle + 105;
                            flowState = step % 128;
                            int stepParity = step % 2;
                            sb.append(activity.getString(R.string.ErrorDefault));
                            String detail = (String) TransitionBase.dispatch(new Object[]{transition}, 362401125, -362401122, System.identityHashCode(transition));
                            int step1 = flowToggle + 15;
                            flowState = step1 % 128;
                            if (step1 % 2 == 0) {
                                this.view.showDialog(title, sb.append(detail).toString());
                                ((Object) null).hashCode();
                                throw null;
                            }
                            this.view.showDialog(title, sb.append(detail).toString());
                            int value = flowState;
                            int step2 = (value & 85) + (value | 85);
                            flowToggle = step2 % 128;
                            int stepParity2 = step2 % 2;
                            return;
                        }
                        // Covers every remaining status, including ERROR_UNRECOVERABLE_ERROR, by
                        // showing only the transition's text.
                        default:
                            this.view.showMessage((String) TransitionBase.dispatch(new Object[]{transition}, 362401125, -362401122, System.identityHashCode(transition)));
                            return;
                    }
                }
            }
        }
    }

    /**
     * Reached only through dispatch; it unboxes args[0] as a TransactionTask and asks its handler
     * whether PIN mode is active.
     */
    private static Object readPinMode(Object[] args) {
        TransactionTask task = (TransactionTask) args[0];
        int toggle = flowToggle;
        int next = (toggle & 7) + (toggle | 7);
        flowState = next % 128;
        int parity = next % 2;
        // Read from the task passed in, since this method is static and has no instance of its
        // own.
        ServiceContainer handler = task.handler;
        if (parity == 0) {
            ((Boolean) ServiceContainer.dispatch(new Object[]{handler}, 657394762, -657394744, System.identityHashCode(handler))).booleanValue();
            throw null;
        }
        // The Boolean from the handler query is returned boxed, and isPinMode unboxes it.
        boolean booleanValue = (Boolean) ServiceContainer.dispatch(new Object[]{handler}, 657394762, -657394744, System.identityHashCode(handler));
        int next1 = flowState + 25;
        flowToggle = next1 % 128;
        int parity1 = next1 % 2;
        return booleanValue;
    }

    /**
     * Sends this task through dispatch to readPinMode; the result decides between PIN and password
     * wording in the branches above.
     */
    private boolean isPinMode() {
        return (Boolean) dispatch(new Object[]{this}, 1955853797, -1955853797, System.identityHashCode(this));
    }
}
