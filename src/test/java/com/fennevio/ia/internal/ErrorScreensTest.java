package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fennevio.ia.trustops.R;
import com.fennevio.ia.trustops.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The unsupported-device screen, the SDK error screen and the reset dialog, each from the code that opens it. */
@RunWith(RobolectricTestRunner.class)
public class ErrorScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private static final int PROBE = 466367958;
    private final Object probe = ReflectionCache.members.get(PROBE);

    /** A device-integrity probe that finds something. */
    public static int riskFound(Context context, int flags) {
        return 7;
    }

    @After
    public void restoreProbe() {
        ReflectionCache.members.put(PROBE, probe);
    }

    @Test
    public void riskFoundAtLaunchShowsTheUnsupportedDeviceScreen() throws Exception {
        ReflectionCache.members.put(PROBE, ErrorScreensTest.class.getMethod("riskFound", Context.class, int.class));
        // an activity that finishes in onCreate goes no further (the system destroys it)
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(context, SplashScreenActivity.class)).create().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MotionHelper.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MotionHelper screen = Robolectric.buildActivity(MotionHelper.class, next).setup().get();
        assertEquals("(10503 - 7)", ((TextView) screen.findViewById(R.id.txtErrorSpecific)).getText().toString());
    }

    @Test
    public void unresolvedSdkErrorShowsItsCode() {
        ActivityNavigator.startUnresolvedError(context, "1204", "store unreadable");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SdkUnresolvedErrorActivity screen = Robolectric.buildActivity(SdkUnresolvedErrorActivity.class, next).setup().get();
        assertEquals("1204", ((TextView) screen.findViewById(R.id.txtSDKErrorCode)).getText().toString());
    }

    /** Home whose startup can't read the device's services (here: the trust store is not shipped) offers a reset. */
    @Test
    public void homeStartupFailureOffersTheResetDialog() {
        EntryRegistry.clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AppErrorMgr");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        String message = ((TextView) shown.findViewById(R.id.txtDialogMessage)).getText().toString();
        assertTrue(message, message.startsWith(context.getString(R.string.SDK_initialization_failed)));
        assertEquals(context.getString(R.string.reset), shown.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(context.getString(R.string.Back), shown.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // reset clears the app's databases and starts again at the entry screen
        context.openOrCreateDatabase("hid_device.db", 0, null).close();
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(context.getDatabasePath("hid_device.db").exists());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
