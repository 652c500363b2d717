/*
 * Application subclass that builds the app's shared helpers at startup and holds per-process state
 * for the activity lifecycle callbacks. onCreate registers LifecycleCallbacks, creates the
 * TransactionStore, prepares DeepLinkClient and, when a CommonUtils check passes and the app came
 * from a store, sets it up with a key string; it then creates the Customization. The callbacks
 * reach the started-activity count, current activity, configuration flag and Customization through
 * the static dispatch, whose selector triples are shared with the small wrappers near the end. The
 * counter lives in memory and is written through PreferenceStore.shared whenever adjustCounter or
 * setCounter changes it, while flowState and flowCounter are rolling values stepped by most
 * methods.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;

import com.selroto.cryptocomply.android.FipsApplication;

import java.lang.reflect.InvocationTargetException;

public class SecureApplication extends FipsApplication {
    /**
     * Rolling value in 0..127 stepped together with flowCounter. The static block sets it to 1 and
     * then overwrites it.
     */
    private static int flowState;
    /**
     * Created by AppLoggers in the static block and returned by loggerImpl.
     */
    private static final AppLogger LOGGER;
    private static int flowCounter;
    /**
     * Set on resume and cleared on pause by LifecycleCallbacks; activityClassImpl returns its
     * class.
     */
    private Activity currentActivity;
    /**
     * Built in onCreate with this application and returned by getTransitionDuration.
     */
    private TransactionStore transitionDuration;
    /**
     * Created as the last step of onCreate and null until then.
     */
    private Customization windowHelper;
    private boolean ready = false;
    /**
     * Changed only by adjustCounter and setCounter, each of which also persists the new value.
     */
    private int counter = 0;
    private boolean enabled = true;
    /**
     * Count of started activities. It starts at 0, LifecycleCallbacks increments it on start and
     * decrements it on stop, and setLevel writes it.
     */
    private int level = 0;
    /**
     * Holds isChangingConfigurations of the most recently stopped activity.
     */
    private boolean activityFlag = false;

    static {
        flowState = 1;
        AppLogger logger = AppLoggers.getLogger(SecureApplication.class);
        // flowCounter is still 0 here, so flowState becomes 63, and flowCounter then becomes (63 +
        // 85) % 128 = 20.
        int step = flowCounter + 63;
        int state = flowState = step % 128;
        int parity = step % 2;
        LOGGER = logger;
        int nextStep = state + 85;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // Routes to the static implementations below; the selector is encoded in the three int arguments.
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        int notOffset = ~offset;
        Object result;
        // The switch value equals selector + offset. Cases 1 to 7 serve setCurrentActivity,
        // getActivityClass, logger, isActivityFlag, registerCallbacks, getWindowHelper and
        // getLevel, and any other sum, including getTransitionDuration's 0, reaches
        // transitionDurationImpl.
        switch (selector * 367 + offset * 367 + (selector | offset) * -366 + (~(notOffset | salt) | selector) * -366
                + (~(selector | notOffset | salt) | ~(offset | ~selector)) * 366) {
            case 1:
                result = setCurrentActivityImpl(args);
                break;
            case 2:
                result = activityClassImpl(args);
                break;
            case 3:
                result = loggerImpl(args);
                break;
            case 4:
                result = activityFlagImpl(args);
                break;
            case 5:
                result = registerCallbacksImpl(args);
                break;
            case 6:
                result = windowHelperImpl(args);
                break;
            case 7:
                result = levelImpl(args);
                break;
            default:
                result = transitionDurationImpl(args);
                break;
        }
        return result;
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // The selector and offset sum to 5, the same as registerCallbacks, so the lifecycle
            // callbacks are registered before any helper below is built.
            dispatch(new Object[]{this}, 1538138501, -1538138496,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length() - 1426744511);
            TransactionStore component = new TransactionStore(this);
            int counterValue = SecureApplication.flowCounter;
            int step = (counterValue & 0x23) + (counterValue | 0x23);
            SecureApplication.flowState = step % 128;
            int parity = step % 2;
            transitionDuration = component;
            // prepare runs on every launch, ahead of and regardless of the store-install gate.
            DeepLinkClient.prepare();
            // DeepLinkClient.setup runs only when the CommonUtils dispatch and isInstalledByStore
            // both return true. Otherwise the BRANCH_KEY string is never read.
            if ((Boolean) CommonUtils.dispatch(new Object[]{this}, -1661009047, 1661009047,
                    (int) System.currentTimeMillis())) {
                int gateStep = SecureApplication.flowCounter + 99;
                SecureApplication.flowState = gateStep % 128;
                if (gateStep % 2 == 0) {
                    CommonUtils.isInstalledByStore(this);
                    throw null;
                }
                if (CommonUtils.isInstalledByStore(this)) {
                    DeepLinkClient.setup(this, getString(com.fennevio.ia.trustops.R.string.BRANCH_KEY));
                    int state = SecureApplication.flowState;
                    int initStep = (state & 0xf) + (state | 0xf);
                    SecureApplication.flowCounter = initStep % 128;
                    int initParity = initStep % 2;
                    int lastStep = (state ^ 0x23) + ((state & 0x23) << 1);
                    SecureApplication.flowCounter = lastStep % 128;
                    int lastParity = lastStep % 2;
                }
            }
            // Because the Customization is built last, windowHelperImpl returns null for anything
            // that asks for it earlier in onCreate.
            this.windowHelper = new Customization(getApplicationContext());
            int endStep = SecureApplication.flowCounter + 103;
            SecureApplication.flowState = endStep % 128;
            int endParity = endStep % 2;
        } catch (Throwable thrown) {
            // Any throwable from startup, including the checked exceptions of the reflective
            // lookup, is rethrown unchanged without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Backs getTransitionDuration through the default case. It returns the TransactionStore built in
     * onCreate.
     */
    private static Object transitionDurationImpl(Object[] args) {
        SecureApplication application = (SecureApplication) args[0];
        int counterValue = SecureApplication.flowCounter;
        int step = (counterValue & 0x77) + (counterValue | 0x77);
        int state = flowState = step % 128;
        int parity = step % 2;
        TransactionStore component = application.transitionDuration;
        int nextStep = state + 1;
        SecureApplication.flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return component;
    }

    /**
     * Returns the flag written by setReady, which starts false.
     */
    public final boolean isReady() {
        int counterValue = SecureApplication.flowCounter;
        int step = ((counterValue | 0x49) << 1) - (counterValue ^ 0x49);
        flowState = step % 128;
        int parity = step % 2;
        boolean ready = this.ready;
        if (parity == 0) {
            int crash = 39 / 0;
        }
        return ready;
    }

    public final void setReady(boolean ready) {
        int state = SecureApplication.flowState;
        int step = state + 105;
        flowCounter = step % 128;
        int parity = step % 2;
        this.ready = ready;
        int nextStep = (state ^ 0x33) + ((state & 0x33) << 1);
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the flag written by setEnabled, which starts true.
     */
    public final boolean isEnabled() {
        int state = SecureApplication.flowState;
        int step = state + 91;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean enabled = this.enabled;
        int nextStep = ((state | 0xb) << 1) - (state ^ 0xb);
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        int counterValue = SecureApplication.flowCounter;
        int step = (counterValue & 0x77) + (counterValue | 0x77);
        flowState = step % 128;
        int parity = step % 2;
        this.enabled = enabled;
        int nextStep = (counterValue & 0x5d) + (counterValue | 0x5d);
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Each call registers a new LifecycleCallbacks bound to this application. Two registrations
     * would both update level, so each start and stop would count twice.
     */
    private static Object registerCallbacksImpl(Object[] args) {
        SecureApplication application = (SecureApplication) args[0];
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(application));
        int counterValue = SecureApplication.flowCounter;
        int step = (counterValue & 0x53) + (counterValue | 0x53);
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Either shifts counter right (unsigned) by amount or adds amount, then persists the result
     * through PreferenceStore.shared. The choice comes from a comparison built only from the
     * package name length and the length of the first 54 characters of the
     * Privacy_Policy_File_Name string.
     */
    public final void adjustCounter(int amount) {
        try {
            int packageLength = -(-((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length());
            int shifted = (packageLength & 0x8c6fcb5b) + (packageLength | 0x8c6fcb5b);
            int inverted = ~(0x9399f17d & shifted | 0x9399f17d ^ shifted);
            int left = (0x64420a00 ^ inverted | 0x64420a00 & inverted) * 992;
            int notShifted = ~shifted;
            int merged = notShifted & 0x6c660e82 | notShifted ^ 0x6c660e82;
            // substring(0, 54) throws when the string has fewer than 54 characters. The catch
            // rethrows that exception unchanged, and counter keeps its old value because nothing
            // has been written yet.
            int textLength = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(com.fennevio.ia.trustops.R.string.Privacy_Policy_File_Name).substring(0, 54).length()
                    + 185134734;
            int notText = ~textLength;
            int partial = 512460861 + ~(0x96ff6aea | notText) * -560;
            int term = -(-(~(textLength | 0xdeffeffe) * -560));
            int right = (partial & term) + (term | partial);
            int masked = ~(0x231018a3 | notText);
            int scaled = -(-((masked & 0x94ef6248 | 0x94ef6248 ^ masked) * 560));
            // Opaque comparison selecting between shifting and adding
            if (((0xf3b9759a | left) << 1) - (left ^ 0xf3b9759a)
                    + (inverted & 0x64420a00 | 0x64420a00 ^ inverted | ~(merged & 0xf4dabb78 | merged ^ 0xf4dabb78)) * -496
                    + (0xf4dabb78 ^ shifted | 0xf4dabb78 & shifted) * 496 <= (right ^ scaled) + ((scaled & right) << 1)) {
                // >>>= uses only the low five bits of amount. A counter of 8 shifted by 2 becomes
                // 2, and a negative counter becomes a large positive value.
                this.counter >>>= amount;
            } else {
                int current = this.counter;
                int delta = -(-amount);
                // (a ^ b) + ((a & b) << 1) is a + b: counter 5 plus amount 3 gives 6 + 2 = 8.
                // Overflow wraps as in ordinary int addition.
                this.counter = (current ^ delta) + ((delta & current) << 1);
            }
            int step = flowState + 117;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                Object[] args = new Object[2];
                args[0] = getBaseContext();
                int current = this.counter;
                args[1] = current;
                PreferenceStore.shared.dispatch(args, -125562514, 125562514, current);
                int crash = 69 / 0;
            } else {
                // The new value is persisted after every adjustment, with the base context and the
                // counter also used as the salt.
                Context baseContext = getBaseContext();
                int current = this.counter;
                PreferenceStore.shared.dispatch(new Object[]{baseContext, current}, -125562514,
                        125562514, current);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces counter and persists it with the same PreferenceStore call that adjustCounter ends
     * with.
     */
    public final void setCounter(int counter) {
        int step = SecureApplication.flowCounter + 93;
        flowState = step % 128;
        if (step % 2 == 0) {
            this.counter = counter;
            PreferenceStore.shared.dispatch(new Object[]{getBaseContext(), counter}, -125562514,
                    125562514, counter);
            ((Object) null).hashCode();
            throw null;
        }
        this.counter = counter;
        PreferenceStore.shared.dispatch(new Object[]{getBaseContext(), counter}, -125562514,
                125562514, counter);
        int counterValue = SecureApplication.flowCounter;
        int nextStep = (counterValue & 0x63) + (counterValue | 0x63);
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Case 2, behind getActivityClass. It returns the class of the activity last recorded on
     * resume, or null after a pause or before any resume.
     */
    private static Object activityClassImpl(Object[] args) {
        SecureApplication application = (SecureApplication) args[0];
        int state = SecureApplication.flowState;
        int step = state + 59;
        SecureApplication.flowCounter = step % 128;
        if (step % 2 != 0) {
            Activity activity = application.currentActivity;
            throw null;
        }
        Activity activity = application.currentActivity;
        if (activity != null) {
            Class<?> activityClass = activity.getClass();
            int counterValue = SecureApplication.flowCounter;
            int nextStep = (counterValue ^ 0x79) + ((counterValue & 0x79) << 1);
            SecureApplication.flowState = nextStep % 128;
            int nextParity = nextStep % 2;
            return activityClass;
        }
        state += 9;
        SecureApplication.flowCounter = state % 128;
        int nextParity = state % 2;
        return null;
    }

    /**
     * Case 7, behind getLevel. Both the start and stop handlers read the count here before writing
     * the new value with setLevel.
     */
    private static Object levelImpl(Object[] args) {
        SecureApplication application = (SecureApplication) args[0];
        int counterValue = SecureApplication.flowCounter;
        int step = ((counterValue | 0x79) << 1) - (counterValue ^ 0x79);
        flowState = step % 128;
        int parity = step % 2;
        int level = application.level;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return level;
    }

    /**
     * Case 6. Returns null if called before onCreate has built the Customization.
     */
    private static Object windowHelperImpl(Object[] args) {
        SecureApplication application = (SecureApplication) args[0];
        int step = flowState + 23;
        int counterValue = flowCounter = step % 128;
        int parity = step % 2;
        Customization helper = application.windowHelper;
        int nextStep = counterValue + 77;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return helper;
    }

    /**
     * Case 4, behind isActivityFlag. It returns the value setActivityFlag stored on the last stop.
     */
    private static Object activityFlagImpl(Object[] args) {
        SecureApplication application = (SecureApplication) args[0];
        int state = SecureApplication.flowState;
        int step = ((state | 0x75) << 1) - (state ^ 0x75);
        flowCounter = step % 128;
        int parity = step % 2;
        boolean activityFlag = application.activityFlag;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return activityFlag;
    }

    /**
     * Case 3, behind logger(). It needs no arguments and returns the logger created in the static
     * block.
     */
    private static Object loggerImpl(Object[] args) {
        int step = flowState + 59;
        int counterValue = step % 128;
        flowCounter = counterValue;
        AppLogger logger;
        if (step % 2 != 0) {
            logger = SecureApplication.LOGGER;
            int crash = 49 / 0;
        } else {
            logger = SecureApplication.LOGGER;
        }
        counterValue += 79;
        flowState = counterValue % 128;
        if (counterValue % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return logger;
    }

    /**
     * Case 1, behind setCurrentActivity. args[1] may be null, and onPausedImpl relies on that to
     * clear the field.
     */
    private static Object setCurrentActivityImpl(Object[] args) {
        SecureApplication application = (SecureApplication) args[0];
        Activity activity = (Activity) args[1];
        int step = flowCounter + 91;
        int state = flowState = step % 128;
        int parity = step % 2;
        application.currentActivity = activity;
        int nextStep = state + 55;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * The selector and offset sum to 0, which matches no numbered case, so dispatch falls to
     * transitionDurationImpl.
     */
    public final TransactionStore getTransitionDuration() {
        return (TransactionStore) dispatch(new Object[]{this}, 1782554689, -1782554689,
                System.identityHashCode(this));
    }

    public final Class<? extends Activity> getActivityClass() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // The selector and offset sum to 2. The salt needs the Password_Alpha_Singular string to
        // have at least two characters, because substring(0, 2) throws otherwise.
        return (Class) dispatch(new Object[]{this}, 2065173669, -2065173667,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getResources()
                .getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0)
                - 1587468396);
    }

    /**
     * Makes the same call onCreate makes directly, so calling it after onCreate registers a second
     * LifecycleCallbacks.
     */
    private void registerCallbacks() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this}, 1538138501, -1538138496,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getPackageName().length() - 1426744511);
    }

    /**
     * Case 3 of dispatch; the LifecycleCallbacks handlers fetch the same logger with this selector
     * triple.
     */
    static AppLogger logger() {
        return (AppLogger) dispatch(new Object[0], -1987847115, 1987847118,
                (int) System.currentTimeMillis());
    }

    /**
     * onStoppedImpl calls this with the stopping activity's isChangingConfigurations before it
     * decrements the count.
     */
    static void setActivityFlag(SecureApplication application, boolean activityFlag) {
        int counterValue = SecureApplication.flowCounter;
        int step = ((counterValue | 0x77) << 1) - (counterValue ^ 0x77);
        flowState = step % 128;
        int parity = step % 2;
        application.activityFlag = activityFlag;
        if (parity == 0) {
            int crash = 41 / 0;
        }
    }

    /**
     * Stores the count with no bounds check; the callbacks compute the new value themselves.
     */
    static void setLevel(SecureApplication application, int level) {
        int step = flowCounter + 111;
        int state = flowState = step % 128;
        int parity = step % 2;
        application.level = level;
        int nextStep = state + 113;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Case 1 of dispatch. A null activity clears the current activity.
     */
    static void setCurrentActivity(SecureApplication application, Activity activity) {
        dispatch(new Object[]{application, activity}, -1274382028, 1274382029,
                (int) System.currentTimeMillis());
    }

    /**
     * Case 4 of dispatch. The Boolean result is unboxed here.
     */
    static boolean isActivityFlag(SecureApplication application) {
        return (Boolean) dispatch(new Object[]{application}, -1802311226, 1802311230,
                (int) System.currentTimeMillis());
    }

    /**
     * Case 6 of dispatch. It returns null before onCreate has built the Customization.
     */
    static Customization getWindowHelper(SecureApplication application) {
        return (Customization) dispatch(new Object[]{application}, -233512977, 233512983,
                (int) System.currentTimeMillis());
    }

    /**
     * Case 7 of dispatch. The Integer result is unboxed here.
     */
    static int getLevel(SecureApplication application) {
        return ((Integer) dispatch(new Object[]{application}, -197932938, 197932945,
                (int) System.currentTimeMillis())).intValue();
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so callers need no throws clause. The
        // RuntimeException return type lets them write throw sneakyThrow(...) even though this
        // method never returns normally.
        throw (T) thrown;
    }
}
