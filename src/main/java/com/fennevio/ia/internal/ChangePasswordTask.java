package com.fennevio.ia.internal;

import android.os.AsyncTask;

import androidx.fragment.app.DialogFragment;

import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;

import java.util.Arrays;

/**
 * Changes a service's password off the main thread and hands the result to the screen. The
 * current password is wiped once used; the new one is kept in the result on success.
 */
public class ChangePasswordTask extends AsyncTask<Integer, Integer, PasswordResult> {
    private final Callback callback;
    private final ServiceContainer container;
    private final char[] currentPassword;
    private final char[] newPassword;
    private final DialogFragment dialog;

    private Listener listener;

    public interface Callback {
        void onPasswordResult(PasswordResult result);
    }

    /**
     * A page told once the change is done, so it can show its prompt again.
     */
    public interface Listener {
        void onUpdated();
    }

    public ChangePasswordTask(Callback callback, ServiceContainer container, char[] currentPassword, char[] newPassword,
            DialogFragment dialog) {
        this.callback = callback;
        this.container = container;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.dialog = dialog;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected PasswordResult doInBackground(Integer... params) {
        PasswordResult result = new PasswordResult();
        try {
            PasswordPolicy policy = (PasswordPolicy) ServiceContainer.dispatch(new Object[]{container}, 0, 2, 0);
            if (policy.changePassword(currentPassword, newPassword)) {
                result.setSuccess(true, newPassword.clone());
            }
        } catch (Exception e) {
            result.setMessage(e.getMessage());
        } finally {
            Arrays.fill(currentPassword, '\0');
            Arrays.fill(newPassword, '\0');
        }
        return result;
    }

    @Override
    protected void onPostExecute(PasswordResult result) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        callback.onPasswordResult(result);
        if (listener != null) {
            listener.onUpdated();
        }
    }
}
