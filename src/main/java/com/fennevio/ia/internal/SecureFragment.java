/*
 * Abstract base Fragment for pages that produce a one-time code. It keeps the host activity, an id
 * and a session service across recreation. On resume it builds an AlertPresenter and a
 * PasswordDialogFragment. When a page is tapped or refreshed, it reads the session's
 * ProtectionPolicy to choose between running the subclass's OtpGenerationTask directly, a password
 * path or a biometric path. The static dispatch sends packed Object[] arguments to four private
 * static handlers chosen by the sum of two int keys. Two static counters are advanced on most
 * calls. sessionHandler must be set before onResume, onSaveInstanceState or any policy lookup,
 * because each of them reads it.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState;
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;

import java.util.Arrays;

/**
 * Subclasses supply the views, the UI refresh, the tap handling and the code-generating task. This
 * class supplies the listener callbacks for the dialog, the OTP task, the password change and the
 * biometric prompt.
 */
public abstract class SecureFragment extends Fragment implements OtpGenerationTask.Listener,
        ChangePasswordTask.Listener, PasswordDialogFragment.Comparer, ServicePageFragment,
        BiometricCallback.Listener {
    /**
     * Both counters are static, so every instance shares and advances them. Each update has the
     * form x + constant, reduced modulo 128. Because the starting values and constants are
     * non-negative, the counters stay within 0..127.
     */
    private static int guardIndex;
    private static int guardCounter;
    /**
     * Replaced with a new presenter on every onResume. compare, onError and the policy handler
     * pass it to AlertPresenter.dispatch, so they depend on a resume having stored it.
     */
    protected AlertPresenter keyPosition;
    /**
     * Restored in onViewCreated by looking up the id saved under "fragmentServiceId". The password
     * check, the policy lookup and both tasks read it.
     */
    protected ServiceContainer sessionHandler;
    /**
     * Set in onCreate from the host activity. Used to build ChangePasswordTask and, on the
     * biometric path, to update the activity's fingerprint menu.
     */
    SecureCodeActivity tracker;
    /**
     * Holds the last PasswordEntry that reached stepTwo through onPasswordEntry.
     */
    PasswordEntry credential;
    /**
     * Written to and read from the saved-state bundle under the key "fragmentId".
     */
    int fragmentId;
    protected CountDownTimer timer;

    static {
        guardCounter = 1;
        ClassRegistry.register(SecureFragment.class);
        int index = guardIndex;
        // (index & 0x37) + (index | 0x37) equals index + 0x37. guardIndex is still 0 here, so
        // guardCounter becomes 55, replacing the 1 set above.
        int next = (index & 0x37) + (index | 0x37);
        guardCounter = next % 128;
        int parity = next % 2;
    }

    // Routes to one of the static handlers below, selected by an arithmetic key.
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // masked works out to second & ~first, and inverted works out to ~first & ~seed.
        int masked = ~(~second | first);
        int inverted = ~(first | seed);
        // Once expanded, the seed terms cancel and the weighted sum reduces to first + second with
        // int wraparound, so seed never affects routing. For example, dismissKeyboard passes
        // 228384544 and -228384544, which sum to 0.
        int target = first * 659 + second * -657 + (~(~first | second) | masked | inverted) * -658 + masked * 658
                + (inverted | masked) * 658;
        // Sum 1 goes to refresh, 2 to showPolicyError, 3 to stepTwo, and any other sum to
        // checkFocus. By that rule sendUpdate reaches refresh, refreshState reaches
        // showPolicyError, onPasswordEntry reaches stepTwo and dismissKeyboard reaches checkFocus.
        return target != 1 ? target != 2 ? target != 3 ? checkFocus(args) : stepTwo(args) : showPolicyError(args)
                : refresh(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int next = guardIndex + 29;
        guardCounter = next % 128;
        if (next % 2 == 0) {
            super.onCreate(savedInstanceState);
            SecureCodeActivity activity = (SecureCodeActivity) getActivity();
            ((Object) null).hashCode();
            throw null;
        }
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException when the host is not a SecureCodeActivity.
        SecureCodeActivity activity = (SecureCodeActivity) getActivity();
        int index = guardIndex;
        int next2 = (index & 0x13) + (index | 0x13);
        guardCounter = next2 % 128;
        int parity = next2 % 2;
        // tracker is assigned only after super.onCreate, so it is null until this point of the
        // first create.
        tracker = activity;
        if (parity == 0) {
            throw null;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        int index = guardIndex;
        // This is the same identity as elsewhere: the sum equals index + 41.
        int next = (index & 0x29) + (index | 0x29);
        guardCounter = next % 128;
        int parity = next % 2;
        super.onViewStateRestored(savedInstanceState);
        // Runs after the framework has restored view state, so the subclass redraws from the
        // restored views.
        refreshUi();
        int next2 = guardIndex + 47;
        guardCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int crash = 78 / 0;
        }
    }

    @Override
    public void onResume() {
        int index = guardIndex;
        int next = (index & 0x73) + (index | 0x73);
        guardCounter = next % 128;
        if (next % 2 != 0) {
            super.onResume();
            Object[] args = new Object[2];
            // A new AlertPresenter is created on every resume. It must be stored in keyPosition
            // before the second dispatch, which reads the field.
            AlertPresenter position = AlertPresenter.factory.create(getActivity());
            keyPosition = position;
            args[0] = position;
            // The dialog reports back through compare on this fragment, because the fragment is
            // its Comparer.
            PasswordDialogFragment dialog = new PasswordDialogFragment();
            dialog.setComparer(this);
            args[1] = dialog;
            int counter = guardCounter;
            int next2 = (counter ^ 0x45) + ((counter & 0x45) << 1);
            guardIndex = next2 % 128;
            int parity = next2 % 2;
            // The new presenter and the dialog go to AlertPresenter.dispatch together. The
            // presenter's identity hash is passed as the third key.
            AlertPresenter.dispatch(args, 541828055, -541828055, System.identityHashCode(position));
            Object[] serviceArgs = new Object[2];
            AlertPresenter position2 = (AlertPresenter) (serviceArgs[0] = keyPosition);
            // The second call hands the session service to the same AlertPresenter.
            serviceArgs[1] = sessionHandler;
            int index2 = guardIndex;
            int next3 = (index2 & 0x25) + (index2 | 0x25);
            guardCounter = next3 % 128;
            int parity2 = next3 % 2;
            AlertPresenter.dispatch(serviceArgs, -1920909465, 1920909470, System.identityHashCode(position2));
            // The listener is attached only after both dispatches have configured the presenter.
            keyPosition.setListener(this);
            // Taps anywhere on the activity's content root go to an OnClickDelegate that holds
            // this fragment.
            View view = requireActivity().findViewById(android.R.id.content);
            OnClickDelegate listener = new OnClickDelegate(this);
            int counter2 = guardCounter;
            int next4 = (counter2 & 0x63) + (counter2 | 0x63);
            guardIndex = next4 % 128;
            if (next4 % 2 != 0) {
                view.setOnClickListener(listener);
                ((Object) null).hashCode();
                throw null;
            }
            view.setOnClickListener(listener);
            return;
        }
        super.onResume();
        AlertPresenter.Factory factory = AlertPresenter.factory;
        getActivity();
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Hides the soft keyboard only when some view in the activity has focus, then hands the tap to
     * the subclass in every case. It is reached from dismissKeyboard and from refresh.
     */
    private static Object checkFocus(Object[] args) {
        SecureFragment fragment = (SecureFragment) args[0];
        int counter = guardCounter;
        int next = (counter ^ 0x59) + ((counter & 0x59) << 1);
        guardIndex = next % 128;
        int parity = next % 2;
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        if (fragment.requireActivity().getCurrentFocus() != null) {
            int counter2 = guardCounter;
            int next2 = (counter2 ^ 0x6f) + ((counter2 & 0x6f) << 1);
            guardIndex = next2 % 128;
            int parity2 = next2 % 2;
            DialogConfig.hideKeyboard(fragment.getContext());
            int index = guardIndex;
            int next3 = (index ^ 0x3d) + ((index & 0x3d) << 1);
            guardCounter = next3 % 128;
            int parity3 = next3 % 2;
        }
        fragment.onContentClicked();
        int next4 = guardCounter + 121;
        guardIndex = next4 % 128;
        if (next4 % 2 != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        int next = guardCounter + 67;
        guardIndex = next % 128;
        int parity = next % 2;
        super.onSaveInstanceState(bundle);
        int id = fragmentId;
        int counter = guardCounter;
        int next2 = (counter ^ 0x6f) + ((counter & 0x6f) << 1);
        guardIndex = next2 % 128;
        if (next2 % 2 != 0) {
            // The two keys written here are the ones onViewCreated checks with containsKey, so
            // renaming one side breaks restoration.
            bundle.putInt("fragmentId", id);
            sessionHandler.getId();
            ((Object) null).hashCode();
            throw null;
        }
        bundle.putInt("fragmentId", id);
        // A null sessionHandler makes this call throw, so saving state requires a session to be
        // set.
        int serviceId = sessionHandler.getId();
        int index = guardIndex;
        int next3 = ((index | 0x15) << 1) - (index ^ 0x15);
        guardCounter = next3 % 128;
        int parity2 = next3 % 2;
        bundle.putInt("fragmentServiceId", serviceId);
        int next4 = guardIndex + 21;
        guardCounter = next4 % 128;
        if (next4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        System.identityHashCode(this);
        System.identityHashCode(this);
        super.onViewCreated(view, bundle);
        // A bundle is present only when the fragment is being recreated. A fresh fragment keeps
        // its field values.
        if (bundle != null) {
            int next = guardIndex + 19;
            guardCounter = next % 128;
            int parity = next % 2;
            try {
                if (bundle.containsKey("fragmentId")) {
                    int next2 = guardIndex + 37;
                    guardCounter = next2 % 128;
                    int parity2 = next2 % 2;
                    fragmentId = bundle.getInt("fragmentId");
                    int next3 = guardIndex + 109;
                    guardCounter = next3 % 128;
                    int parity3 = next3 % 2;
                }
                if (bundle.containsKey("fragmentServiceId")) {
                    // The saved service id is resolved through EntryRegistry. If the entry is not
                    // a ServiceContainer, the cast exception is caught below and sessionHandler
                    // keeps its previous value.
                    sessionHandler = (ServiceContainer) EntryRegistry.get(bundle.getInt("fragmentServiceId"));
                    int next4 = guardIndex + 69;
                    guardCounter = next4 % 128;
                    int parity4 = next4 % 2;
                }
            } catch (Exception e) {
                // Unreadable saved state is ignored; the views are set up regardless.
            }
        }
        // Runs after the restore attempt, whether it succeeded or not, so subclasses can read a
        // restored sessionHandler while building views.
        setupViews(view);
        int next5 = guardIndex + 33;
        guardCounter = next5 % 128;
        if (next5 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onUpdated() {
        int counter = guardCounter;
        int next = (counter & 1) + (counter | 1);
        guardIndex = next % 128;
        int parity = next % 2;
        // A session update from elsewhere only triggers a redraw; no task is started here.
        refreshUi();
        int next2 = guardIndex + 39;
        guardCounter = next2 % 128;
        int parity2 = next2 % 2;
    }

    @Override
    public final void compare(char[] newPassword, char[] currentPassword) {
        try {
            Object[] args = new Object[2];
            Object[] policyArgs = new Object[1];
            // The policy is looked up by passing sessionHandler to ServiceContainer.dispatch and
            // casting the result to ProtectionPolicy. The same lookup appears in showPolicyError.
            ProtectionPolicy policy = (ProtectionPolicy) ServiceContainer.dispatch(policyArgs, 1069416074, -1069416072,
                    System.identityHashCode(policyArgs[0] = sessionHandler));
            PasswordValidator validator = (PasswordValidator) (args[0] = new PasswordValidator(policy, getContext()));
            args[1] = newPassword;
            int next = guardCounter + 123;
            guardIndex = next % 128;
            int parity = next % 2;
            String error = (String) PasswordValidator.dispatch(args, 448955612, -448955612,
                    System.identityHashCode(validator));
            // A null result means the password was accepted. Any non-null string is treated as the
            // message to show.
            if (error != null) {
                // Both arrays are overwritten with '\0' before returning, so the rejected
                // characters do not stay in memory after this path.
                Arrays.fill(newPassword, '\0');
                Arrays.fill(currentPassword, '\0');
                Object[] errorArgs = new Object[2];
                AlertPresenter position = (AlertPresenter) (errorArgs[0] = keyPosition);
                errorArgs[1] = error;
                int next2 = guardCounter + 101;
                guardIndex = next2 % 128;
                int parity2 = next2 % 2;
                AlertPresenter.dispatch(errorArgs, -540392070, 540392081, System.identityHashCode(position));
                int counter = guardCounter;
                int next3 = ((counter | 0x7b) << 1) - (counter ^ 0x7b);
                guardIndex = next3 % 128;
                int parity3 = next3 % 2;
                return;
            }
            ChangePasswordTask task = new ChangePasswordTask(tracker, sessionHandler, currentPassword, newPassword,
                    new PasswordDialogFragment());
            int index = guardIndex;
            int next4 = (index & 0x27) + (index | 0x27);
            guardCounter = next4 % 128;
            int parity4 = next4 % 2;
            Integer[] params;
            // The listener is set on both branches. Only the length of the params array, 1 or 0,
            // depends on the parity of the counter.
            if (parity4 == 0) {
                task.setListener(this);
                params = new Integer[1];
            } else {
                task.setListener(this);
                params = new Integer[0];
            }
            task.execute(params);
        } catch (Exception e) {
            e.getMessage();
            Object[] failArgs = new Object[2];
            AlertPresenter position = (AlertPresenter) (failArgs[0] = keyPosition);
            failArgs[1] = getString(com.fennevio.ia.trustops.R.string.failed_updating);
            AlertPresenter.dispatch(failArgs, 2056029206, -2056029198, System.identityHashCode(position));
            return;
        }
        int index2 = guardIndex;
        int next5 = ((index2 | 0x75) << 1) - (index2 ^ 0x75);
        guardCounter = next5 % 128;
        if (next5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Reached through refreshState. It reads the session policy and picks an authentication path
     * from its type string. A missing policy produces an OTP-failure alert with a formatted index
     * appended to the message.
     */
    private static Object showPolicyError(Object[] args) {
        SecureFragment fragment = (SecureFragment) args[0];
        int next = guardCounter + 113;
        guardIndex = next % 128;
        ProtectionPolicy policy;
        if (next % 2 != 0) {
            Object[] policyArgs = new Object[1];
            policy = (ProtectionPolicy) ServiceContainer.dispatch(policyArgs, 1069416074, -1069416072,
                    System.identityHashCode(policyArgs[0] = fragment.sessionHandler));
            int crash = 25 / 0;
        } else {
            Object[] policyArgs = new Object[1];
            policy = (ProtectionPolicy) ServiceContainer.dispatch(policyArgs, 1069416074, -1069416072,
                    System.identityHashCode(policyArgs[0] = fragment.sessionHandler));
        }
        // A null policy returns after the alert, so none of the type checks below run.
        if (policy == null) {
            AlertPresenter position = fragment.keyPosition;
            String title = fragment.getString(com.fennevio.ia.trustops.R.string.Alert_OTP_Failed_Title);
            StringBuilder builder = new StringBuilder();
            int next2 = guardCounter + 3;
            guardIndex = next2 % 128;
            int parity = next2 % 2;
            builder.append(fragment.getString(com.fennevio.ia.trustops.R.string.Alert_OTP_Failed));
            String code = CommonUtils.formatIndex(10000);
            int next3 = guardCounter + 97;
            guardIndex = next3 % 128;
            if (next3 % 2 != 0) {
                AlertPresenter.dispatch(new Object[]{position, title, builder.append(code).toString()}, 1744715903,
                        -1744715897, System.identityHashCode(position));
                ((Object) null).hashCode();
                throw null;
            }
            AlertPresenter.dispatch(new Object[]{position, title, builder.append(code).toString()}, 1744715903,
                    -1744715897, System.identityHashCode(position));
            return null;
        }
        // getType is compared as a string with each enum constant's name(). Because the names
        // differ, at most one of the three blocks below can match.
        if (policy.getType().equals(ProtectionPolicy.PolicyType.DEVICE.name())) {
            int index = guardIndex;
            int next4 = (index ^ 0x65) + ((index & 0x65) << 1);
            guardCounter = next4 % 128;
            int parity2 = next4 % 2;
            try {
                // With a device policy the code is generated at once, with a null password and no
                // prompt. Any exception becomes the same OTP-failure alert used for a missing
                // policy.
                fragment.update((char[]) null);
            } catch (Exception e) {
                e.getMessage();
                Object[] alertArgs = new Object[3];
                AlertPresenter position = (AlertPresenter) (alertArgs[0] = fragment.keyPosition);
                alertArgs[1] = fragment.getString(com.fennevio.ia.trustops.R.string.Alert_OTP_Failed_Title);
                alertArgs[2] = new StringBuilder()
                        .append(fragment.getString(com.fennevio.ia.trustops.R.string.Alert_OTP_Failed))
                        .append(CommonUtils.formatIndex(10000)).toString();
                AlertPresenter.dispatch(alertArgs, 1744715903, -1744715897, System.identityHashCode(position));
            }
        }
        if (policy.getType().equals(ProtectionPolicy.PolicyType.PASSWORD.name())) {
            Object[] promptArgs = new Object[1];
            // With a password policy, only the presenter is passed to AlertPresenter.dispatch
            // under this key.
            AlertPresenter.dispatch(promptArgs, -1575119705, 1575119706,
                    System.identityHashCode(promptArgs[0] = fragment.keyPosition));
        }
        if (policy.getType().equals(ProtectionPolicy.PolicyType.BIOPASSWORD.name())) {
            // The cast relies on the BIOPASSWORD type being carried by a BioPasswordPolicy. It
            // sits before the try, so a mismatch is not caught here.
            BioPasswordPolicy bioPasswordPolicy = (BioPasswordPolicy) policy;
            try {
                BioAuthenticationState bioAuthenticationState = bioPasswordPolicy.getBioAuthenticationState();
                BioAuthenticationState state = BioAuthenticationState.ENABLED;
                int next5 = guardIndex + 117;
                guardCounter = next5 % 128;
                int parity3 = next5 % 2;
                // A null state makes equals throw NullPointerException. The catch below then takes
                // the same presenter path as a disabled state.
                if (!bioAuthenticationState.equals(state)) {
                    // Biometrics are not enabled: fall back to the password prompt.
                    SecureCodeActivity activity = fragment.tracker;
                    // tracker is null before onCreate has run. In that case the fingerprint menu
                    // is skipped and only the presenter call is made.
                    if (activity != null) {
                        int next6 = guardIndex + 9;
                        guardCounter = next6 % 128;
                        int parity4 = next6 % 2;
                        activity.updateFingerprintMenu();
                    }
                    Object[] promptArgs = new Object[1];
                    AlertPresenter.dispatch(promptArgs, -1575119705, 1575119706,
                            System.identityHashCode(promptArgs[0] = fragment.keyPosition));
                    int next7 = guardIndex + 39;
                    guardCounter = next7 % 128;
                    int parity5 = next7 % 2;
                    return null;
                }
                int next8 = guardCounter + 63;
                guardIndex = next8 % 128;
                int parity6 = next8 % 2;
                fragment.startBiometricAuthentication();
                int next9 = guardIndex + 69;
                guardCounter = next9 % 128;
                int parity7 = next9 % 2;
                return null;
            } catch (Exception e) {
                Object[] promptArgs = new Object[1];
                AlertPresenter.dispatch(promptArgs, -1575119705, 1575119706,
                        System.identityHashCode(promptArgs[0] = fragment.keyPosition));
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * Builds a BiometricCallback that reports to this fragment and a task with a null password. It
     * starts authentication and then runs the task straight away. The task does not wait for the
     * biometric result.
     */
    private void startBiometricAuthentication() {
        BiometricCallback callback = new BiometricCallback(this, sessionHandler, getContext());
        int next = guardIndex + 91;
        guardCounter = next % 128;
        int parity = next % 2;
        OtpGenerationTask task = createTask((char[]) null);
        ServiceContainer service = sessionHandler;
        int index = guardIndex;
        int next2 = (index ^ 0x19) + ((index & 0x19) << 1);
        guardCounter = next2 % 128;
        if (next2 % 2 == 0) {
            callback.authenticate(getActivity());
            throw null;
        }
        callback.authenticate(getActivity());
        if (task != null) {
            int next3 = guardCounter + 109;
            guardIndex = next3 % 128;
            int parity2 = next3 % 2;
            task.execute(new Integer[0]);
            int index2 = guardIndex;
            int next4 = (index2 ^ 0x69) + ((index2 & 0x69) << 1);
            guardCounter = next4 % 128;
            int parity3 = next4 % 2;
        }
        int counter = guardCounter;
        int next5 = ((counter | 0x17) << 1) - (counter ^ 0x17);
        guardIndex = next5 % 128;
        int parity4 = next5 % 2;
    }

    @Override
    public final void update(char[] password) {
        int next = guardIndex + 17;
        guardCounter = next % 128;
        int parity = next % 2;
        OtpGenerationTask task = createTask(password);
        if (task != null) {
            int counter = guardCounter;
            int next2 = ((counter | 0x6f) << 1) - (counter ^ 0x6f);
            guardIndex = next2 % 128;
            int parity2 = next2 % 2;
            task.execute(new Integer[0]);
            int index = guardIndex;
            int next3 = (index & 0x53) + (index | 0x53);
            guardCounter = next3 % 128;
            int parity3 = next3 % 2;
        }
        int next4 = guardIndex + 27;
        guardCounter = next4 % 128;
        if (next4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Reached through onPasswordEntry. It stores the entry in credential before generating, then
     * passes the entry's password to update.
     */
    private static Object stepTwo(Object[] args) {
        SecureFragment fragment = (SecureFragment) args[0];
        PasswordEntry entry = (PasswordEntry) args[1];
        fragment.credential = entry;
        int counter = guardCounter;
        int next = ((counter | 0x21) << 1) - (counter ^ 0x21);
        guardIndex = next % 128;
        if (next % 2 != 0) {
            fragment.update(entry.getPassword());
            int crash = 13 / 0;
        } else {
            fragment.update(entry.getPassword());
        }
        int next2 = guardIndex + 55;
        guardCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int crash2 = 5 / 0;
        }
        return null;
    }

    @Override
    public final void onError(String message) {
        int next = guardIndex + 19;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            Object[] args = new Object[2];
            AlertPresenter position = (AlertPresenter) (args[0] = keyPosition);
            args[1] = message;
            AlertPresenter.dispatch(args, -30637921, 30637925, System.identityHashCode(position));
            int next2 = guardCounter + 111;
            guardIndex = next2 % 128;
            int parity = next2 % 2;
            return;
        }
        Object[] args = new Object[2];
        AlertPresenter position = (AlertPresenter) (args[0] = keyPosition);
        args[1] = message;
        AlertPresenter.dispatch(args, -30637921, 30637925, System.identityHashCode(position));
        throw null;
    }

    /**
     * Reached through sendUpdate. It re-dispatches the same fragment with keys summing to 0, so a
     * sent update is handled like a tap: keyboard hidden, then onContentClicked.
     */
    private static Object refresh(Object[] args) {
        Object[] focusArgs = new Object[1];
        SecureFragment fragment = (SecureFragment) (focusArgs[0] = (SecureFragment) args[0]);
        int index = guardIndex;
        int next = (index ^ 0x79) + ((index & 0x79) << 1);
        guardCounter = next % 128;
        int parity = next % 2;
        dispatch(focusArgs, 228384544, -228384544, System.identityHashCode(fragment));
        int counter = guardCounter;
        int next2 = (counter & 0x79) + (counter | 0x79);
        guardIndex = next2 % 128;
        int parity2 = next2 % 2;
        return null;
    }

    final void refreshState() {
        // The keys sum to 2, which routes this call to showPolicyError.
        dispatch(new Object[]{this}, -1770363551, 1770363553, System.identityHashCode(this));
    }

    @Override
    public final void onPasswordEntry(PasswordEntry entry) {
        // The keys sum to 3, which routes this call to stepTwo with the entry as the second
        // argument.
        dispatch(new Object[]{this, entry}, -1848491058, 1848491061, System.identityHashCode(this));
    }

    private void dismissKeyboard() {
        // The keys sum to 0, which routes this call to checkFocus.
        dispatch(new Object[]{this}, 228384544, -228384544, System.identityHashCode(this));
    }

    public static void sendUpdate(SecureFragment fragment) {
        // The keys sum to 1, which routes this call to refresh. The time-based seed has no effect
        // on routing.
        dispatch(new Object[]{fragment}, 1122054143, -1122054142, (int) System.currentTimeMillis());
    }

    /**
     * Called after view-state restore, from onUpdated and from onShown, so implementations must
     * tolerate repeated calls.
     */
    @Override
    public abstract void refreshUi();

    /**
     * A page that comes into view is reset to its tap-to-generate prompt; the password is asked
     * only after a tap.
     */
    @Override
    public void onShown() {
        refreshUi();
    }

    /**
     * Called by checkFocus after any focused input has had its keyboard hidden.
     */
    protected abstract void onContentClicked();

    /**
     * The warning a page shows above its code. No present class carries that text (the branding
     * holds only the legacy-warnings switch), so pages show none and keep the layout's view hidden.
     */
    final String getWarning() {
        return null;
    }

    /**
     * A null password means no password was entered, as on the device and biometric paths.
     * Returning null makes update and startBiometricAuthentication skip execution.
     */
    protected abstract OtpGenerationTask createTask(char[] password);

    /**
     * Called from onViewCreated after the saved id and session service have been restored.
     */
    protected abstract void setupViews(View view);
}
