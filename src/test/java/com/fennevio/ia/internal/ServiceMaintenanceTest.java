package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.fennevio.ia.trustops.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** On the service screen: refresh starts the refresh service, renew goes to registration, delete asks first. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMaintenanceTest {
    private ServiceContainer service;
    private SecureCodeActivity screen;

    @Before
    public void openServiceScreen() throws Exception {
        PasswordPolicyJobTest.freshStores();
        EntryRegistry.dispatch(new Object[0], 1932981822, -1932981822, 0);
        service = ServiceFixtures.register(ServiceFixtures.container("Bank"));
        screen = Robolectric.buildActivity(SecureCodeActivity.class,
                new Intent(ServiceFixtures.context(), SecureCodeActivity.class).putExtra("containerId", service.getId())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The registry outlives a test in this host; the next test starts, as a process does, without services. */
    @After
    public void dropServices() {
        EntryRegistry.clear();
    }

    @Test
    public void refreshStartsTheRefreshServiceWhileTheLoadingDialogShows() {
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        assertEquals(RefreshService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(LoadingDialog.class, loading.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(false, loading.isShowing());
    }

    @Test
    public void refreshOfflineTellsThereIsNoConnection() {
        shadowOf((ConnectivityManager) screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        assertEquals(null, shadowOf(screen).getNextStartedService());
        assertEquals(screen.getString(R.string.NO_Internet_Connection), ServiceFixtures.latestMessage());
    }

    @Test
    public void renewGoesToRegistrationForThisService() {
        screen.renewContainer();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("renew", next.getStringExtra("provisioningAction"));
        assertEquals(service.getId(), next.getIntExtra("containerId", -1));
    }

    /** The app's device is the one DeviceFactory makes (DeviceProvider can't build its trust manager here). */
    @Test
    @Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
    public void deleteAsksThenDeletesTheServiceAndGoesHome() throws Exception {
        ShadowDeviceProvider.device = new DeviceImpl(ServiceFixtures.context());
        ServiceFixtures.workManager();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("com.fennevio.ia.trustops.passwordDialog")).requireDialog();
        assertEquals(screen.getString(R.string.Delete),
                ((android.widget.TextView) confirm.findViewById(R.id.txtDialogMessage)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new DeviceImpl(ServiceFixtures.context()).findContainers(null).length);
        assertEquals(0, EntryRegistry.size());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
