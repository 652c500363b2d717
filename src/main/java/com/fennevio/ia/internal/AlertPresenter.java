package com.fennevio.ia.internal;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fennevio.ia.trustops.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Shows a screen's alerts, error messages and password prompts (call sites also name it
 * AlertHelper and PasswordProgressHandler). One presenter belongs to each screen: the screen
 * creates it on resume (Factory) and keeps it, and the password dialog finds the one of its host
 * (Provider). The map holds presenters weakly, as each presenter holds its screen.
 */
public class AlertPresenter {
    public enum InputError {
        EMPTY,
        MISMATCH
    }

    /**
     * What a screen offers the presenter's confirmations: the service deletion.
     */
    public interface Host {
        void deleteContainer();
    }

    public static final Factory factory = new Factory();
    private static final WeakHashMap<Activity, WeakReference<AlertPresenter>> PRESENTERS = new WeakHashMap<>();
    private static final String DIALOG_TAG = "com.fennevio.ia.trustops.passwordDialog";

    private final FragmentActivity activity;
    private DialogFragment passwordDialog;
    private Object service;
    private Object listener;

    AlertPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    public static class Factory {
        public static AlertPresenter create(FragmentActivity activity) {
            AlertPresenter presenter = new AlertPresenter(activity);
            synchronized (PRESENTERS) {
                PRESENTERS.put(activity, new WeakReference<>(presenter));
            }
            return presenter;
        }
    }

    public static class Provider {
        public static AlertPresenter get(Activity activity) {
            synchronized (PRESENTERS) {
                WeakReference<AlertPresenter> presenter = PRESENTERS.get(activity);
                return presenter != null ? presenter.get() : null;
            }
        }
    }

    // Routes by the sum of the two keys: 0 sets the password dialog, 1 asks the password, 4 and 8 show an
    // error message, 5 sets the service, 6 shows a titled alert, 7 tells that the password cannot
    // change yet, 10 shows a biometric result, 11 shows the change-password dialog after a message, 12
    // tells that biometrics could not be turned on.
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        AlertPresenter presenter = (AlertPresenter) args[0];
        switch (key + offset) {
            case 0:
                presenter.passwordDialog = (DialogFragment) args[1];
                return null;
            case 1:
                presenter.askPassword("enterPassword");
                return null;
            case 4:
            case 8:
                presenter.showAlert("", (String) args[1]);
                return null;
            case 5:
                presenter.service = args[1];
                return null;
            case 6:
                presenter.showAlert((String) args[1], (String) args[2]);
                return null;
            case 7:
                presenter.showAlert(presenter.activity.getString(R.string.Change_Password_Title),
                        presenter.activity.getString(R.string.Alert_Operation_Error));
                return null;
            case 10: {
                TransitionBase result = (TransitionBase) args[1];
                String message = (String) TransitionBase.dispatch(new Object[]{result}, 0, 1, 0);
                String code = (String) TransitionBase.dispatch(new Object[]{result}, 0, 3, 0);
                presenter.showAlert(presenter.activity.getString(R.string.Enable_Fingerprint), message + code);
                return null;
            }
            case 11:
                String message = (String) args[1];
                if (message != null && !message.isEmpty()) {
                    presenter.showAlert("", message);
                }
                presenter.requestNewPassword();
                return null;
            case 12:
                presenter.showAlert(presenter.activity.getString(R.string.Enable_Fingerprint),
                        presenter.activity.getString(R.string.Alert_Operation_Error));
                return null;
            default:
                throw new IllegalArgumentException("no route " + (key + offset));
        }
    }

    public static Object read(Object[] args, int key, int offset, int salt) {
        return dispatch(args, key, offset, salt);
    }

    // Binds the screen that answers the presenter's confirmations.
    public final void setHost(Object host) {
        this.listener = host;
    }

    public final void setListener(Object listener) {
        this.listener = listener;
    }

    // The password dialog, when one is set.
    public final DialogFragment getPasswordDialog() {
        return passwordDialog;
    }

    public final String getDialogTag() {
        return DIALOG_TAG;
    }

    // Asks for confirmation before the service is deleted; Yes deletes it through the screen (Host).
    public final void confirmDelete() {
        if (passwordDialog != null && !passwordDialog.isAdded()) {
            passwordDialog.setArguments(BaseDialogFragment.createArgsBundle("deleteService", "",
                    activity.getString(R.string.Delete), null, null, false));
        }
        show();
    }

    // The fingerprint menu: the entered password turns fingerprint unlock on.
    public final void requestPassword() {
        askPassword("enableBiometric");
    }

    // The dialog asks the service's password once; a PIN when the service's policy is one.
    private void askPassword(String action) {
        if (passwordDialog != null && !passwordDialog.isAdded()) {
            boolean pin = isPin();
            passwordDialog.setArguments(BaseDialogFragment.createArgsBundle(action,
                    activity.getString(pin ? R.string.Enter_Pin_Title : R.string.Enter_Password_Title),
                    activity.getString(pin ? R.string.Enter_Pin_Message : R.string.Enter_Password_Message), null, null, pin));
        }
        show();
    }

    private boolean isPin() {
        return service instanceof ServiceContainer && (Boolean) ServiceContainer.dispatch(new Object[]{service}, 0, 18, 0);
    }

    // The shown dialog finds the presenter that showed it (Provider), to ask again through it.
    private void show() {
        if (passwordDialog != null && !passwordDialog.isAdded()) {
            synchronized (PRESENTERS) {
                PRESENTERS.put(activity, new WeakReference<>(this));
            }
            passwordDialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
        }
    }

    // The dialog asks the old password and the new one twice; a PIN when the service's policy is one.
    private void requestNewPassword() {
        if (passwordDialog != null && !passwordDialog.isAdded()) {
            boolean pin = isPin();
            passwordDialog.setArguments(BaseDialogFragment.createArgsBundle("updatePassword",
                    activity.getString(pin ? R.string.Change_Pin_Title : R.string.Change_Password_Title), "", null, null, pin));
        }
        show();
    }

    public final void showError(InputError error) {
        showAlert("", activity.getString(error == InputError.EMPTY ? R.string.No_Password : R.string.Bad_Confirm_Password));
    }

    public final void showEmptyError() {
        showError(InputError.EMPTY);
    }

    public final void cancel() {
        if (passwordDialog != null && passwordDialog.isAdded()) {
            passwordDialog.dismissAllowingStateLoss();
        }
    }

    private void showAlert(String title, String message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.OK, null)
                .show();
    }
}
