/*
 * Drives invitation-code activation. onCreate shows a ManualUrlFragment, and the @Override
 * callbacks copy the typed URL, code and value into one ActivationInput held in codeStore, then
 * hand control to dispatch. dispatch adds its first two integer arguments and runs one of five
 * static workers: checkAndStart, which validates the input and picks the next step; showDialog;
 * openManualInvitation, which launches RegisterActivity; and a pair that registers and unregisters
 * a LocalBroadcastManager receiver. receiverRegistered keeps that pair in step, and onDestroy
 * unregisters a leftover receiver. The static flowSeed and flowState counters are shared by all
 * instances and rewritten by most steps.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

public class InvitationCodeActivity extends AppCompatActivity
implements OnFragmentInteractionListener, ActivationListener, DialogHostActivity {
    // Opaque branch counters; their parity decides which path is taken.
    private static int flowSeed = 1;
    /**
     * Both counters are updated as (previous value + constant) % 128. Each bit-mixing form below,
     * such as (a & b) + (a | b), ((a | b) << 1) - (a ^ b) and (a ^ b) + ((a & b) << 1), equals a +
     * b. With non-negative starting values and positive constants, they therefore stay in 0..127.
     * Being static, they carry over between instances and between calls.
     */
    private static int flowState;
    /**
     * Created in onCreate and read by the callbacks and workers, so none of them may run before
     * onCreate. It gathers the URL, mode, code and value across screens.
     */
    private ActivationInput codeStore;
    private ActivationStateReceiver receiver;
    /**
     * Set only after registerReceiver returns and cleared by unregisterPushReceiver. This lets
     * register calls be skipped while a receiver is active, and lets onDestroy unregister only
     * when one is present.
     */
    private boolean receiverRegistered = false;

    static {
        build.read(InvitationCodeActivity.class);
        int seed = InvitationCodeActivity.flowSeed;
        // Worked value: flowSeed is 1, so 1 & 0x37 = 1 and 1 | 0x37 = 55, giving a step of 56.
        // flowState becomes 56, and because 56 is even the class finishes loading without the
        // throw below.
        int step = (seed & 0x37) + (seed | 0x37);
        flowState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Picks the worker by the sum of the first two keys; the last argument does not affect the choice.
    public static Object dispatch(Object[] args, int key, int salt, int noise) {
        int notKey = ~key;
        // The bitwise terms cancel to key + salt, and noise drops out. Example: key 1, salt 0,
        // noise 0 gives -419 + 0 + 420 * -1 - 420 * -2 + 420 * 0 = 1.
        int action = key * -419 + salt * 421 + ~(salt | noise) * 420 + (salt | notKey) * -420
                + (~(notKey | ~salt) | ~(salt | ~noise)) * 420;
        // Sum to worker: 1 is checkAndStart, 2 unregisterPushReceiver, 3 openManualInvitation, 4
        // showDialog, and any other sum registerPushReceiver. Calls here use 988587318 +
        // -988587314 = 4, -621919550 + 621919551 = 1, -520592573 + 520592576 = 3, 1087157156 +
        // -1087157154 = 2 and 198709102 + -198709102 = 0. showDialog expects {activity, title,
        // message}, while the others read only args[0].
        return action != 1
                ? action != 2 ? action != 3 ? action != 4 ? registerPushReceiver(args) : showDialog(args)
                : openManualInvitation(args)
                : unregisterPushReceiver(args) : checkAndStart(args);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Adds 117 to flowSeed. If flowSeed still holds its initial 1, that is 1 + 117 = 118,
        // which is even, so the normal setup below runs.
        int step = InvitationCodeActivity.flowSeed + 117;
        InvitationCodeActivity.flowState = step % 128;
        if (step % 2 != 0) {
            super.onCreate(bundle);
            SecureApplication application = (SecureApplication) getApplicationContext();
            ((Object) null).hashCode();
            throw null;
        }
        super.onCreate(bundle);
        // getApplicationContext() must return a SecureApplication, or the cast throws
        // ClassCastException. The flag is set right after super.onCreate and before the layout is
        // inflated.
        SecureApplication.setActivityFlag((SecureApplication) getApplicationContext(), true);
        // The layout has to be set before the transaction below, because that transaction places
        // the first fragment into fragment_container from this layout.
        setContentView(com.fennevio.ia.trustops.R.layout.activity_invitation);
        int turn = InvitationCodeActivity.flowState + 79;
        InvitationCodeActivity.flowSeed = turn % 128;
        int parity = turn % 2;
        ToolbarHelper.dispatch(new Object[]{this, true}, -1450429800, 1450429800, (int) System.currentTimeMillis());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ManualUrlFragment debugFragment = new ManualUrlFragment();
        int state = InvitationCodeActivity.flowState;
        int hop = (state ^ 0xf) + ((state & 0xf) << 1);
        InvitationCodeActivity.flowSeed = hop % 128;
        int odd = hop % 2;
        // replace without addToBackStack makes ManualUrlFragment the bottom screen. Back from it
        // leaves the activity, while the screens pushed in onUrlSubmitted pop back to it. The
        // class name is used as the tag for lookups.
        transaction.replace(com.fennevio.ia.trustops.R.id.fragment_container, debugFragment, ManualUrlFragment.class.getName());
        // commitAllowingStateLoss commits even if the activity state was already saved, at the
        // risk of the change being lost when that state is restored.
        transaction.commitAllowingStateLoss();
        ActivationInput store = new ActivationInput(this);
        int seed = InvitationCodeActivity.flowSeed;
        int tick = ((seed | 0x7d) << 1) - (seed ^ 0x7d);
        InvitationCodeActivity.flowState = tick % 128;
        int even = tick % 2;
        // The transaction above is only queued by the commit, and the callbacks that read
        // codeStore come later, so codeStore is assigned before any of them can use it.
        codeStore = store;
        int mark = (seed ^ 0x1f) + ((seed & 0x1f) << 1);
        InvitationCodeActivity.flowState = mark % 128;
        if (mark % 2 != 0) {
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        // LocalBroadcastManager is a process-wide instance that keeps registered receivers, so a
        // receiver left registered would outlive this activity. The flag is cleared after
        // unregistering so that it matches the actual state.
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * A null or empty input selects offline activation and shows ManualActivationFragment(true).
     * Any other input is saved as the URL with Mode.read, and ActivationInput.dispatch is asked
     * for a message about the store. A non-null message is shown in a Failed_Registering_Title
     * dialog and the screen stays; null shows ManualActivationFragment(false). Any throwable is
     * rethrown through sneakyThrow.
     */
    @Override
    public final void onUrlSubmitted(String input) {
        try {
            ManualActivationFragment transition;
            int showTransition;
            if (input != null && !input.isEmpty()) {
                int step = InvitationCodeActivity.flowSeed + 63;
                InvitationCodeActivity.flowState = step % 128;
                int parity = step % 2;
                // The URL and mode are written before ActivationInput.dispatch runs, so the
                // message it returns is computed from the new input.
                this.codeStore.setUrl(input);
                ActivationInput store = this.codeStore;
                ActivationInput.Mode mode = ActivationInput.Mode.read;
                int state = InvitationCodeActivity.flowState;
                int turn = (state & 0x2f) + (state | 0x2f);
                InvitationCodeActivity.flowSeed = turn % 128;
                if (turn % 2 == 0) {
                    store.setMode(mode);
                    Object[] storeArgs = new Object[1];
                    String message = (String) ActivationInput.dispatch(storeArgs, -506606379, 506606379,
                            System.identityHashCode(storeArgs[0] = this.codeStore));
                    ((Object) null).hashCode();
                    throw null;
                }
                store.setMode(mode);
                Object[] storeArgs = new Object[1];
                // Java evaluates arguments left to right before the call, so the assignment inside
                // the third argument fills storeArgs[0] before ActivationInput.dispatch reads the
                // array.
                String message = (String) ActivationInput.dispatch(storeArgs, -506606379, 506606379,
                        System.identityHashCode(storeArgs[0] = this.codeStore));
                // In this branch showTransition is 0, so the fragment transaction below is skipped
                // and the user stays on the URL screen to correct the input.
                if (message != null) {
                    dispatch(new Object[]{this, getString(com.fennevio.ia.trustops.R.string.Failed_Registering_Title),
                            message}, 988587318, -988587314,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getPackageName().length() - 1344917687);
                    showTransition = 0;
                    transition = null;
                } else {
                    // The flag passed to ManualActivationFragment tells the two paths apart: false after a
                    // typed code, true in offline mode.
                    transition = new ManualActivationFragment(false);
                    showTransition = 1;
                }
            } else {
                // The mode is stored before the fragment is built. A later checkAndStart therefore
                // sees a mode other than Mode.read and goes to openManualInvitation, which adds no
                // url extra in that mode.
                this.codeStore.setMode(ActivationInput.Mode.OFFLINE_ACTIVATION);
                transition = new ManualActivationFragment(true);
                int step = InvitationCodeActivity.flowSeed + 57;
                int state = step % 128;
                InvitationCodeActivity.flowState = state;
                if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                int turn = (state & 5) + (state | 5);
                InvitationCodeActivity.flowSeed = turn % 128;
                int parity = turn % 2;
                showTransition = 1;
            }
            // (showTransition ^ 1) == 0 holds only for 1. Both the offline branch and the
            // accepted-URL branch set that value.
            if ((showTransition ^ 1) == 0) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(com.fennevio.ia.trustops.R.string.Password_Uppercase).substring(4, 5).codePointAt(0);
                System.identityHashCode(this);
                transaction.replace(com.fennevio.ia.trustops.R.id.fragment_container, transition,
                        ManualActivationFragment.class.getName());
                // Adding to the back stack means Back pops this transaction and restores
                // ManualUrlFragment, so the user can change the URL.
                transaction.addToBackStack(ManualActivationFragment.class.getName());
                transaction.commitAllowingStateLoss();
                int state = InvitationCodeActivity.flowState;
                int hop = ((state | 0xf) << 1) - (state ^ 0xf);
                InvitationCodeActivity.flowSeed = hop % 128;
                if (hop % 2 == 0) {
                    throw null;
                }
            }
            int seed = InvitationCodeActivity.flowSeed;
            int tick = (seed & 0x65) + (seed | 0x65);
            InvitationCodeActivity.flowState = tick % 128;
            if (tick % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw in front of it ends this path for the
            // language's flow analysis, and the original exception, checked or not, reaches the
            // caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the code, passes the store and value to ActivationInput.dispatch, then runs
     * checkAndStart (sum 1). The URL is left as onUrlSubmitted stored it. The code is set before
     * checkAndStart so its checks read the new code.
     */
    @Override
    public final void onActivationSubmitted(String value, char[] invitationCode) {
        int state = InvitationCodeActivity.flowState;
        int step = ((state | 0x1b) << 1) - (state ^ 0x1b);
        InvitationCodeActivity.flowSeed = step % 128;
        if (step % 2 != 0) {
            codeStore.setCode(invitationCode);
            Object[] storeArgs = new Object[2];
            ActivationInput store = (ActivationInput) (storeArgs[0] = codeStore);
            storeArgs[1] = value;
            ActivationInput.dispatch(storeArgs, -1749624070, 1749624073, System.identityHashCode(store));
            dispatch(new Object[]{this}, -621919550, 621919551, System.identityHashCode(this));
            int seed = InvitationCodeActivity.flowSeed;
            int turn = ((seed | 9) << 1) - (seed ^ 9);
            InvitationCodeActivity.flowState = turn % 128;
            if (turn % 2 != 0) {
                int fault = 65 / 0;
            }
            return;
        }
        codeStore.setCode(invitationCode);
        Object[] storeArgs = new Object[2];
        ActivationInput store = (ActivationInput) (storeArgs[0] = codeStore);
        storeArgs[1] = value;
        ActivationInput.dispatch(storeArgs, -1749624070, 1749624073, System.identityHashCode(store));
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Same sequence as onActivationSubmitted, plus setUrl(input) between storing the value and
     * running checkAndStart. The checks and any RegisterActivity intent built afterwards therefore
     * use this URL rather than the one from onUrlSubmitted.
     */
    @Override
    public final void onManualActivation(String value, char[] invitationCode, String input) {
        int state = InvitationCodeActivity.flowState;
        int step = ((state | 0x57) << 1) - (state ^ 0x57);
        InvitationCodeActivity.flowSeed = step % 128;
        int parity = step % 2;
        codeStore.setCode(invitationCode);
        Object[] storeArgs = new Object[2];
        ActivationInput store = (ActivationInput) (storeArgs[0] = codeStore);
        storeArgs[1] = value;
        int turn = InvitationCodeActivity.flowState + 41;
        InvitationCodeActivity.flowSeed = turn % 128;
        int odd = turn % 2;
        ActivationInput.dispatch(storeArgs, -1749624070, 1749624073, System.identityHashCode(store));
        codeStore.setUrl(input);
        dispatch(new Object[]{this}, -621919550, 621919551, System.identityHashCode(this));
        int seed = InvitationCodeActivity.flowSeed;
        int hop = ((seed | 0x77) << 1) - (seed ^ 0x77);
        InvitationCodeActivity.flowState = hop % 128;
        if (hop % 2 != 0) {
            int fault = 76 / 0;
        }
    }

    /**
     * Checks run in a fixed order, and the first failing check ends the call. The order is: store
     * precondition (isComplete), mode, network, then push state. Every exit returns null.
     */
    private static Object checkAndStart(Object[] args) {
        try {
            InvitationCodeActivity activity = (InvitationCodeActivity) args[0];
            int step = InvitationCodeActivity.flowSeed + 85;
            InvitationCodeActivity.flowState = step % 128;
            if (step % 2 != 0) {
                activity.codeStore.isComplete();
                throw null;
            }
            if (!activity.codeStore.isComplete()) {
                // An incomplete store produces a dialog through showDialog (sum 4), and no other
                // step starts. The title comes from touchX() and the message from
                // ActivationInput.dispatch.
                Object[] dialogArgs = new Object[3];
                String title = activity.codeStore.touchX();
                Object[] storeArgs = new Object[1];
                ActivationInput store = (ActivationInput) (storeArgs[0] = activity.codeStore);
                int seed = InvitationCodeActivity.flowSeed;
                int turn = (seed ^ 0x5f) + ((seed & 0x5f) << 1);
                InvitationCodeActivity.flowState = turn % 128;
                int parity = turn % 2;
                dialogArgs[0] = activity;
                dialogArgs[1] = title;
                dialogArgs[2] = (String) ActivationInput.dispatch(storeArgs, 542153845, -542153840,
                        System.identityHashCode(store));
                dispatch(dialogArgs, 988587318, -988587314,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getPackageName().length() - 1344917687);
                int state = InvitationCodeActivity.flowState;
                int hop = (state ^ 0x11) + ((state & 0x11) << 1);
                InvitationCodeActivity.flowSeed = hop % 128;
                int odd = hop % 2;
                return null;
            }
            Object[] storeArgs = new Object[1];
            // Any mode other than Mode.read goes straight to manual invitation (action 3), without
            // the network or push checks.
            if (!((ActivationInput.Mode) ActivationInput.dispatch(storeArgs, -169724345, 169724349,
                    System.identityHashCode(storeArgs[0] = activity.codeStore))).equals(ActivationInput.Mode.read)) {
                dispatch(new Object[]{activity}, -520592573, 520592576,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2)
                        .length() + 131356779);
                int tick = InvitationCodeActivity.flowState + 87;
                InvitationCodeActivity.flowSeed = tick % 128;
                int rest = tick % 2;
                return null;
            }
            int state = InvitationCodeActivity.flowState;
            int mark = ((state | 0x65) << 1) - (state ^ 0x65);
            InvitationCodeActivity.flowSeed = mark % 128;
            int even = mark % 2;
            // Without a network, a dialog with an empty title and the NO_Internet_Connection
            // message is shown (sum 4), and the push and invitation steps are not reached.
            if (!CommonUtils.isNetworkConnected(activity)) {
                dispatch(new Object[]{activity, "",
                        activity.getString(com.fennevio.ia.trustops.R.string.NO_Internet_Connection)}, 988587318,
                        -988587314,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getPackageName().length() - 1344917687);
                return null;
            }
            int pace = InvitationCodeActivity.flowSeed + 125;
            InvitationCodeActivity.flowState = pace % 128;
            int leftover = pace % 2;
            PushIdStore dimension = (PushIdStore) PushIdStore.dispatch(new Object[0],
                    -493228591, 493228591, (int) System.currentTimeMillis());
            // An empty push id means registration has to wait. The receiver for
            // updatePushIDComplete is registered (sum 0) before PushRegistrationService starts, so
            // a broadcast with that action sent once the service is running reaches this activity.
            // getPushId must not return null here, or isEmpty throws NullPointerException.
            if (PushIdStore.getPushId(activity).isEmpty()) {
                dispatch(new Object[]{activity}, 198709102, -198709102, System.identityHashCode(activity));
                Intent intent = new Intent(activity, PushRegistrationService.class);
                int seed = InvitationCodeActivity.flowSeed;
                int beat = ((seed | 0x71) << 1) - (seed ^ 0x71);
                InvitationCodeActivity.flowState = beat % 128;
                int remainder = beat % 2;
                activity.startService(intent);
                return null;
            }
            // With a push id already present, the flow goes straight to openManualInvitation (sum
            // 3).
            dispatch(new Object[]{activity}, -520592573, 520592576,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length()
                    + 131356779);
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers an ActivationStateReceiver for the local action updatePushIDComplete only while
     * receiverRegistered is false, so a call made while one is registered leaves the existing
     * receiver in place. LocalBroadcastManager delivers only broadcasts sent through it inside
     * this process.
     */
    private static Object registerPushReceiver(Object[] args) {
        InvitationCodeActivity activity = (InvitationCodeActivity) args[0];
        int seed = InvitationCodeActivity.flowSeed;
        int step = (seed & 1) + (seed | 1);
        InvitationCodeActivity.flowState = step % 128;
        int parity = step % 2;
        if (!activity.receiverRegistered) {
            IntentFilter filter = new IntentFilter("updatePushIDComplete");
            ActivationStateReceiver pushReceiver = new ActivationStateReceiver(activity);
            int currentSeed = InvitationCodeActivity.flowSeed;
            int turn = ((currentSeed | 0x19) << 1) - (currentSeed ^ 0x19);
            InvitationCodeActivity.flowState = turn % 128;
            if (turn % 2 != 0) {
                activity.receiver = pushReceiver;
                LocalBroadcastManager.getInstance(activity).registerReceiver(activity.receiver, filter);
                throw null;
            }
            activity.receiver = pushReceiver;
            LocalBroadcastManager.getInstance(activity).registerReceiver(activity.receiver, filter);
            // The flag is set only after registerReceiver returns, so a failure there leaves it
            // false.
            activity.receiverRegistered = true;
            int state = InvitationCodeActivity.flowState;
            int hop = ((state | 0x51) << 1) - (state ^ 0x51);
            InvitationCodeActivity.flowSeed = hop % 128;
            int odd = hop % 2;
        }
        int state = InvitationCodeActivity.flowState;
        int tick = ((state | 0xd) << 1) - (state ^ 0xd);
        InvitationCodeActivity.flowSeed = tick % 128;
        int even = tick % 2;
        return null;
    }

    /**
     * Calls unregisterReceiver only when the flag says a receiver is registered, then clears the
     * flag, so a second call skips unregisterReceiver.
     */
    private static Object unregisterPushReceiver(Object[] args) {
        InvitationCodeActivity activity = (InvitationCodeActivity) args[0];
        int step = flowSeed + 123;
        int state = step % 128;
        flowState = state;
        int parity = step % 2;
        // The double negation makes this test the same as receiverRegistered.
        if (!!activity.receiverRegistered) {
            int turn = (state ^ 0x6f) + ((state & 0x6f) << 1);
            flowSeed = turn % 128;
            int odd = turn % 2;
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.receiver);
            int hop = flowState + 105;
            flowSeed = hop % 128;
            int even = hop % 2;
        }
        activity.receiverRegistered = false;
        int tick = flowSeed + 95;
        flowState = tick % 128;
        if (tick % 2 != 0) {
            int fault = 0 / 0;
        }
        return null;
    }

    /**
     * Shows ActionDialogFragment with args[1] as title and args[2] as message, under the fragment
     * tag InvitationCodeActivity. show adds the dialog to the support fragment manager, so
     * clearFragments can remove it later. The title may be empty, as in the no-network call in
     * checkAndStart.
     */
    private static Object showDialog(Object[] args) {
        FragmentActivity activity = (InvitationCodeActivity) args[0];
        String title = (String) args[1];
        String message = (String) args[2];
        int state = InvitationCodeActivity.flowState;
        int step = (state & 0xf) + (state | 0xf);
        flowSeed = step % 128;
        if (step % 2 == 0) {
            activity.getSupportFragmentManager();
            ActionDialogFragment.newInstance("default", title, message);
            ((Object) null).hashCode();
            throw null;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        DialogFragment fragment = ActionDialogFragment.newInstance("default", title, message);
        int turn = flowSeed + 9;
        InvitationCodeActivity.flowState = turn % 128;
        int parity = turn % 2;
        fragment.show(supportFragmentManager, "InvitationCodeActivity");
        if (parity != 0) {
            int fault = 52 / 0;
        }
        return null;
    }

    /**
     * Starts onViewAdded with the provisioning extras. In Mode.read mode it also replaces the
     * current fragments with a ManualOnlineActivationFragment fragment.
     */
    private static Object openManualInvitation(Object[] args) {
        // The intent explicitly targets RegisterActivity and carries provisioningAction set to
        // manuelInvitation, an optional url, userId and invitationCode. After startActivity, in
        // Mode.read, this activity's own screen is also rebuilt.
        InvitationCodeActivity activity = (InvitationCodeActivity) args[0];
        DialogConfig.hideKeyboard(activity);
        Intent intent = new Intent(activity, RegisterActivity.class);
        int step = InvitationCodeActivity.flowSeed + 13;
        InvitationCodeActivity.flowState = step % 128;
        ActivationInput store;
        if (step % 2 != 0) {
            intent.putExtra("provisioningAction", "manuelInvitation");
            store = activity.codeStore;
            int fault = 84 / 0;
        } else {
            intent.putExtra("provisioningAction", "manuelInvitation");
            store = activity.codeStore;
        }
        // The "url" extra is added only in Mode.read mode. In every other mode the receiving
        // activity gets no url.
        if (!!((ActivationInput.Mode) ActivationInput.dispatch(new Object[]{store}, -169724345, 169724349,
                System.identityHashCode(store))).equals(ActivationInput.Mode.read)) {
            int turn = InvitationCodeActivity.flowSeed + 113;
            InvitationCodeActivity.flowState = turn % 128;
            String url;
            if (turn % 2 != 0) {
                // In Mode.read, the stored URL is passed through CommonUtils.dispatch, and that
                // result, not the raw input, goes into the url extra.
                url = (String) CommonUtils.dispatch(new Object[]{activity.codeStore.getUrl()}, -1028250689, 1028250692,
                        (int) System.currentTimeMillis());
                int fault = 22 / 0;
            } else {
                url = (String) CommonUtils.dispatch(new Object[]{activity.codeStore.getUrl()}, -1028250689, 1028250692,
                        (int) System.currentTimeMillis());
            }
            intent.putExtra("url", url);
            int state = InvitationCodeActivity.flowState;
            int hop = ((state | 3) << 1) - (state ^ 3);
            InvitationCodeActivity.flowSeed = hop % 128;
            if (hop % 2 == 0) {
            }
        }
        Object[] userArgs = new Object[1];
        intent.putExtra("userId",
                (String) ActivationInput.dispatch(userArgs, -2074007881, 2074007882,
                System.identityHashCode(userArgs[0] = activity.codeStore)));
        int tick = InvitationCodeActivity.flowState + 41;
        InvitationCodeActivity.flowSeed = tick % 128;
        if (tick % 2 == 0) {
            Object[] codeArgs = new Object[1];
            intent.putExtra("invitationCode",
                    (char[]) ActivationInput.dispatch(codeArgs, -784639537, 784639539,
                    System.identityHashCode(codeArgs[0] = activity.codeStore)));
            throw null;
        }
        Object[] codeArgs = new Object[1];
        // invitationCode travels as a char[] extra, the same type the callbacks pass to setCode.
        intent.putExtra("invitationCode",
                (char[]) ActivationInput.dispatch(codeArgs, -784639537, 784639539,
                System.identityHashCode(codeArgs[0] = activity.codeStore)));
        // startActivity does not finish this activity; it stays underneath, so the fragment swap
        // below decides what the user sees on returning.
        activity.startActivity(intent);
        Object[] modeArgs = new Object[1];
        ActivationInput.Mode mode = (ActivationInput.Mode) ActivationInput.dispatch(modeArgs, -169724345, 169724349,
                System.identityHashCode(modeArgs[0] = activity.codeStore));
        ActivationInput.Mode expectedMode = ActivationInput.Mode.read;
        int seed = InvitationCodeActivity.flowSeed;
        int mark = (seed & 0x21) + (seed | 0x21);
        InvitationCodeActivity.flowState = mark % 128;
        int parity = mark % 2;
        // The mode is read again here. In Mode.read, the old screens are cleared, and a
        // ManualOnlineActivationFragment built from the URL, code and userId takes the container.
        // In other modes, the current fragments stay as they are.
        if (mode.equals(expectedMode)) {
            activity.clearFragments();
            ActivationInput codeSource;
            ActivationInput userSource;
            ManualOnlineActivationFragment stateFragment = new ManualOnlineActivationFragment(activity.codeStore.getUrl(),
                    (char[]) ActivationInput.dispatch(new Object[]{codeSource = activity.codeStore},
                    -784639537, 784639539, System.identityHashCode(codeSource)),
                    (String) ActivationInput.dispatch(new Object[]{userSource = activity.codeStore},
                    -2074007881, 2074007882, System.identityHashCode(userSource)));
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            int pace = InvitationCodeActivity.flowSeed + 39;
            InvitationCodeActivity.flowState = pace % 128;
            if (pace % 2 != 0) {
                transaction.replace(com.fennevio.ia.trustops.R.id.fragment_container, stateFragment,
                        ManualActivationFragment.class.getName());
                transaction.commitAllowingStateLoss();
                throw null;
            }
            // The tag is ManualActivationFragment's class name, so a lookup by that name returns this
            // ManualOnlineActivationFragment fragment.
            transaction.replace(com.fennevio.ia.trustops.R.id.fragment_container, stateFragment,
                    ManualActivationFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
        int currentSeed = InvitationCodeActivity.flowSeed;
        int beat = ((currentSeed | 0xf) << 1) - (currentSeed ^ 0xf);
        InvitationCodeActivity.flowState = beat % 128;
        int remainder = beat % 2;
        return null;
    }

    /**
     * Removes the fragments the support manager reports, each in its own transaction, and requests
     * one popBackStack per fragment. Both commit and popBackStack are queued rather than run at
     * once, and the replace committed next in openManualInvitation runs after them in the same
     * queue.
     */
    private void clearFragments() {
        int state = InvitationCodeActivity.flowState;
        int step = ((state | 0x7b) << 1) - (state ^ 0x7b);
        InvitationCodeActivity.flowSeed = step % 128;
        if (step % 2 == 0) {
            getSupportFragmentManager().getFragments().iterator();
            throw null;
        }
        Iterator<Fragment> iterator = getSupportFragmentManager().getFragments().iterator();
        int seed = InvitationCodeActivity.flowSeed;
        int turn = ((seed | 0x17) << 1) - (seed ^ 0x17);
        InvitationCodeActivity.flowState = turn % 128;
        int parity = turn % 2;
        // The list includes a dialog added by showDialog, so an open dialog is removed as well.
        while (iterator.hasNext()) {
            int hop = InvitationCodeActivity.flowSeed + 75;
            InvitationCodeActivity.flowState = hop % 128;
            if (hop % 2 != 0) {
                iterator.next().getTag();
                throw null;
            }
            Fragment fragment = iterator.next();
            fragment.getTag();
            int tick = InvitationCodeActivity.flowState + 119;
            InvitationCodeActivity.flowSeed = tick % 128;
            if (tick % 2 == 0) {
                getSupportFragmentManager().beginTransaction().remove(fragment);
                throw null;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().remove(fragment);
            int currentSeed = InvitationCodeActivity.flowSeed;
            int mark = (currentSeed & 0x5f) + (currentSeed | 0x5f);
            InvitationCodeActivity.flowState = mark % 128;
            if (mark % 2 != 0) {
                transaction.commit();
                getSupportFragmentManager().popBackStack();
                int fault = 63 / 0;
                continue;
            }
            transaction.commit();
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Runs openManualInvitation (sum 3). If that throws, it shows the Failed_Registering dialog
     * (sum 4); if the dialog also throws, it unregisters the receiver (sum 2) and rethrows the
     * dialog error. When either of the first two succeeds, the receiver is unregistered
     * afterwards, so each path ends with unregisterPushReceiver unless that call itself throws.
     */
    @Override
    public final void onActivationFinished() {
        try {
            int seed = InvitationCodeActivity.flowSeed;
            int step = (seed ^ 0x77) + ((seed & 0x77) << 1);
            flowState = step % 128;
            int parity = step % 2;
            try {
                dispatch(new Object[]{this}, -520592573, 520592576,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2)
                        .length() + 131356779);
            } catch (Throwable error) {
                try {
                    dispatch(new Object[]{this, getString(com.fennevio.ia.trustops.R.string.Failed_Registering_Title),
                            getString(com.fennevio.ia.trustops.R.string.Failed_Registering)}, 988587318, -988587314,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getPackageName().length() - 1344917687);
                } catch (Throwable dialogError) {
                    dispatch(new Object[]{this}, 1087157156, -1087157154,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getResources()
                            .getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2)
                            .codePointAt(0) + 1053193576);
                    throw dialogError;
                }
            }
            dispatch(new Object[]{this}, 1087157156, -1087157154,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2)
                    .codePointAt(0) + 1053193576);
            int currentSeed = InvitationCodeActivity.flowSeed;
            int turn = ((currentSeed | 0x4f) << 1) - (currentSeed ^ 0x4f);
            flowState = turn % 128;
            if (turn % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Follows the same three-level sequence as onActivationFinished. An activation error also
     * leads first to openManualInvitation, the Failed_Registering dialog is only the fallback when
     * that throws, and each path ends with unregisterPushReceiver.
     */
    @Override
    public final void onActivationError() {
        try {
            int state = InvitationCodeActivity.flowState;
            int step = (state & 0x41) + (state | 0x41);
            flowSeed = step % 128;
            int parity = step % 2;
            try {
                // Both branches of the parity test dispatch the same action, 3.
                if (parity == 0) {
                    dispatch(new Object[]{this}, -520592573, 520592576,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getResources()
                            .getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2)
                            .length() + 131356779);
                    int fault = 33 / 0;
                } else {
                    dispatch(new Object[]{this}, -520592573, 520592576,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getResources()
                            .getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2)
                            .length() + 131356779);
                }
            } catch (Throwable error) {
                try {
                    dispatch(new Object[]{this, getString(com.fennevio.ia.trustops.R.string.Failed_Registering_Title),
                            getString(com.fennevio.ia.trustops.R.string.Failed_Registering)}, 988587318, -988587314,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getPackageName().length() - 1344917687);
                } catch (Throwable dialogError) {
                    dispatch(new Object[]{this}, 1087157156, -1087157154,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getResources()
                            .getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2)
                            .codePointAt(0) + 1053193576);
                    throw dialogError;
                }
            }
            dispatch(new Object[]{this}, 1087157156, -1087157154,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2)
                    .codePointAt(0) + 1053193576);
            int currentState = InvitationCodeActivity.flowState;
            int turn = (currentState & 0x25) + (currentState | 0x25);
            flowSeed = turn % 128;
            int odd = turn % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wrapper for sum 1087157156 + -1087157154 = 2, which runs unregisterPushReceiver. The
     * reflective lookup that feeds the third argument can throw the declared checked exceptions,
     * even though that argument does not affect the choice.
     */
    private void stopPushListening() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this}, 1087157156, -1087157154,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getResources()
                .getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0)
                + 1053193576);
    }

    /**
     * Wrapper for sum 988587318 + -988587314 = 4, which runs showDialog with {this, title,
     * message}.
     */
    private void showMessage(String title, String message) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, title, message}, 988587318, -988587314,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getPackageName().length() - 1344917687);
    }

    /**
     * Wrapper for sum 198709102 + -198709102 = 0. That matches no numbered case, so it falls
     * through to registerPushReceiver.
     */
    private void startPushListening() {
        dispatch(new Object[]{this}, 198709102, -198709102, System.identityHashCode(this));
    }

    /**
     * Wrapper for sum -520592573 + 520592576 = 3, which runs openManualInvitation.
     */
    private void startManualInvitation() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this}, -520592573, 520592576,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getResources()
                .getString(com.fennevio.ia.trustops.R.string.Password_Uppercase_Singular).substring(0, 2).length()
                + 131356779);
    }

    /**
     * Wrapper for sum -621919550 + 621919551 = 1, which runs checkAndStart. That method may go on
     * to showDialog, openManualInvitation or registerPushReceiver.
     */
    private void checkAndStartRegistration() {
        dispatch(new Object[]{this}, -621919550, 621919551, System.identityHashCode(this));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time. At call sites
        // T is inferred as RuntimeException, which is why callers need no throws clause for
        // checked exceptions.
        throw (T) thrown;
    }
}
