/*
 * Validates a secret off the main thread and reports the outcome to the calling activity. The
 * constructor keeps the activity both weakly and as a Callback. onPreExecute shows a loading
 * dialog, doInBackground passes the secret to AuthenticationHelper.validate, and handleResult
 * hides the dialog and turns the ValidationResult into one Callback call. Every stage first checks
 * that the activity still exists and is not finishing.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.os.AsyncTask;

import com.fennevio.ia.trustops.R;

import java.lang.ref.WeakReference;

/**
 * Task used to validate and process the input
 */

public class InputValidationTask extends AsyncTask<Void,Void,ValidationResult> {

    /**
     * Each stage reads this reference again, so UI work is skipped once the activity is collected
     * or finishing.
     */
    private final WeakReference<Activity> activityRef;
    private final LoadingDialog dialog;
    private final Callback callback;
    private final char[] secret;
    private final AuthenticationHelper helper;

    public InputValidationTask(Activity activity, char[] secret, AuthenticationHelper helper) {
        dialog = new LoadingDialog(activity);

        activityRef = new WeakReference<>(activity);

        // The activity must implement Callback, or construction throws ClassCastException.
        callback = (Callback) activity;

        this.helper = helper;

        this.secret = secret;
    }

    /**
     * Runs on the main thread before the background work, and shows the dialog only for a live
     * activity and only if it is not already showing.
     */
    @Override
    protected void onPreExecute() {

        Activity activity = activityRef.get();

        if (activity != null && !activity.isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }

    /**
     * Runs on a worker thread and validates only while the activity is live; otherwise it returns
     * null without calling the helper.
     */
    @Override
    protected ValidationResult doInBackground(Void... params) {

        Activity activity = activityRef.get();

        if (activity != null && !activity.isFinishing()) {
            return helper.validate(secret);
        }

        return null;
    }

    @Override
    protected void onPostExecute(ValidationResult exception) {
        handleResult(exception);
    }

    /**
     * Runs on the main thread through onPostExecute. If the activity is gone or finishing, nothing
     * happens: the dialog is not hidden and no callback fires.
     */
    private void handleResult(ValidationResult result) {
        Activity activity = activityRef.get();

        if (activity != null && !activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.hideDialog();
            }

            // Failure codes map to one callback each: alerts for unsupported device, lockout and
            // unlisted codes; inline errors for missing, incorrect, badly formatted input and
            // remaining tries; a message for expiry. Fingerprint-required gets no callback.
            if (!result.isSuccess()) {
                final OperationResult.ErrorCode errorCode = result.getErrorCode();

                final String errorMessage = result.getErrorMessage();

                final String exceptionClass = result.getExceptionClass();

                String message;
                String title;

                switch (errorCode) {
                    case ERROR_UNSUPPORTED_DEVICE:
                        title = activity.getString(R.string.Activity_Root_Detected_Title);
                        message = activity.getString(R.string.ErrorDefault) + result.getExceptionClass();

                        callback.showAlert(title, message);
                        break;

                    case ERROR_PASSWORD_REQUIRED:

                        // helper.isPin() picks PIN or password wording, and the service name is
                        // formatted into the text.
                        message = helper.isPin() ? activity.getResources().getString(R.string.Enter_Pin_Service_Message, helper.getServiceName()) : activity.getResources().getString(R.string.Enter_Password_Service_Message, helper.getServiceName());

                        callback.showError(message);
                        break;

                    case ERROR_AUTHENTICATION_PASSWORD_LOCKED:

                        // The entered input is cleared before the lockout alert is shown.
                        callback.clearInput();

                        String title1 = helper.isPin() ? activity.getString(R.string.Pin_Locked_Title) : activity.getString(R.string.Password_Locked_Title);

                        message = helper.isPin() ? activity.getResources().getString(R.string.Pin_Locked) : activity.getResources().getString(R.string.Password_Locked);

                        message = message + result.getExceptionClass();

                        callback.showAlert(title1, message);
                        break;

                    case ERROR_AUTHENTICATION_INCORRECT_PASSWORD:
                    case ERROR_INVALID_FORMAT_PASSWORD:

                        message = helper.isPin() ? activity.getResources().getString(R.string.Incorrect_Pin) : activity.getResources().getString(R.string.Incorrect_Password);
                        callback.showError(message);
                        break;

                    case FINGERPRINT_AUTHENTICATION_REQUIRED:
                        break;

                    case ERROR_AUTHENTICATION_REMAINING_TRIES:

                        String Message;

                        // The remaining count is formatted as text, so 2 tries yields the string
                        // "2" inside the message.
                        Message = helper.isPin() ? activity.getResources().getString(R.string.Incorrect_Pin_Locked, String.valueOf(result.getRemainingTries())) : activity.getResources().getString(R.string.Incorrect_Password_Locked, String.valueOf(result.getRemainingTries()));

                        callback.showError(Message);
                        break;

                    case ERROR_PASSWORD_EXPIRED:

                        message = helper.isPin() ? activity.getString(R.string.Change_Pin_Message) : activity.getString(R.string.Change_Password_Message);

                        callback.showMessage(message);

                        break;

                    default:

                        // Codes not listed above land here, and the exception class name is
                        // appended to the generic failure text.
                        message = activity.getString(R.string.Alert_Transaction_Failed) + result.getExceptionClass();

                        title = activity.getString(R.string.Alert_Transaction_Failed_Title);

                        callback.showAlert(title, message);
                }
            } else {
                // A successful result is the only path to onSuccess.
                callback.onSuccess();
            }
        }
    }

    /**
     * Implemented by the activity given to the constructor. Its methods are called from
     * handleResult on the main thread.
     */
    public interface Callback {

        void showAlert(String title, String message);

        void showMessage(String message);

        void showError(String message);

        void onSuccess();

        void clearInput();
    }
}
