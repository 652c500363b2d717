package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevio.ia.trustops.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The service list shows each service with its name, expiry warning and pending-request badge; a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    @Before
    public void newProcess() throws Exception {
        PasswordPolicyJobTest.freshStores();
        EntryRegistry.dispatch(new Object[0], 1932981822, -1932981822, 0);
    }

    /** The registry outlives a test in this host; the next test starts, as a process does, without services. */
    @After
    public void dropServices() {
        EntryRegistry.clear();
    }

    /** Sets the container's expiry date as provisioning stores it; the container as the device reads it back. */
    static ContainerImpl expiringIn(ContainerImpl container, long millis) throws Exception {
        SecureStore store = new DeviceImpl(ServiceFixtures.context()).openStore();
        DataItem record = store.getDataItem(new DataItem.Id(container.getId()), store.systemContext);
        record.setAttributes(Attributes.put(record.getAttributes(),
                Attributes.create("ExpiryDate", System.currentTimeMillis() + millis)));
        store.updateDataItem(record, store.systemContext, false);
        for (com.fennevio.ia.service.transaction.Container found : new DeviceImpl(ServiceFixtures.context()).findContainers(null)) {
            if (found.getId() == container.getId()) {
                return (ContainerImpl) found;
            }
        }
        throw new AssertionError("container gone");
    }

    static ContainerListActivity openList() {
        ContainerListActivity list = Robolectric.buildActivity(ContainerListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static View row(ContainerListActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerServices);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void rowsShowNameWarningAndBadgeAndATapOpensTheService() throws Exception {
        ServiceContainer bank = ServiceFixtures.register(ServiceFixtures.container("Bank"));
        // about to expire: its last hours within 4% of its lifetime, never less than a day
        ServiceContainer mail = ServiceFixtures.register(expiringIn(ServiceFixtures.container("Mail"), 20L * 3600 * 1000));
        ServiceFixtures.register(expiringIn(ServiceFixtures.container("Shop"), 10L * 24 * 3600 * 1000));
        TransactionStore pending = (TransactionStore) SecureApplication.dispatch(
                new Object[]{ServiceFixtures.context()}, 1782554689, -1782554689, 0);
        pending.put(bank, new ArrayList<>(Arrays.asList("tds-1".toCharArray(), "tds-2".toCharArray())));

        ContainerListActivity list = openList();
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("Bank", ((TextView) first.findViewById(R.id.txtServiceName)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.txtBadges)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.imgWarring).getVisibility());
        assertEquals("Mail", ((TextView) second.findViewById(R.id.txtServiceName)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.imgWarring).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.txtBadges).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.imgWarring).getVisibility());
        ImageView logo = first.findViewById(R.id.imgService);
        for (int i = 0; i < 300 && logo.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the service's logo", logo.getDrawable());

        second.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SecureCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mail.getId(), next.getIntExtra("containerId", -1));

        first.performClick();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(TransactionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tds-1", new String(next.getCharArrayExtra("tds")));
    }

    /** The confirmation the list shows; its button pressed. */
    private static void confirm(ContainerListActivity list, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) list.getSupportFragmentManager()
                .findFragmentByTag("ContainerListActivity")).requireDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the list: Rename lets the names be edited; tapped again and confirmed, the typed name is the service's. */
    @Test
    public void renameModeGivesTheServiceItsTypedName() throws Exception {
        ContainerImpl container = ServiceFixtures.container("Bank");
        ServiceFixtures.register(container);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContainerListActivity list = openList();

        shadowOf(list).clickMenuItem(R.id.action_rename);
        EditText name = row(list, 0).findViewById(R.id.edtServiceName);
        assertEquals(View.VISIBLE, name.getVisibility());
        name.setText("Savings");
        shadowOf(list).clickMenuItem(R.id.action_rename);
        confirm(list, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Savings", new DeviceImpl(ServiceFixtures.context()).findContainers(null)[0].getName());
        assertEquals("Savings", ((TextView) row(list, 0).findViewById(R.id.txtServiceName)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.edtServiceName).getVisibility());
    }

    /** On the list: Delete ticks a service; No drops the tick, Yes deletes the ticked one from the device. */
    @Test
    @Config(shadows = ShadowDeviceProvider.class, instrumentedPackages = ShadowDeviceProvider.CONFIG)
    public void deleteModeAsksBeforeDeletingTheTickedService() throws Exception {
        ShadowDeviceProvider.device = new DeviceImpl(ServiceFixtures.context());
        ServiceFixtures.workManager();
        ServiceFixtures.register(ServiceFixtures.container("Bank"));
        ServiceFixtures.register(ServiceFixtures.container("Mail"));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContainerListActivity list = openList();

        shadowOf(list).clickMenuItem(R.id.action_delete);
        row(list, 0).performClick();
        assertEquals(true, ((CheckBox) row(list, 0).findViewById(R.id.checkBoxDelete)).isChecked());
        shadowOf(list).clickMenuItem(R.id.action_delete);
        confirm(list, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.checkBoxDelete).getVisibility());

        shadowOf(list).clickMenuItem(R.id.action_delete);
        row(list, 0).performClick();
        shadowOf(list).clickMenuItem(R.id.action_delete);
        confirm(list, DialogInterface.BUTTON_POSITIVE);

        com.fennevio.ia.service.transaction.Container[] left = new DeviceImpl(ServiceFixtures.context()).findContainers(null);
        assertEquals(1, left.length);
        assertEquals("Mail", left[0].getName());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerServices)).getAdapter().getItemCount());
        assertEquals("Mail", ((TextView) row(list, 0).findViewById(R.id.txtServiceName)).getText().toString());
    }
}
