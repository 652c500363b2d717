/*
 * Runs the launch screen. onCreate creates the MotionController, checks notification setup and
 * then, depending on the Android version, calls the static dispatch switch, which hands the
 * activity to one of five private handlers. These handlers run the environment checks, load
 * containers with ContainerLoadTask, react to the loaded TransitionsWithState, request the
 * notification permission, and open a deep link or the default navigation target. Background tasks
 * report back through the listener methods of the three implemented interfaces, and those methods
 * call dispatch again. Every method shares the two static counters, and every write reduces the
 * value modulo 128.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fennevio.ia.trustops.R;

import java.lang.reflect.InvocationTargetException;

/**
 * Implements the three callback interfaces so that ContainerLoadTask, ErrorDialogTask and
 * DialogDismissTask, each built with this activity, can report back to it.
 */
public class MainActivity extends AppCompatActivity implements ContainerLoadTask.Listener,
        ErrorDialogTask.ProgressListener, DialogDismissTask.DismissCallback {
    /**
     * Static state shared by static and instance code. Most methods read one counter, add a
     * constant, and store the result modulo 128 in the other.
     */
    private static int touchIndex = 0;
    private static int progressIndex = 1;
    /**
     * Stays null until onCreate runs. handleTransition passes it to MotionController.dispatch.
     */
    private MotionController controller = null;
    /**
     * A field initializer, so it is registered while the activity is constructed, before it
     * starts, as registerForActivityResult requires. It is launched only from
     * requestNotificationPermission.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new PermissionResultCallback(this)
            );
    static {
        // Runs once, when the class is first loaded and before any instance exists.
        ClassRegistry.register(MainActivity.class);
        int touch = touchIndex;
        // The expression equals touch + 1. From the initial touchIndex of 0 it gives 1, so
        // progressIndex becomes 1, and because 1 is odd the branch below is not entered.
        int next = (touch & 1) + (touch | 1);
        progressIndex = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Activities must call through to super.onCreate, and it runs before anything else
            // uses the activity.
            super.onCreate(savedInstanceState);
            // Must be set before any TransitionsWithState arrives, because handleTransition hands this
            // controller the unrecoverable-error result.
            this.controller = new MotionController(this);
            // Reads the package name length through ActivityThread.currentApplication by
            // reflection. The values derived from it, and from the second read below, feed only
            // the comparison at the top of the permission block. Reflection errors are checked
            // exceptions and land in the catch at the end.
            int offsetLength = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length() - 35356596;
            int cleared = ~(0x7bb5ffe0 | offsetLength);
            int scaled = (cleared & 0x7094f020 | cleared ^ 0x7094f020) * -502;
            int invertedLength = ~offsetLength;
            int merged = invertedLength & 0x7bb5ffe0 | 0x7bb5ffe0 ^ invertedLength;
            int leftSum = (0x122050b8 ^ scaled) + ((scaled & 0x122050b8) << 1)
                    - ~-(-(~(merged & 0xb2b0fcd | merged ^ 0xb2b0fcd) * -502)) - 1;
            int masked = ~(offsetLength & 0xf4d4f032 | 0xf4d4f032 ^ offsetLength);
            int leftTerm = -(-((masked & 0x7bb5ffe0 | 0x7bb5ffe0 ^ masked) * 502));
            int length = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length();
            int base = ((length | 0x6c5d805b) << 1) - (length ^ 0x6c5d805b);
            int invertedBase = ~base;
            int maskedBase = ~(invertedBase & 0x30c41e26 | 0x30c41e26 ^ invertedBase);
            int complement = ~base;
            int combined = 0xf740d344 & base | base ^ 0xf740d344;
            int rightSum = 368232499
                    - ~((maskedBase & 0xc700c140 | maskedBase ^ 0xc700c140 | ~(complement & 0x8bf2cbb | complement ^ 0x8bf2cbb)) * 464)
                    + (combined & 0x30c41e26 | combined ^ 0x30c41e26) * -464;
            int rightTerm = -(-((~(0x8bf2cbb | base) | 0xc700c140) * 464));
            // On Android 13 and later the notification permission is handled first.
            permissionCheck: {
                // Both branches call checkNotifications. They differ only in the SDK_INT threshold
                // that decides whether the dispatch inside the block runs or the block is left for
                // the dispatch after it.
                if ((leftSum & leftTerm) + (leftTerm | leftSum) > ((rightSum | rightTerm) << 1) - (rightTerm ^ rightSum)) {
                    checkNotifications();
                    if (Build.VERSION.SDK_INT < 103) {
                        break permissionCheck;
                    }
                } else {
                    checkNotifications();
                    if (Build.VERSION.SDK_INT < 33) {
                        break permissionCheck;
                    }
                }
                // Reached only when SDK_INT meets the chosen threshold. The method returns right
                // after this, so the dispatch after the block is skipped. The fourth key is
                // derived at run time from a resource string.
                dispatch(new Object[]{this}, 1700732076, -1700732073,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.Password_Uppercase_Singular).substring(0, 2)
                        .length() - 1572622723);
                int next = progressIndex + 21;
                touchIndex = next % 128;
                int nextParity = next % 2;
                return;
            }
            // Reached when the block was left through break. retryAlpha, retryAlphaPrompt and
            // requestNotificationPermission use the same keys and the same fourth-key expression.
            dispatch(new Object[]{this}, 425821738, -425821736,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(R.string.Password_Alpha_Singular).substring(0, 2)
                    .codePointAt(0) - 497681789);
            int touch = touchIndex;
            int after = (touch & 0x53) + (touch | 0x53);
            progressIndex = after % 128;
            if (after % 2 == 0) {
                int crash = 33 / 0;
            }
        } catch (Throwable error) {
            // Rethrows the original Throwable unchanged, checked reflection exceptions included,
            // instead of wrapping it.
            throw rethrowUnchecked(error);
        }
    }

    private static Object handleStart(Object[] args) {
        // args[0] must be the activity; dispatch passes the array through as given.
        MainActivity activity = (MainActivity) args[0];
        int progress = progressIndex;
        int next = ((progress | 0x47) << 1) - (progress ^ 0x47);
        touchIndex = next % 128;
        if (next % 2 != 0) {
            ((Integer) EntryRegistry.dispatch(new Object[0], -2106564660, 2106564661, (int) System.currentTimeMillis()))
                    .intValue();
            ((Object) null).hashCode();
            throw null;
        }
        // A non-zero value from EntryRegistry skips the layout, the environment checks and StartupTask
        // entirely, and goes straight to deep-link handling.
        if (((Integer) EntryRegistry.dispatch(new Object[0], -2106564660, 2106564661, (int) System.currentTimeMillis()))
                .intValue() != 0) {
            int touch = touchIndex;
            int step = ((touch | 0x13) << 1) - (touch ^ 0x13);
            progressIndex = step % 128;
            if (step % 2 == 0) {
                activity.handleDeepLink();
                throw null;
            }
            activity.handleDeepLink();
            return null;
        }
        // hasFailedChecks has already launched a report for each failure. If any check failed, no
        // layout is set and the method simply returns null.
        if (!activity.hasFailedChecks()) {
            activity.setContentView(R.layout.activity_main);
            ToolbarHelper.setupToolbar(activity, R.string.Product_Name, false);
            // Its result is delivered back through the ContainerLoadTask.Listener methods of this
            // activity.
            AsyncTask<String, Void, TransitionsWithState> task = new ContainerLoadTask(activity);
            int step = progressIndex + 49;
            touchIndex = step % 128;
            if (step % 2 != 0) {
                // The two branches differ only in whether ContainerLoadTask receives one null
                // element or no elements.
                task.execute(new String[1]);
            } else {
                task.execute(new String[0]);
            }
        }
        // Every handler returns null, so a call to dispatch always yields null.
        return null;
    }

    @Override
    public void onResume() {
        int progress = progressIndex;
        int next = (progress ^ 0x2d) + ((progress & 0x2d) << 1);
        touchIndex = next % 128;
        int parity = next % 2;
        // Only super.onResume does real work here. The counter updates around it touch no other
        // state.
        super.onResume();
        int after = progressIndex + 31;
        touchIndex = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public void onDestroy() {
        int progress = progressIndex;
        int next = (progress ^ 0x6f) + ((progress & 0x6f) << 1);
        touchIndex = next % 128;
        if (next % 2 != 0) {
            super.onDestroy();
            throw null;
        }
        // Apart from the counters, super.onDestroy is the only effect.
        super.onDestroy();
    }

    @Override
    public final void onHiddenContainers(ServiceContainer[] items) {
        int progress = progressIndex;
        int next = (progress & 0x15) + (progress | 0x15);
        touchIndex = next % 128;
        int parity = next % 2;
        // Called before the items are inspected, with the current time as the third key. Its
        // result is ignored.
        EntryRegistry.dispatch(new Object[0], 1932981822, -1932981822, (int) System.currentTimeMillis());
        // A null array and an empty array take the same path: straight to handleDeepLink, with no
        // ErrorDialogTask.
        if (items != null) {
            int currentProgress = progressIndex;
            int mixed = (currentProgress & 0x71) + (currentProgress | 0x71);
            int counter = mixed % 128;
            touchIndex = counter;
            int mixedParity = mixed % 2;
            if (items.length > 0) {
                int step = counter + 17;
                progressIndex = step % 128;
                int stepParity = step % 2;
                int length = items.length;
                counter += 109;
                progressIndex = counter % 128;
                int counterParity = counter % 2;
                int index = 0;
                while (index < length) {
                    int touch = touchIndex;
                    int round = (touch ^ 0x7b) + ((touch & 0x7b) << 1);
                    progressIndex = round % 128;
                    if (round % 2 == 0) {
                        EntryRegistry.add(items[index]);
                        index = (index ^ 0x32) + ((index & 0x32) << 1);
                        continue;
                    }
                    // Each item is handed to EntryRegistry in array order.
                    EntryRegistry.add(items[index]);
                    // Equals index + 33 - 32, so index advances by one. For example, 0 becomes 1,
                    // and the loop ends when index reaches length.
                    index = ((index | 0x21) << 1) - (index ^ 0x21) - 32;
                }
                // Started only after the loop has added the items. This activity's
                // ProgressListener method is progress.
                AsyncTask<Void, Void, String> task = new ErrorDialogTask(this);
                Void[] params = new Void[0];
                int lastProgress = progressIndex;
                int last = (lastProgress & 0x3b) + (lastProgress | 0x3b);
                touchIndex = last % 128;
                int lastParity = last % 2;
                task.execute(params);
                return;
            }
        }
        handleDeepLink();
        int currentProgress = progressIndex;
        int after = (currentProgress ^ 0x67) + ((currentProgress & 0x67) << 1);
        touchIndex = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * args[1] must be a TransitionsWithState. Null is accepted and leads to deep-link handling.
     */
    private static Object handleTransition(Object[] args) {
        MainActivity activity = (MainActivity) args[0];
        // Cast to TransitionsWithState but held as TransitionBase, since only getStatus is read. A
        // null passes the cast; an object of another type throws ClassCastException.
        TransitionBase result = (TransitionsWithState) args[1];
        int progress = progressIndex;
        int next = (progress & 0x67) + (progress | 0x67);
        touchIndex = next % 128;
        int parity = next % 2;
        if (result != null) {
            progress += 29;
            touchIndex = progress % 128;
            int progressParity = progress % 2;
            // Only ERROR_UNRECOVERABLE_ERROR goes to the controller. Any other status, like a null
            // result, falls through to handleDeepLink.
            if (result.getStatus() == TransitionBase.Status.ERROR_UNRECOVERABLE_ERROR) {
                int step = progressIndex + 85;
                touchIndex = step % 128;
                int stepParity = step % 2;
                Object[] controllerArgs = new Object[2];
                // Fills the argument array and keeps the controller for its identity hash, which
                // is the third key. If the controller is still null, System.identityHashCode
                // returns 0.
                MotionController motionController = (MotionController) (controllerArgs[0] = activity.controller);
                controllerArgs[1] = result;
                MotionController.dispatch(controllerArgs, 1524504234, -1524504233,
                        System.identityHashCode(motionController));
                int after = touchIndex + 105;
                progressIndex = after % 128;
                if (after % 2 == 0) {
                    int crash = 10 / 0;
                }
                // Returning here means an unrecoverable error never reaches handleDeepLink.
                return null;
            }
        }
        activity.handleDeepLink();
        int currentProgress = progressIndex;
        int last = (currentProgress ^ 0x39) + ((currentProgress & 0x39) << 1);
        touchIndex = last % 128;
        int lastParity = last % 2;
        return null;
    }

    private static Object startMotionScene(Object[] args) {
        MainActivity activity = (MainActivity) args[0];
        // Runs DialogDismissTask with no parameters. This activity's DismissCallback method is
        // onDismissRequested.
        new DialogDismissTask(activity).execute(new String[0]);
        int touch = touchIndex;
        int next = touch + 41;
        progressIndex = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int after = (touch ^ 0x3f) + ((touch & 0x3f) << 1);
        progressIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object handleIntent(Object[] args) {
        MainActivity activity = (MainActivity) args[0];
        // An explicit intent for RefreshService, built from the base context rather than the
        // activity.
        Intent intent = new Intent(activity.getBaseContext(), RefreshService.class);
        int next = progressIndex + 71;
        touchIndex = next % 128;
        if (next % 2 != 0) {
            activity.startService(intent);
            activity.handleDeepLink();
            ((Object) null).hashCode();
            throw null;
        }
        // The order is: start the service, then handle the deep link, then start UpdateTask.
        activity.startService(intent);
        activity.handleDeepLink();
        AsyncTask<String, Void, Void> task = new UpdateTask(activity);
        String[] params = new String[0];
        int progress = progressIndex;
        int step = ((progress | 0x21) << 1) - (progress ^ 0x21);
        touchIndex = step % 128;
        int stepParity = step % 2;
        task.execute(params);
        int after = progressIndex + 37;
        touchIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return null;
    }

    private void handleDeepLink() {
        int next = touchIndex + 39;
        progressIndex = next % 128;
        int parity = next % 2;
        // getExtras returns null when the launching intent carried no extras, and that leads
        // straight to the default navigation below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int progress = progressIndex;
            int step = (progress & 0x39) + (progress | 0x39);
            touchIndex = step % 128;
            int stepParity = step % 2;
            // Only the presence of the "deepLinkUri" key is tested here. Its value is read inside
            // ActivityNavigator.
            if (extras.containsKey("deepLinkUri")) {
                int currentProgress = progressIndex;
                int check = (currentProgress & 0x77) + (currentProgress | 0x77);
                touchIndex = check % 128;
                if (check % 2 != 0) {
                    ActivityNavigator.openQrcodeDeepLink(this, extras);
                    int crash = 0 / 0;
                    return;
                }
                // Passes the whole extras bundle, not only the URI value.
                ActivityNavigator.openQrcodeDeepLink(this, extras);
                return;
            }
        }
        // The default route, taken when extras are missing or lack the key. The current time is
        // the third key.
        ActivityNavigator.dispatch(new Object[]{this}, 586336082, -586336080, (int) System.currentTimeMillis());
        int touch = touchIndex;
        int after = (touch & 0x67) + (touch | 0x67);
        progressIndex = after % 128;
        int afterParity = after % 2;
    }

    // Reports every failed environment check and returns whether any of them failed.
    private boolean hasFailedChecks() {
        try {
            new SampledInvoker();
            // The checks do not short-circuit: each one below runs whatever the earlier ones
            // returned, and the context-based ones receive this activity.
            int deviceError = SampledInvoker.sampleContextCall(this, 1.0);
            // Starts as true, so a failing last check returns true directly. Only when the last
            // check passes is the accumulated flag returned.
            boolean failed = true;
            boolean anyFailed;
            if (deviceError != 0) {
                int progress = progressIndex;
                int step = ((progress | 0xb) << 1) - (progress ^ 0xb);
                touchIndex = step % 128;
                int stepParity = step % 2;
                // Each failure is reported with its own fixed code string and the non-zero value
                // its check returned.
                MotionHelper.launch(this, "10503", deviceError);
                anyFailed = true;
            } else {
                int step = touchIndex + 39;
                progressIndex = step % 128;
                int stepParity = step % 2;
                anyFailed = false;
            }
            int valueError = ((Integer) SampledInvoker.dispatch(new Object[]{Double.valueOf(1.0)}, 1940570904,
                    -1940570901, (int) System.currentTimeMillis())).intValue();
            if (valueError != 0) {
                MotionHelper.launch(this, "10504", valueError);
                int step = touchIndex + 43;
                progressIndex = step % 128;
                int stepParity = step % 2;
                anyFailed = true;
            }
            int contextError = ((Integer) SampledInvoker.dispatch(new Object[]{this, Double.valueOf(1.0)}, 1220337064,
                    -1220337063, (int) System.currentTimeMillis())).intValue();
            if (contextError != 0) {
                int step = touchIndex + 45;
                progressIndex = step % 128;
                int stepParity = step % 2;
                MotionHelper.launch(this, "10505", contextError);
                anyFailed = true;
            }
            int appError = SampledInvoker.sampleFlaggedContextCall(this, 1.0);
            if (appError != 0) {
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.mtrl_picker_date_header_selected).substring(0, 4)
                        .codePointAt(2);
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.Password_Numeric_Singular).substring(0, 2)
                        .length();
                MotionHelper.launch(this, "10506", appError);
                int step = touchIndex + 31;
                progressIndex = step % 128;
                int stepParity = step % 2;
                anyFailed = true;
            }
            int lastError = ((Integer) SampledInvoker.dispatch(new Object[]{this, Double.valueOf(1.0)}, 1828796660,
                    -1828796660, (int) System.currentTimeMillis())).intValue();
            if (lastError != 0) {
                MotionHelper.launch(this, "10507", lastError);
            } else {
                // For example, if only the third check returns non-zero, anyFailed is true and the
                // last check returns 0, so failed becomes true. With every check at 0, it becomes
                // false.
                failed = anyFailed;
            }
            return failed;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    private void checkNotifications() {
        int progress = progressIndex;
        int next = ((progress | 0x6d) << 1) - (progress ^ 0x6d);
        touchIndex = next % 128;
        int parity = next % 2;
        PushRegistry helper = (PushRegistry) PushRegistry.dispatch(new Object[0],
                -493228591, 493228591, (int) System.currentTimeMillis());
        // PushRegistrationService is started only when the Play Services check passes. Otherwise
        // nothing is started and the flow continues.
        if (PushRegistry.checkPlayServices(this)) {
            // Starts the service with an explicit intent on this activity.
            startService(new Intent(this, PushRegistrationService.class));
            int currentProgress = progressIndex;
            int step = (currentProgress & 1) + (currentProgress | 1);
            int touch = touchIndex = step % 128;
            int stepParity = step % 2;
            int after = touch + 9;
            progressIndex = after % 128;
            int afterParity = after % 2;
        }
        int currentProgress = progressIndex;
        int last = (currentProgress ^ 0x11) + ((currentProgress & 0x11) << 1);
        touchIndex = last % 128;
        int lastParity = last % 2;
    }

    private void retryAlphaPrompt() {
        // Runs the same dispatch as onCreate's fallback, wrapped in rethrowUnchecked so that the
        // static onPermissionResult can call it without declaring the reflection exceptions.
        try {
            int progress = progressIndex;
            int next = ((progress | 0x7b) << 1) - (progress ^ 0x7b);
            touchIndex = next % 128;
            if (next % 2 != 0) {
                dispatch(new Object[]{this}, 425821738, -425821736,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.Password_Alpha_Singular).substring(0, 2)
                        .codePointAt(0) - 497681789);
                ((Object) null).hashCode();
                throw null;
            }
            dispatch(new Object[]{this}, 425821738, -425821736,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getResources()
                    .getString(R.string.Password_Alpha_Singular).substring(0, 2)
                    .codePointAt(0) - 497681789);
            int touch = touchIndex;
            int after = ((touch | 0x21) << 1) - (touch ^ 0x21);
            progressIndex = after % 128;
            int afterParity = after % 2;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    private void retryAlpha() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The same dispatch as retryAlphaPrompt, but the checked reflection exceptions are
        // declared instead of rethrown unchecked.
        dispatch(new Object[]{this}, 425821738, -425821736,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getResources()
                .getString(R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0)
                - 497681789);
    }

    private void retryUppercase() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The same keys and fourth-key expression as the dispatch onCreate runs when SDK_INT meets
        // the threshold. The exceptions are declared.
        dispatch(new Object[]{this}, 1700732076, -1700732073,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getResources()
                .getString(R.string.Password_Uppercase_Singular).substring(0, 2).length()
                - 1572622723);
    }

    private static Object requestNotificationPermission(Object[] args) {
        try {
            MainActivity activity = (MainActivity) args[0];
            int progress = progressIndex;
            int next = ((progress | 9) << 1) - (progress ^ 9);
            touchIndex = next % 128;
            int parity = next % 2;
            // 0 is PackageManager.PERMISSION_GRANTED. If the permission is already held, no
            // request is made and the flow continues through the same dispatch onCreate uses after
            // the permission block.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
                int touch = touchIndex;
                int step = ((touch | 0x2b) << 1) - (touch ^ 0x2b);
                progressIndex = step % 128;
                if (step % 2 == 0) {
                    dispatch(new Object[]{activity}, 425821738, -425821736,
                            ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null, null)).getApplicationContext().getResources()
                            .getString(R.string.Password_Alpha_Singular).substring(0, 2)
                            .codePointAt(0) - 497681789);
                    ((Object) null).hashCode();
                    throw null;
                }
                dispatch(new Object[]{activity}, 425821738, -425821736,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.Password_Alpha_Singular).substring(0, 2)
                        .codePointAt(0) - 497681789);
                int after = progressIndex + 31;
                touchIndex = after % 128;
                int afterParity = after % 2;
                return null;
            }
            // When Android says a rationale should be shown, none is shown here. The flow
            // continues as if the permission were held, without asking.
            if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                int step = touchIndex + 37;
                progressIndex = step % 128;
                int stepParity = step % 2;
                dispatch(new Object[]{activity}, 425821738, -425821736,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.Password_Alpha_Singular).substring(0, 2)
                        .codePointAt(0) - 497681789);
                int touch = touchIndex;
                int after = (touch ^ 0x5b) + ((touch & 0x5b) << 1);
                progressIndex = after % 128;
                int afterParity = after % 2;
                return null;
            }
            // Reached only when the permission is missing and no rationale is due. The answer
            // arrives later through PermissionResultCallback, and this method returns at once.
            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            int step = touchIndex + 43;
            progressIndex = step % 128;
            int stepParity = step % 2;
            return null;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * granted is never read: a grant and a denial both continue through retryAlphaPrompt.
     */
    public static void onPermissionResult(MainActivity activity, Boolean granted) {
        int touch = touchIndex;
        int next = (touch & 0x11) + (touch | 0x11);
        progressIndex = next % 128;
        int parity = next % 2;
        activity.retryAlphaPrompt();
        int currentTouch = touchIndex;
        int after = (currentTouch & 0x67) + (currentTouch | 0x67);
        progressIndex = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final void onDismissRequested() {
        // Uses this activity's identity hash as the third key and ignores the result.
        dispatch(new Object[]{this}, 2110328766, -2110328766, System.identityHashCode(this));
    }

    @Override
    public final void progress() {
        // Built like onDismissRequested; the two calls differ only in their first two keys.
        dispatch(new Object[]{this}, 231361008, -231361007, System.identityHashCode(this));
    }

    @Override
    public final void onContainersLoaded(TransitionsWithState state) {
        try {
            // args[1] carries the loaded state in the slot that handleTransition casts to
            // TransitionsWithState. The fourth key depends on the package name length.
            dispatch(new Object[]{this, state}, -700309873, 700309877,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length() + 2021262941);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * T is erased, so the cast is unchecked and the original Throwable is thrown as it is, even a
     * checked one. The RuntimeException return type lets callers write throw rethrowUnchecked(e),
     * so the compiler sees the path end. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Picks the handler from the three keys.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notFirst = ~first;
        int notThird = ~third;
        int notSecond = ~second;
        int mixed = ~(first | notSecond | third);
        // The selector combines all three keys through fixed multipliers and bitwise terms. Only
        // the results 1 to 4 name a specific handler.
        int selector = first * 714 + second * -712 + (~(notFirst | second) | ~(notFirst | notThird) | mixed) * -713
                + mixed * 1426 + ~(notSecond | notThird) * 713;
        switch (selector) {
            case 1:
                return startMotionScene(args);
            case 2:
                return handleStart(args);
            case 3:
                return requestNotificationPermission(args);
            case 4:
                return handleTransition(args);
            // Any other selector runs handleIntent, so an unmatched key set starts RefreshService
            // and UpdateTask instead of failing.
            default:
                return handleIntent(args);
        }
    }
}
