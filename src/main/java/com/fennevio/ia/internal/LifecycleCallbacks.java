/*
 * Application-wide activity lifecycle callbacks that keep a count of started activities on the
 * SecureApplication and act when that count reaches its edges. The start and stop handlers read
 * the count through SecureApplication.dispatch, compute the next value and write it back with
 * setLevel. When a start brings the count to 1, the handler starts RefreshService if EntryRegistry
 * reports a positive count and then marks each registry entry inactive. When a stop brings the
 * count to 0 outside a configuration change, the handler refreshes the app icon. Resume records
 * the activity as current and applies colors, pause clears the current activity, and the static
 * touches and ms fields are rolling values that the callbacks step as they run.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Created by registerCallbacksImpl with its owning application, which every callback then reaches
 * through app.
 */
final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Rolling value kept in 0..127 as some step % 128, updated together with ms; its parity picks
     * between branches in several methods.
     */
    private static int touches;
    /**
     * Starts at 1 and is kept in 0..127 the same way as touches.
     */
    private static int ms = 1;
    /**
     * The application whose count, current activity, configuration flag and Customization these
     * callbacks read and write.
     */
    private SecureApplication app;

    // Routes to the static implementations below; the selector is encoded in the three int arguments.
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        // The callers shown are onActivityResumed, onActivityPaused and onActivityStopped. Each
        // passes itself and the activity in args, and its own identity hash as the salt.
        int notSelector = ~selector;
        int notOffset = ~offset;
        int key = selector * -317 + offset * 319 + (~(offset | (~salt | selector)) | ~(notSelector | notOffset | salt)) * -318
                + (~(selector | salt) | ~(notOffset | selector)) * -318
                + (~(notSelector | salt) | notOffset) * 318;
        // Key 1 runs onPausedImpl and key 2 runs onStoppedImpl. Any other key, including the one
        // onActivityResumed produces, runs onResumedImpl.
        return key != 1 ? key != 2 ? onResumedImpl(args) : onStoppedImpl(args) : onPausedImpl(args);
    }

    /**
     * Stores the application so the static handlers can reach it through args[0].app.
     */
    LifecycleCallbacks(SecureApplication secureApplication) {
        this.app = secureApplication;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Every created activity gets its window background from the Customization built at the end
        // of SecureApplication.onCreate.
        int current = ms;
        // (x & k) + (x | k) equals x + k, so with ms at its initial 1 this gives 1 + 17 = 18, and
        // touches becomes 18.
        int step = (current & 0x11) + (current | 0x11);
        touches = step % 128;
        int parity = step % 2;
        ((Customization) SecureApplication.dispatch(new Object[]{this.app}, -233512977, 233512983,
                (int) System.currentTimeMillis())).applyWindowBackground(activity);
        int next = ms;
        int nextStep = (next & 3) + (next | 3);
        touches = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int current = ms;
        int step = (current & 0x57) + (current | 0x57);
        touches = step % 128;
        SecureApplication application;
        int level;
        int bit;
        // Both branches read the current count with the same selector triple getLevel uses, and
        // both set bit to 1, the amount added to the count.
        if (step % 2 != 0) {
            Object[] args = new Object[1];
            application = this.app;
            args[0] = application;
            level = ((Integer) SecureApplication.dispatch(args, -197932938, 197932945,
                    (int) System.currentTimeMillis())).intValue();
            bit = 1;
        } else {
            Object[] args = new Object[1];
            application = this.app;
            args[0] = application;
            level = ((Integer) SecureApplication.dispatch(args, -197932938, 197932945,
                    (int) System.currentTimeMillis())).intValue();
            bit = 1;
        }
        // Obfuscated arithmetic yielding the new count of started activities
        int identity = System.identityHashCode(this);
        // The terms from here to newLevel rebuild level + bit. On the even branch with level 0 and
        // an identity hash of 0, base is 69, combined is -2, partial is 137, correction is 0 and
        // extra is -136, so newLevel is 1.
        int bitTerm = bit * 69;
        int counterStep = ms + 75;
        int counterValue = counterStep % 128;
        touches = counterValue;
        int counterParity = counterStep % 2;
        int levelTerm = level * -67;
        int base = (bitTerm & levelTerm) + (bitTerm | levelTerm);
        int notBit = ~bit;
        int notLevel = ~level;
        int mixStep = ((counterValue | 0x77) << 1) - (counterValue ^ 0x77);
        int mixValue = mixStep % 128;
        // The counter steps in this arithmetic also advance ms and touches, so their values after
        // this callback depend on the path taken.
        ms = mixValue;
        int mixParity = mixStep % 2;
        int either = notBit ^ notLevel | notBit & notLevel;
        int notIdentity = ~identity;
        int combined = ~(either & notIdentity | either ^ notIdentity) | ~(bit ^ level | bit & level);
        int branchStep = (mixValue ^ 0x45) + ((mixValue & 0x45) << 1);
        touches = branchStep % 128;
        int partial;
        if (branchStep % 2 != 0) {
            int joined = ~(level ^ identity | level & identity);
            partial = base % (-68 >>> (joined & combined | combined ^ joined));
            notBit = ~bit;
        } else {
            int joined = ~(level ^ identity | level & identity);
            partial = base + (combined ^ joined | combined & joined) * -68;
        }
        int invertedIdentity = ~identity;
        int merged = invertedIdentity & notBit | notBit ^ invertedIdentity;
        int correction = -68 * ~(level & merged | merged ^ level);
        int adjusted = (partial & correction) + (partial | correction);
        int invertedBit = ~bit;
        int excluded = ~(notLevel ^ notIdentity | notLevel & notIdentity);
        int extra = (invertedBit & excluded | invertedBit ^ excluded) * 68;
        int tailStep = (mixValue ^ 7) + ((mixValue & 7) << 1);
        touches = tailStep % 128;
        int tailParity = tailStep % 2;
        int newLevel = adjusted + extra;
        // This replaces the stored count, and onStoppedImpl later reads it back before
        // decrementing it.
        SecureApplication.setLevel(application, newLevel);
        // A count of 1 means this start follows a period with no started activity, such as the
        // first activity after launch or the first one after all were stopped.
        if (newLevel == 1) {
            int firstStep = ms + 43;
            touches = firstStep % 128;
            int firstParity = firstStep % 2;
            // This uses the isActivityFlag selector. The flag holds isChangingConfigurations from
            // the last stop, so a start that follows a configuration-change stop skips both the
            // service start and the entry reset.
            if (!(Boolean) SecureApplication.dispatch(new Object[]{this.app}, -1802311226, 1802311230,
                    (int) System.currentTimeMillis())) {
                // Exceptions from the registry or from startService land in the handler below,
                // which fetches the logger and reads the message without rethrowing.
                try {
                    AppLogger logger = (AppLogger) SecureApplication.dispatch(new Object[0],
                            -1987847115, 1987847118, (int) System.currentTimeMillis());
                    // RefreshService starts only for a positive count. A count of zero or less
                    // skips it.
                    if (((Integer) EntryRegistry.dispatch(new Object[0], -2106564660, 2106564661,
                            (int) System.currentTimeMillis())).intValue() <= 0) {
                        AppLogger skipLogger = (AppLogger) SecureApplication.dispatch(new Object[0],
                                -1987847115, 1987847118, (int) System.currentTimeMillis());
                    } else {
                        // The service intent is built against the application's base context
                        // rather than the started activity.
                        Intent intent = new Intent(this.app.getBaseContext(), RefreshService.class);
                        int serviceStep = ms + 11;
                        touches = serviceStep % 128;
                        int serviceParity = serviceStep % 2;
                        if (serviceParity != 0) {
                            this.app.startService(intent);
                            int crash = 11 / 0;
                        } else {
                            this.app.startService(intent);
                        }
                    }
                    // With no entries there is nothing to mark inactive.
                    if (EntryRegistry.isEmpty()) {
                        return;
                    }
                    int listStep = ms + 51;
                    touches = listStep % 128;
                    int listParity = listStep % 2;
                    // The list comes from EntryRegistry.dispatch. Null elements are skipped, and
                    // every other entry gets setActive(false).
                    Iterator iterator = ((ArrayList) EntryRegistry.dispatch(new Object[0], 135823658, -135823655,
                            (int) System.currentTimeMillis())).iterator();
                    while (iterator.hasNext()) {
                        int loopValue = touches;
                        int loopStep = ((loopValue | 0xf) << 1) - (loopValue ^ 0xf);
                        ms = loopStep % 128;
                        int loopParity = loopStep % 2;
                        RegistryEntry listener = (RegistryEntry) iterator.next();
                        if (listener == null) {
                            continue;
                        }
                        int notifyStep = ms + 47;
                        touches = notifyStep % 128;
                        int notifyParity = notifyStep % 2;
                        listener.setActive(false);
                        int doneStep = ms + 33;
                        touches = doneStep % 128;
                        int doneParity = doneStep % 2;
                    }
                } catch (Throwable e) {
                    AppLogger logger = (AppLogger) SecureApplication.dispatch(new Object[0],
                            -1987847115, 1987847118, (int) System.currentTimeMillis());
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Handles onActivityResumed. Colors from the application's Customization are applied unless
     * the activity is an UnthemedActivity, UnstyledActivity, BareActivity or PlainActivity, and
     * the activity is then recorded as current.
     */
    private static Object onResumedImpl(Object[] args) {
        LifecycleCallbacks callbacks = (LifecycleCallbacks) args[0];
        Activity activity = (Activity) args[1];
        int step = touches + 93;
        ms = step % 128;
        int parity = step % 2;
        AppLogger logger = (AppLogger) SecureApplication.dispatch(new Object[0],
                -1987847115, 1987847118, (int) System.currentTimeMillis());
        activity.getLocalClassName();
        // The four instanceof checks are nested, so a match on any one of them skips only the
        // color step, not the recording below.
        if (!(activity instanceof UnthemedActivity)) {
            int current = touches;
            int nextStep = current + 113;
            ms = nextStep % 128;
            int nextParity = nextStep % 2;
            if (!(activity instanceof UnstyledActivity)) {
                current += 111;
                ms = current % 128;
                int thirdParity = current % 2;
                if (!(activity instanceof BareActivity)) {
                    System.identityHashCode(callbacks);
                    System.identityHashCode(callbacks);
                    if (!(activity instanceof PlainActivity)) {
                        int helperValue = ms;
                        int helperStep = ((helperValue | 0x2b) << 1) - (helperValue ^ 0x2b);
                        touches = helperStep % 128;
                        if (helperStep % 2 != 0) {
                            ((Customization) SecureApplication.dispatch(new Object[]{callbacks.app}, -233512977,
                                    233512983, (int) System.currentTimeMillis())).applyColorsToActivity(activity);
                            int crash = 65 / 0;
                        } else {
                            ((Customization) SecureApplication.dispatch(new Object[]{callbacks.app}, -233512977,
                                    233512983, (int) System.currentTimeMillis())).applyColorsToActivity(activity);
                        }
                    }
                }
            }
        }
        // This uses the same selector as setCurrentActivity and runs for every resumed activity,
        // including the excluded types, so getActivityClass reflects the last resume.
        SecureApplication.dispatch(new Object[]{callbacks.app, activity}, -1274382028, 1274382029,
                (int) System.currentTimeMillis());
        int endStep = ms + 69;
        touches = endStep % 128;
        if (endStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Handles onActivityPaused by passing null as the activity, so getActivityClass returns null
     * between a pause and the next resume.
     */
    private static Object onPausedImpl(Object[] args) {
        Object[] forwarded = new Object[2];
        LifecycleCallbacks callbacks = (LifecycleCallbacks) args[0];
        Activity activity = (Activity) args[1];
        int current = ms;
        int step = (current ^ 5) + ((current & 5) << 1);
        touches = step % 128;
        int parity = step % 2;
        forwarded[0] = callbacks.app;
        forwarded[1] = null;
        SecureApplication.dispatch(forwarded, -1274382028, 1274382029, (int) System.currentTimeMillis());
        int nextStep = ms + 115;
        touches = nextStep % 128;
        if (nextStep % 2 != 0) {
            int crash = 64 / 0;
        }
        return null;
    }

    /**
     * Handles onActivityStopped. It records whether the activity is changing configuration,
     * decrements the started count and, when the count reaches zero outside a configuration
     * change, asks the Customization to update the app icon.
     */
    private static Object onStoppedImpl(Object[] args) {
        LifecycleCallbacks callbacks = (LifecycleCallbacks) args[0];
        Activity activity = (Activity) args[1];
        int step = touches + 71;
        ms = step % 128;
        int parity = step % 2;
        // The flag is stored before the count changes, so the check further down and the next
        // onActivityStarted both see this stop's configuration state.
        SecureApplication.setActivityFlag(callbacks.app, activity.isChangingConfigurations());
        int current = touches;
        int branchStep = (current & 0x35) + (current | 0x35);
        ms = branchStep % 128;
        SecureApplication application;
        int level;
        if (branchStep % 2 == 0) {
            Object[] levelArgs = new Object[1];
            application = callbacks.app;
            levelArgs[0] = application;
            level = ((Integer) SecureApplication.dispatch(levelArgs, -197932938, 197932945,
                    (int) System.currentTimeMillis())).intValue();
            int crash = 19 / 0;
        } else {
            Object[] levelArgs = new Object[1];
            application = callbacks.app;
            levelArgs[0] = application;
            level = ((Integer) SecureApplication.dispatch(levelArgs, -197932938, 197932945,
                    (int) System.currentTimeMillis())).intValue();
        }
        // Obfuscated arithmetic yielding the decremented count of started activities
        int identity = System.identityHashCode(callbacks);
        // base and the masked terms rebuild level - 104 before the final step. On the odd
        // mixParity branch with level 1 and an identity hash of 0, masked is 1, scaled is 104,
        // partial is 104 and adjusted is 104.
        int base = 103 + level * -103;
        int counterValue = touches;
        int mixStep = (counterValue ^ 0x1b) + ((counterValue & 0x1b) << 1);
        int mixValue = mixStep % 128;
        ms = mixValue;
        int mixParity = mixStep % 2;
        int sameLevel = ~~level;
        int partial;
        if (mixParity == 0) {
            int notLevel = ~level;
            int masked = ~(notLevel & identity | notLevel ^ identity);
            partial = base >>> 104 - (sameLevel & masked | sameLevel ^ masked);
        } else {
            int notLevel = ~level;
            int masked = ~(notLevel & identity | notLevel ^ identity);
            int scaled = -(-((sameLevel & masked | sameLevel ^ masked) * 104));
            partial = ((scaled & base) << 1) + (base ^ scaled);
        }
        int notIdentity = ~identity;
        int allBits = notIdentity | ~notIdentity;
        int adjusted = partial + ~(level & allBits | allBits ^ level) * -104;
        mixValue += 33;
        touches = mixValue % 128;
        // Both branches subtract 104 from adjusted. Here tail is (~identity | identity) * 104,
        // which is -104. The other branch adds 0xffffff98, also -104, because adjusted & ~0x67
        // equals adjusted & 0xffffff98. In the example, 104 becomes 0.
        if (mixValue % 2 != 0) {
            int tail = (0xffffffff ^ identity | identity) * 104;
            int newLevel = (adjusted ^ tail) + ((tail & adjusted) << 1);
            SecureApplication.setLevel(application, newLevel);
            // A nonzero count, negative counts included, means the icon step is skipped.
            if (newLevel != 0) {
                return null;
            }
        } else {
            int newLevel = (adjusted ^ 0xffffff98) + ((adjusted & ~0x67) << 1);
            SecureApplication.setLevel(application, newLevel);
            if (newLevel != 0) {
                return null;
            }
        }
        int flagStep = touches + 121;
        ms = flagStep % 128;
        if (flagStep % 2 == 0) {
            boolean changing = (Boolean) SecureApplication.dispatch(new Object[]{callbacks.app},
                    -1802311226, 1802311230, (int) System.currentTimeMillis());
            int crash = 75 / 0;
            if (changing) {
                return null;
            }
        } else if ((Boolean) SecureApplication.dispatch(new Object[]{callbacks.app}, -1802311226,
                1802311230, (int) System.currentTimeMillis())) {
            // When the stopping activity is being recreated for a configuration change, the icon
            // is left alone.
            return null;
        }
        AppLogger logger = (AppLogger) SecureApplication.dispatch(new Object[0],
                -1987847115, 1987847118, (int) System.currentTimeMillis());
        AppLogger secondLogger = (AppLogger) SecureApplication.dispatch(new Object[0],
                -1987847115, 1987847118, (int) System.currentTimeMillis());
        Customization helper = (Customization) SecureApplication.dispatch(new Object[]{callbacks.app}, -233512977, 233512983,
                (int) System.currentTimeMillis());
        int helperValue = touches;
        int helperStep = (helperValue & 1) + (helperValue | 1);
        ms = helperStep % 128;
        int helperParity = helperStep % 2;
        // updateAppIcon is reached only when the count has just become zero and the stop was not
        // part of a configuration change.
        helper.updateAppIcon();
        int doneValue = ms;
        int doneStep = (doneValue & 0x2b) + (doneValue | 0x2b);
        touches = doneStep % 128;
        int doneParity = doneStep % 2;
        return null;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // The selector and offset sum to 0, which dispatch sends to onResumedImpl.
        dispatch(new Object[]{this, activity}, 697333850, -697333850, System.identityHashCode(this));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The selector and offset sum to 2, which dispatch sends to onStoppedImpl.
        dispatch(new Object[]{this, activity}, -1575942455, 1575942457, System.identityHashCode(this));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // The selector and offset sum to 1, which dispatch sends to onPausedImpl.
        dispatch(new Object[]{this, activity}, 605360112, -605360111, System.identityHashCode(this));
    }

    /**
     * The bundle is not written to; this callback only steps touches from ms.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int step = ms + 97;
        touches = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Destroying an activity leaves the count alone, because the count follows start and stop
        // only.
        int step = ms + 35;
        touches = step % 128;
        int parity = step % 2;
    }

}
