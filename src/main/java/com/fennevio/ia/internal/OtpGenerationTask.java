package com.fennevio.ia.internal;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Computes one code of a service page off the main thread: a secure code, a challenge response or
 * a transaction signature, with the generator the page shows (its index in the service's
 * OtpGeneratorStore), then hands the code or the failure back to the page. Call sites also name it
 * PasswordTask, BackgroundTask, OtpGenerator and SignatureRequest.
 */
public class OtpGenerationTask extends AsyncTask<Integer, Void, OtpResult> {
    public enum Type {
        SECURE_CODE,
        CHALLENGE,
        SIGNATURE
    }

    /**
     * What a page offers the task: the code, a failure message, and the reset after a failure.
     */
    public interface Listener {
        void showOtp(OtpResult result);

        void onError(String message);

        void refreshUi();
    }

    private final Activity activity;
    private final Listener listener;
    private final ServiceContainer container;
    private final Type type;
    private final int index;
    private char[] password;
    private char[] challenge;
    private char[][] values;
    private String error;

    public OtpGenerationTask(Activity activity, Listener listener, ServiceContainer container, Type type, int index) {
        this.activity = activity;
        this.listener = listener;
        this.container = container;
        this.type = type;
        this.index = index;
    }

    // Route 1 sets the password (args: task, password).
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        OtpGenerationTask task = (OtpGenerationTask) args[0];
        switch (key + offset) {
            case 1:
                task.password = (char[]) args[1];
                return null;
            default:
                throw new IllegalArgumentException("no route " + (key + offset));
        }
    }

    public final void setChallenge(char[] challenge) {
        this.challenge = challenge;
    }

    public final void setValues(char[][] values) {
        this.values = values;
    }

    @Override
    protected OtpResult doInBackground(Integer... params) {
        try {
            OtpGeneratorStore store = container.getServiceInfo();
            OtpTransition transition;
            if (type == Type.CHALLENGE) {
                transition = store.createTransition(password, challenge, index);
            } else if (type == Type.SIGNATURE) {
                transition = store.createTransition(password, values, index);
            } else {
                transition = store.createTransition(password, index);
            }
            return new OtpResult(transition.run());
        } catch (Exception e) {
            error = e.getMessage() != null ? e.getMessage() : e.toString();
            return null;
        } finally {
            SensitiveData.wipe(password);
        }
    }

    @Override
    protected void onPostExecute(OtpResult result) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (result != null) {
            listener.showOtp(result);
            return;
        }
        listener.refreshUi();
        listener.onError(error);
    }
}
