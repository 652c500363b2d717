package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

/** Home runs the startup work and routes by the services the app holds, or to registration for a link. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutingTest {
    private final Application app = (Application) ServiceFixtures.context();

    @Before
    public void newProcess() throws Exception {
        PasswordPolicyJobTest.freshStores();
        EntryRegistry.dispatch(new Object[0], 1932981822, -1932981822, 0);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    /** The registry outlives a test in this host; the next test starts, as a process does, without services. */
    @After
    public void dropServices() {
        EntryRegistry.clear();
    }

    private MainActivity home(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Intent routed(Intent intent) {
        MainActivity home = home(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** From the start the startup task can't make the SDK device (no pinned trust store here): its error dialog shows. */
    @Test
    public void startupFailureShowsTheInitializationError() throws Exception {
        MainActivity home = home(new Intent(app, MainActivity.class));
        DialogFragment error = null;
        for (int i = 0; i < 300 && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            error = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AppErrorMgr");
        }
        String message = ((TextView) error.requireDialog().findViewById(R.id.txtDialogMessage)).getText().toString();
        assertTrue(message, message.startsWith(home.getString(R.string.SDK_initialization_failed)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Home after its startup task read the device DeviceFactory makes (DeviceProvider can't build its trust manager here). */
    private Intent startedAfterStartup(Intent intent) throws InterruptedException {
        ShadowDeviceProvider.device = new DeviceImpl(app);
        ServiceFixtures.workManager();
        MainActivity home = home(intent);
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(home).getNextStartedActivity();
        }
        return next;
    }

    @Test
    @Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
    public void noServiceGoesToTheAddServiceChoices() throws Exception {
        assertEquals(OnboardingActivity.class.getName(), startedAfterStartup(new Intent(app, MainActivity.class)).getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
    public void oneValidServiceOpensItsServiceScreen() throws Exception {
        ContainerImpl container = ServiceFixtures.container("Bank");
        Intent next = startedAfterStartup(new Intent(app, MainActivity.class));
        assertEquals(SecureCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(container.getId(), next.getIntExtra("containerId", -1));
        assertEquals(1, EntryRegistry.size());
    }

    /** An expired service is named in a notice at startup, and the list opens instead of it. */
    @Test
    @Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
    public void oneExpiredServiceOpensTheList() throws Exception {
        ServiceListTest.expiringIn(ServiceFixtures.container("Bank"), -1000);
        assertEquals(ContainerListActivity.class.getName(), startedAfterStartup(new Intent(app, MainActivity.class)).getComponent().getClassName());
        boolean noticed = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            noticed |= message != null && app.getString(R.string.failed_updating_expired).contentEquals(message.getText());
        }
        assertTrue(noticed);
    }

    /** Services already loaded skip the startup work: several open the list. */
    @Test
    public void severalServicesOpenTheList() {
        ServiceFixtures.register(ServiceFixtures.container("Bank"));
        ServiceFixtures.register(ServiceFixtures.container("Mail"));
        assertEquals(ContainerListActivity.class.getName(), routed(new Intent(app, MainActivity.class)).getComponent().getClassName());
    }

    /** A link to register with, on a device without services yet, goes to registration after the startup. */
    @Test
    @Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
    public void deepLinkGoesToRegistration() throws Exception {
        Intent next = startedAfterStartup(new Intent(app, MainActivity.class)
                .putExtra("deepLinkUri", "https://127.0.0.1/invite?code=1"));
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("deepLinkQrcode", next.getStringExtra("provisioningAction"));
        assertEquals("https://127.0.0.1/invite?code=1", next.getStringExtra("deepLinkUri"));
    }
}
