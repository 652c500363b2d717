/*
 * Routes an activity to its next screen: onboarding, the container list, a secure-code screen for
 * the active container, registration for a QR-code deep link, or an error screen. Some public
 * launchers build an Intent directly. Others call dispatch, which turns its code and offset keys
 * into a selector and runs one of three private routines. startTarget makes the state-based
 * choice, and startWithoutFlags calls back into it with no flags. Most routines start the new
 * screen and then finish the calling activity, and most also advance the two shared static
 * counters flowState and flowCounter.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityNavigator {
    /**
     * Running value shared by every launcher. It starts at 1 and, like flowCounter, is only ever
     * reassigned a non-negative sum modulo 128, so both stay between 0 and 127.
     */
    private static int flowState = 1;
    /**
     * Second running value, 0 until the static block runs. Each update adds a constant to one
     * counter and stores the result, modulo 128, in either counter.
     */
    private static int flowCounter;

    static {
        // Registers this class with ClassRegistry when the class is first loaded, before any
        // launcher can run.
        ClassRegistry.register(ActivityNavigator.class);
        int state = ActivityNavigator.flowState;
        // (a ^ b) + ((a & b) << 1) equals a + b. With flowState at 1 this gives 1 + 21 = 22, so
        // flowCounter becomes 22 and the parity is even.
        int step = (state ^ 0x15) + ((state & 0x15) << 1);
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Starts the screen chosen by startTarget with flags 268468224 (0x10008000), which is
     * Intent.FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the target becomes the root of
     * a fresh task. The two keys sum to 0, which dispatch maps to startTarget.
     */
    public static void startHomeActivity(Activity activity) {
        int step = flowCounter + 67;
        flowState = step % 128;
        if (step % 2 == 0) {
            dispatch(new Object[]{activity, Integer.valueOf(268468224)}, 1539761657, -1539761657, 268468224);
            ((Object) null).hashCode();
            throw null;
        }
        dispatch(new Object[]{activity, Integer.valueOf(268468224)}, 1539761657, -1539761657, 268468224);
        int counter = flowCounter;
        // ((a | b) << 1) - (a ^ b) is another form of a + b, so this adds 65 to flowCounter.
        int nextStep = ((counter | 0x41) << 1) - (counter ^ 0x41);
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 53 / 0;
        }
    }

    // Picks the screen to open from the container state reported by the store.
    private static Object startTarget(Object[] args) {
        // args must hold the Activity at index 0 and a Number of Intent flags at index 1. Any
        // other type throws ClassCastException before a screen is chosen.
        Activity activity = (Activity) args[0];
        int flags = ((Number) args[1]).intValue();
        int counter = flowCounter;
        int step = (counter ^ 0x77) + ((counter & 0x77) << 1);
        flowState = step % 128;
        int parity = step % 2;
        // The code from EntryRegistry picks the target: 0 opens OnboardingActivity, 1 checks the
        // active container, and any other value opens ContainerListActivity. The current time is
        // truncated to int and passed as the last argument.
        int containerState = ((Integer) EntryRegistry.dispatch(new Object[0], -2106564660, 2106564661, (int) System.currentTimeMillis())).intValue();
        Intent intent;
        if (containerState != 0) {
            int branchStep = flowState + 53;
            flowCounter = branchStep % 128;
            int branchParity = branchStep % 2;
            if (containerState != 1) {
                intent = new Intent(activity, ContainerListActivity.class);
            } else {
                try {
                    // The result of EntryRegistry.first() is cast to ServiceContainer. Another
                    // object type throws ClassCastException, which the catch below turns into the
                    // container list.
                    ServiceContainer container = (ServiceContainer) EntryRegistry.first();
                    // A null active container, a container that fails the validity check,
                    // or any exception all fall back to the container list, so a screen is always
                    // started.
                    if (container != null) {
                        int checkStep = flowCounter + 95;
                        flowState = checkStep % 128;
                        int checkParity = checkStep % 2;
                        if (checkParity != 0) {
                            // The validity check runs through ServiceContainer.dispatch with the
                            // container and its identity hash; only a true result opens
                            // SecureCodeActivity.
                            if (((Boolean) ServiceContainer.dispatch(new Object[]{container}, -1199387587, 1199387601, System.identityHashCode(container))).booleanValue()) {
                                intent = new Intent(activity, SecureCodeActivity.class);
                                int current = flowCounter;
                                int extraStep = ((current | 0x4b) << 1) - (current ^ 0x4b);
                                flowState = extraStep % 128;
                                int extraParity = extraStep % 2;
                                // The container id travels under the "containerId" key, which the
                                // receiving screen must read with the same key.
                                intent.putExtra("containerId", container.getId());
                            } else {
                                intent = new Intent(activity, ContainerListActivity.class);
                            }
                        } else {
                            ((Boolean) ServiceContainer.dispatch(new Object[]{container}, -1199387587, 1199387601, System.identityHashCode(container))).booleanValue();
                            throw null;
                        }
                    } else {
                        intent = new Intent(activity, ContainerListActivity.class);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    intent = new Intent(activity, ContainerListActivity.class);
                }
            }
        } else {
            intent = new Intent(activity, OnboardingActivity.class);
        }
        // A flags value of 0 leaves the Intent's flags untouched. startWithoutFlags relies on this
        // to open the target without extra Intent flags.
        if (flags != 0) {
            int flagStep = flowState + 65;
            flowCounter = flagStep % 128;
            if (flagStep % 2 != 0) {
                intent.addFlags(flags);
                throw null;
            }
            intent.addFlags(flags);
        }
        // overridePendingTransition(0, 0) must follow startActivity directly to switch off the
        // animation of this transition. finish then removes the calling activity from the back
        // stack.
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
        return null;
    }

    /**
     * Runs for launchWithBundle; args holds the Activity and a Bundle that may be null. A null
     * bundle goes to startDesignToolActivity. Otherwise OnboardingActivity opens in a cleared new
     * task carrying the bundle's extras, and the caller is finished.
     */
    private static Object startWithExtras(Object[] args) {
        Activity activity = (Activity) args[0];
        Bundle bundle = (Bundle) args[1];
        int state = ActivityNavigator.flowState;
        // (a & b) + (a | b) equals a + b, so this adds 17 to flowState and stores the result in
        // flowCounter.
        int step = (state & 0x11) + (state | 0x11);
        int counter = step % 128;
        flowCounter = counter;
        int parity = step % 2;
        if (bundle == null) {
            int nextStep = ((counter | 0x41) << 1) - (counter ^ 0x41);
            flowState = nextStep % 128;
            if (nextStep % 2 == 0) {
                startDesignToolActivity(activity);
                throw null;
            }
            startDesignToolActivity(activity);
            int current = flowCounter;
            int finalStep = ((current | 0x5f) << 1) - (current ^ 0x5f);
            flowState = finalStep % 128;
            int finalParity = finalStep % 2;
            return null;
        } else {
            // Same target and flags as startDesignToolActivity, so the two paths differ only in
            // whether the bundle's extras are copied.
            Intent intent = new Intent(activity, OnboardingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int time = (int) System.currentTimeMillis();
            int notTime = ~time;
            int lowMask = ~(notTime & 0xf25ce4b2 | 0xf25ce4b2 ^ notTime);
            int lowProduct = -(-((lowMask & 0xa647c55 | 0xa647c55 ^ lowMask) * -235));
            int highMask = ~(0xf25ce4b2 ^ time | 0xf25ce4b2 & time);
            int leftPartial = (0xb13deb5f & lowProduct) + (lowProduct | 0xb13deb5f) + (highMask & 0xa647c55 | 0xa647c55 ^ highMask) * -470;
            int sideMask = ~(time & 0xfa7cfcf7 | 0xfa7cfcf7 ^ time);
            int sideProduct = (sideMask & 0x2446410 | 0x2446410 ^ sideMask) * 235;
            int secondTime = (int) System.currentTimeMillis();
            int rightBase = 1355396366 + (~(0x2a5e60c & secondTime | 0x2a5e60c ^ secondTime) | 0x58120190) * -566;
            int rightPartial = ((rightBase | 0x9ac51b0) << 1) - (0x9ac51b0 ^ rightBase);
            int rightProduct = -(-(~(secondTime & 0x5ab7e79c | 0x5ab7e79c ^ secondTime) * 566));
            if ((leftPartial & sideProduct) + (sideProduct | leftPartial) <= (rightPartial & rightProduct) + (rightPartial | rightProduct)) {
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
                int trap = 3 / 0;
            } else {
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
            }
        }
        return null;
    }

    /**
     * Opens OnboardingActivity as the only activity of a new task: NEW_TASK with CLEAR_TASK drops
     * the activities already in that task, and finish also ends the caller.
     */
    public static void startDesignToolActivity(Activity activity) {
        Intent intent = new Intent(activity, OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int state = ActivityNavigator.flowState;
        int step = (state & 0x5b) + (state | 0x5b);
        flowCounter = step % 128;
        if (step % 2 != 0) {
            activity.startActivity(intent);
            activity.finish();
            throw null;
        }
        activity.startActivity(intent);
        activity.finish();
        int nextStep = flowCounter + 89;
        ActivityNavigator.flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The keys sum to 1, the selector for startWithExtras. The current time is passed as the seed,
     * which does not change the selector.
     */
    public static void launchWithBundle(Activity activity, Bundle bundle) {
        dispatch(new Object[]{activity, bundle}, 818987684, -818987683, (int) System.currentTimeMillis());
    }

    /**
     * The keys sum to 2, so dispatch runs startWithoutFlags, which opens startTarget's choice with
     * no extra Intent flags.
     */
    public static void startFromActivity(Activity activity) {
        dispatch(new Object[]{activity}, 586336082, -586336080, (int) System.currentTimeMillis());
    }

    /**
     * Passes the flags both inside args and as the seed; the keys sum to 0, so startTarget
     * receives them from args.
     */
    private static void launchWithFlag(Activity activity, int i) {
        dispatch(new Object[]{activity, Integer.valueOf(i)}, 1539761657, -1539761657, i);
    }

    /**
     * Opens RegisterActivity in a cleared new task, tagged with provisioningAction
     * "deepLinkQrcode" and carrying the given bundle's extras.
     */
    public static void openQrcodeDeepLink(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        int step = flowCounter + 125;
        flowState = step % 128;
        if (step % 2 != 0) {
            // putExtras runs after the action extra, so a "provisioningAction" key inside the
            // bundle replaces "deepLinkQrcode".
            intent.putExtra("provisioningAction", "deepLinkQrcode");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int counter = flowCounter;
            int nextStep = (counter ^ 0xf) + ((counter & 0xf) << 1);
            flowState = nextStep % 128;
            if (nextStep % 2 == 0) {
                activity.startActivity(intent);
                activity.finish();
                throw null;
            }
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        intent.putExtra("provisioningAction", "deepLinkQrcode");
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Shows SdkUnresolvedErrorActivity from any Context with the error code and message as extras.
     * Unlike the other launchers it finishes nothing, because a plain Context has no activity to
     * close.
     */
    public static void startUnresolvedError(Context context, String errorCode, String errorMessage) {
        Intent intent = new Intent(context, SdkUnresolvedErrorActivity.class);
        int counter = flowCounter;
        int step = (counter & 0x69) + (counter | 0x69);
        ActivityNavigator.flowState = step % 128;
        int parity = step % 2;
        // NEW_TASK is required when context is not an Activity. CLEAR_TOP with SINGLE_TOP reuses
        // an error screen already in the task, clearing the activities above it and delivering
        // this Intent to it instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("sdkUnresolvedErrorMessage", errorMessage);
        int nextStep = ActivityNavigator.flowState + 53;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        intent.putExtra("sdkUnresolvedErrorCode", errorCode);
        context.startActivity(intent);
        int state = ActivityNavigator.flowState;
        int finalStep = (state & 0x39) + (state | 0x39);
        flowCounter = finalStep % 128;
        if (finalStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Decodes the selector from the three keys and runs the matching launch routine.
    public static Object dispatch(Object[] args, int code, int offset, int seed) {
        int notCode = ~code;
        int notOffset = ~offset;
        int mixed = ~seed | notCode;
        // For any seed, this reduces to code + offset. With A = code & (seed | offset) and B =
        // (~code & offset) | (code & seed & ~offset), the sum equals code + offset + 241 * (B - A
        // + 2 * (code & offset) - offset), and that bracket is always 0. For example, 818987684 +
        // -818987683 = 1 selects startWithExtras.
        int selector = code * 483 + offset * 242 + (~mixed | ~(notCode | notOffset)) * -241 + (code | offset) * -482 + (~(code | notOffset) | ~(offset | mixed)) * 241;
        // Every selector other than 1 or 2, including the sum 0 used by startHomeActivity and
        // launchWithFlag, runs startTarget.
        switch (selector) {
            case 1:
                return startWithExtras(args);
            case 2:
                return startWithoutFlags(args);
            default:
                return startTarget(args);
        }
    }

    /**
     * Forwards to startTarget with a flags value of 0, so the chosen screen opens without extra
     * Intent flags; both parity branches make the same call.
     */
    private static Object startWithoutFlags(Object[] args) {
        Integer noFlags = 0;
        Activity activity = (Activity) args[0];
        int counter = flowCounter;
        int step = (counter & 0x45) + (counter | 0x45);
        flowState = step % 128;
        if (step % 2 == 0) {
            dispatch(new Object[]{activity, noFlags}, 1539761657, -1539761657, 0);
        } else {
            dispatch(new Object[]{activity, noFlags}, 1539761657, -1539761657, 0);
        }
        return null;
    }
}
