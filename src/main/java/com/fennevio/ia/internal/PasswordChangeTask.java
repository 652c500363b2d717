package com.fennevio.ia.internal;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.service.transaction.Container;

import java.util.Arrays;

/**
 * Changes an expired password while a service is being renewed, off the main thread. When the
 * service can be renewed with the new password, the renewal goes on with it; a refused change
 * asks again with the reason.
 */
public class PasswordChangeTask extends ParallelAsyncTask<Integer, Integer, RenewData> {
    private final Listener listener;
    private final ServiceContainer container;
    private final char[] newPassword;
    private final char[] oldPassword;
    private final DialogFragment dialog;
    private String error;

    public interface Listener {
        void onPasswordChanged();

        void onRenewData(RenewData data);

        void promptPasswordUpdate(String message);
    }

    static {
        ClassRegistry.register(PasswordChangeTask.class);
    }

    // The activity must implement Listener.
    public PasswordChangeTask(Activity activity, ServiceContainer container, char[] newPassword, char[] oldPassword,
            DialogFragment dialog) {
        this.listener = (Listener) activity;
        this.container = container;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
        this.dialog = dialog;
    }

    public final void start(Integer... params) {
        executeParallel(params);
    }

    @Override
    protected RenewData doInBackground(Integer... params) {
        try {
            PasswordPolicy policy = (PasswordPolicy) ServiceContainer.dispatch(new Object[]{container}, 0, 2, 0);
            if (!policy.changePassword(oldPassword, newPassword)) {
                error = "";
                return null;
            }
            Container sdkContainer = (Container) ServiceContainer.dispatch(new Object[]{container}, 10, 0, 0);
            if (sdkContainer.isRenewable(newPassword)) {
                return new RenewData(new String(newPassword));
            }
            return null;
        } catch (Exception e) {
            error = e.getMessage() == null ? "" : e.getMessage();
            return null;
        } finally {
            Arrays.fill(oldPassword, '\0');
            Arrays.fill(newPassword, '\0');
        }
    }

    @Override
    protected void onPostExecute(RenewData data) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        if (error != null) {
            listener.promptPasswordUpdate(error);
        } else if (data != null) {
            listener.onRenewData(data);
        } else {
            listener.onPasswordChanged();
        }
    }
}
