package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The protected-apps prompt, which nothing in the app starts; system entries. */
@RunWith(RobolectricTestRunner.class)
public class SystemEntriesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Dialog prompt() {
        new ProtectedAppsHelper(Robolectric.buildActivity(AppCompatActivity.class).setup().get()).showProtectedAppsPrompt();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void protectedAppsPromptShowsOnceWhereTheSystemManagerIsThere() {
        ActivityInfo manager = new ActivityInfo();
        manager.packageName = "com.huawei.systemmanager";
        manager.name = "com.huawei.systemmanager.optimize.process.ProtectActivity";
        shadowOf(context.getPackageManager()).addOrUpdateActivity(manager);
        AlertDialog shown = (AlertDialog) prompt();
        assertNotNull(shown);
        assertEquals("Protected Apps", shown.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        shown.dismiss();
        ShadowDialog.reset();
        assertNull("asked once", prompt());
    }

    @Test
    public void noPromptWithoutTheSystemManager() {
        assertNull(prompt());
    }

    @Test
    public void emptyServiceRefusesBindingAndTheActivationReceiverTellsItsListener() {
        Intent service = new Intent(context, EmptyService.class);
        assertEquals(new ComponentName(context, EmptyService.class),
                context.getPackageManager().resolveService(service, 0).serviceInfo.getComponentName());
        assertNull(Robolectric.setupService(EmptyService.class).onBind(service));

        // registered at run time as the activation screens register it
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        broadcasts.registerReceiver(new ActivationStateReceiver(new ActivationListener() {
            @Override
            public void onActivationFinished() {
                heard.add("finished");
            }

            @Override
            public void onActivationError() {
                heard.add("error");
            }
        }), new IntentFilter("updatePushIDComplete"));
        for (String state : new String[]{"finished", "pending", "error"}) {
            broadcasts.sendBroadcastSync(new Intent("updatePushIDComplete").putExtra("state", state));
        }
        assertEquals(List.of("finished", "error"), heard);
    }
}
