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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** J3: Home runs the startup work and routes by the services the app holds, or to registration for a link. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutingTest {
    private final Application app = (Application) ServiceFixtures.context();

    @Before
    public void newProcess() throws Exception {
        PasswordPolicyJobTest.freshStores();
        EntryRegistry.dispatch(new Object[0], 1932981822, -1932981822, 0);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    private MainActivity home(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Intent routed(Intent intent) {
        MainActivity home = home(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static toArray expired(toArray container) throws Exception {
        SecureStore store = new DeviceImpl(ServiceFixtures.context()).openStore();
        DataItem record = store.getDataItem(new DataItem.Id(container.getId()), store.systemContext);
        record.setAttributes(Attributes.put(record.getAttributes(),
                Attributes.create("ExpiryDate", System.currentTimeMillis() - 1000)));
        store.updateDataItem(record, store.systemContext, false);
        return (toArray) new DeviceImpl(ServiceFixtures.context()).findContainers(null)[0];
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

    @Test
    public void noServiceGoesToTheAddServiceChoices() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        MainActivity home = home(new Intent(app, MainActivity.class));
        TransitionsWithState loaded = new TransitionsWithState();
        loaded.setSuccess(true);
        home.RemoteActionCompatParcelizer(loaded);
        assertEquals(OnboardingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneValidServiceOpensItsServiceScreen() {
        ServiceContainer service = ServiceFixtures.register(ServiceFixtures.container("Bank"));
        Intent next = routed(new Intent(app, MainActivity.class));
        assertEquals(SecureCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(service.getId(), next.getIntExtra("containerId", -1));
    }

    @Test
    public void oneExpiredServiceOpensTheList() throws Exception {
        ServiceFixtures.register(expired(ServiceFixtures.container("Bank")));
        assertEquals(ContainerListActivity.class.getName(), routed(new Intent(app, MainActivity.class)).getComponent().getClassName());
    }

    @Test
    public void severalServicesOpenTheList() {
        ServiceFixtures.register(ServiceFixtures.container("Bank"));
        ServiceFixtures.register(ServiceFixtures.container("Mail"));
        assertEquals(ContainerListActivity.class.getName(), routed(new Intent(app, MainActivity.class)).getComponent().getClassName());
    }

    @Test
    public void deepLinkGoesToRegistration() {
        ServiceFixtures.register(ServiceFixtures.container("Bank"));
        Intent next = routed(new Intent(app, MainActivity.class).putExtra("deepLinkUri", "https://127.0.0.1/invite?code=1"));
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("deepLinkQrcode", next.getStringExtra("provisioningAction"));
        assertEquals("https://127.0.0.1/invite?code=1", next.getStringExtra("deepLinkUri"));
    }
}
