/*
 * Shows a one-time dialog asking the user to add the app to the system manager's Protected Apps
 * list, and on confirmation opens that screen with a shell command. showProtectedAppsPrompt checks
 * and sets a SharedPreferences flag, confirms the target activity resolves, and then builds the
 * dialog. Its positive button calls dispatch, which folds its keys into one integer: 1 runs
 * getUserSerial, and any other value runs runStartProtectActivity. startProtectActivity also calls
 * dispatch to get the current user's serial and appends it to an "am start" command. Two static
 * counters are updated along the way.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.fennevio.ia.trustops.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProtectedAppsHelper {
    // Control-flow counters; their parity selects the branches below.
    private static int flowSeed = 1;
    private static int flowState;
    private final Context context;

    static {
        ClassRegistry.register(ProtectedAppsHelper.class);
        int seed = flowSeed;
        // (seed & 5) + (seed | 5) equals seed + 5, so seed 1 gives 6; that is even, so the branch
        // below is skipped.
        int step = (seed & 5) + (seed | 5);
        flowState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Routes to the implementation selected by the key arguments.
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        int invertedSelector = ~selector;
        int invertedOffset = ~offset;
        // Any result other than 1 runs runStartProtectActivity; exactly 1 runs getUserSerial.
        return selector * 567 + offset * -565 + (~(invertedSelector | offset) | ~(invertedSelector | salt)) * -566
                + ~(selector | invertedOffset) * 566 + ~(invertedSelector | invertedOffset | salt) * 566 != 1
                ? runStartProtectActivity(args) : getUserSerial(args);
    }

    public ProtectedAppsHelper(Context context) {
        // The dialog is built on this context, so the prompt needs a context that can show a
        // window and carries an AppCompat theme.
        this.context = context;
    }

    public final void showProtectedAppsPrompt() {
        // Opens the "ProtectedApps" preferences file in private mode (0).
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("ProtectedApps", 0);
        int next = flowSeed + 71;
        flowState = next % 128;
        if (!sharedPreferences.getBoolean("skipProtectedAppsMessage", false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The flag is set before the activity check, so this block runs once per preferences
            // file even when the activity does not resolve and no dialog appears.
            editor.putBoolean("skipProtectedAppsMessage", true);
            // apply updates the in-memory value at once and writes to disk in the background.
            editor.apply();
            Intent intent = new Intent();
            int afterEdit = flowState + 75;
            flowSeed = afterEdit % 128;
            // Targets an explicit component, which both the resolution check and the later shell
            // command rely on.
            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            // Skips the dialog entirely when no activity answers this intent.
            if (isActivityResolvable(intent, this.context)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                int state = flowState;
                int step = ((state | 0x1d) << 1) - (state ^ 0x1d);
                flowSeed = step % 128;
                AlertDialog.Builder titledBuilder = builder.setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Huawei Protected Apps").setCancelable(false);
                // The product name from resources fills the %s, and %n appends the platform line
                // separator.
                Object[] formatArgs = {this.context.getString(R.string.Product_Name)};
                state = flowState;
                step = ((state | 0x39) << 1) - (state ^ 0x39);
                flowSeed = step % 128;
                AlertDialog.Builder messageBuilder = titledBuilder.setMessage(String.format(
                        "%s must be enabled in 'Protected Apps' to function properly.%n", formatArgs));
                ProtectedAppsHelper helper = this;
                // Ignores its dialog and button arguments and calls dispatch with this helper and
                // the current time as salt.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    private static int clickSeed = 1;
                    private static int clickState;

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        int seed = clickSeed;
                        int clickStep = (seed ^ 0x57) + ((seed & 0x57) << 1);
                        clickState = clickStep % 128;
                        if (clickStep % 2 != 0) {
                            ProtectedAppsHelper.dispatch(new Object[]{helper}, 663041581, -663041581,
                                    (int) System.currentTimeMillis());
                            ((Object) null).hashCode();
                            throw null;
                        }
                        ProtectedAppsHelper.dispatch(new Object[]{helper}, 663041581, -663041581,
                                (int) System.currentTimeMillis());
                    }
                };
                state = flowState;
                step = (state & 0x6d) + (state | 0x6d);
                flowSeed = step % 128;
                if (step % 2 == 0) {
                    messageBuilder.setPositiveButton("Protected Apps", listener);
                    throw null;
                }
                AlertDialog.Builder buttonBuilder = messageBuilder.setPositiveButton("Protected Apps", listener);
                int seed = flowSeed;
                int seedStep = (seed & 0x53) + (seed | 0x53);
                flowState = seedStep % 128;
                // Cancel has no listener, so it only dismisses the dialog; setCancelable(false)
                // above stops the back key or an outside touch from closing it.
                buttonBuilder.setNegativeButton(android.R.string.cancel, null).show();
            }
        }
        int done = flowSeed + 37;
        flowState = done % 128;
    }

    private static boolean isActivityResolvable(Intent intent, Context context) {
        int next = flowSeed + 119;
        flowState = next % 128;
        boolean resolvable;
        // Returns true when at least one activity handling the default category matches the
        // intent.
        if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            int seed = flowSeed;
            resolvable = true;
            int step = ((seed | 0x27) << 1) - (seed ^ 0x27);
            flowState = step % 128;
        } else {
            int step = flowSeed + 49;
            flowState = step % 128;
            resolvable = false;
        }
        return resolvable;
    }

    private void startProtectActivity() {
        // The user serial is appended after "--user", so the command names the current user.
        StringBuilder command = new StringBuilder("am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity --user ");
        String userSerial = (String) dispatch(new Object[]{this}, -1204992248, 1204992249, System.identityHashCode(this));
        int state = flowState;
        int step = (state & 0x69) + (state | 0x69);
        flowSeed = step % 128;
        try {
            // exec starts the process and returns without waiting; its output and exit code are
            // never read, and an IOException ends the method quietly.
            Runtime.getRuntime().exec(command.append(userSerial).toString());
        } catch (IOException e) {
            e.getMessage();
            return;
        }
        if (step % 2 == 0) {
            int trap = 65 / 0;
        }
        int seed = flowSeed;
        int seedStep = (seed & 0x71) + (seed | 0x71);
        int newState = seedStep % 128;
        flowState = newState;
        int after = ((newState | 0x53) << 1) - (newState ^ 0x53);
        flowSeed = after % 128;
    }

    /**
     * Gets the service named "user", then calls Process.myUserHandle and getSerialNumberForUser by
     * reflection; it returns the serial as text, or an empty string when the service is missing,
     * the result is null or a caught reflection error occurs.
     */
    private static Object getUserSerial(Object[] args) {
        ProtectedAppsHelper helper = (ProtectedAppsHelper) args[0];
        Object userManager = helper.context.getSystemService("user");
        if (userManager == null) {
            int next = flowSeed + 87;
            int state = flowState = next % 128;
            int after = state + 99;
            flowSeed = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return "";
        }
        try {
            Method myUserHandle = android.os.Process.class.getMethod("myUserHandle", (Class<?>[]) null);
            int next = flowSeed + 45;
            flowState = next % 128;
            Object userHandle = myUserHandle.invoke(android.os.Process.class, (Object[]) null);
            Class<?> managerClass = userManager.getClass();
            Class<?>[] parameterTypes = next % 2 != 0 ? new Class<?>[0] : new Class<?>[1];
            parameterTypes[0] = userHandle.getClass();
            int seed = flowSeed;
            int step = (seed ^ 0x1d) + ((seed & 0x1d) << 1);
            flowState = step % 128;
            Method getSerialNumberForUser = managerClass.getMethod("getSerialNumberForUser", parameterTypes);
            Object[] invokeArgs = new Object[1];
            seed = flowSeed;
            step = (seed ^ 0x55) + ((seed & 0x55) << 1);
            flowState = step % 128;
            invokeArgs[0] = userHandle;
            // The reflective call returns a boxed Long, which the cast takes as is.
            Long serial = (Long) getSerialNumberForUser.invoke(userManager, invokeArgs);
            int check = flowSeed + 91;
            flowState = check % 128;
            if (check % 2 != 0) {
                int trap = 9 / 0;
            }
            if (serial == null) {
                return "";
            }
            // String.valueOf on a Long gives its decimal digits, for example 10 becomes "10".
            String serialText = String.valueOf(serial);
            int done = flowState + 5;
            flowSeed = done % 128;
            return serialText;
        } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
            e.getMessage();
            return "";
        }
    }

    private static Object runStartProtectActivity(Object[] args) {
        ProtectedAppsHelper helper = (ProtectedAppsHelper) args[0];
        int state = flowState;
        int step = ((state | 0x27) << 1) - (state ^ 0x27);
        flowSeed = step % 128;
        // Runs the shell launch for the helper in args[0].
        helper.startProtectActivity();
        int seed = flowSeed;
        int after = ((seed | 0x4f) << 1) - (seed ^ 0x4f);
        flowState = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Returns null, so callers get no result from this route.
        return null;
    }

    private String getUserSerialString() {
        // Makes the same serial lookup through dispatch that startProtectActivity performs.
        return (String) dispatch(new Object[]{this}, -1204992248, 1204992249, System.identityHashCode(this));
    }
}
