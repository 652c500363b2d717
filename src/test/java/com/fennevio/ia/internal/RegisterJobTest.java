package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fennevio.ia.service.beans.EventResult;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerInitialization;
import com.fennevio.ia.stubs.IdentityServer;
import com.fennevio.ia.trustops.R;

import java.time.Duration;

import net.minidev.json.JSONObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Registration from each intent that starts it, against the identity-server stand-in or with no server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = {ShadowDeviceProvider.class, ShadowDeviceProvider.NoTrustStore.class},
        instrumentedPackages = {ShadowDeviceProvider.CONFIG, ShadowDeviceProvider.NoTrustStore.STORE})
public class RegisterJobTest {
    private static IdentityServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private DeviceImpl device;

    @BeforeClass
    public static void startServer() throws Exception {
        server = IdentityServer.start("tenant");
        server.trustInJvm();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The SDK device with the trust manager DeviceProvider gives it (no bundled store here); the push id stored. */
    @Before
    public void device() throws Exception {
        PasswordPolicyJobTest.freshStores();
        device = ServiceFixtures.sdkDevice();
        ShadowDeviceProvider.device = device;
        // The add-service screens send their code on only once the push id is stored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("devicePushId", "push-1").commit();
    }

    private static String activation(String userId, String code) {
        return ServiceFixtures.activation(server, userId, code);
    }

    private RegisterActivity start(Intent intent) {
        return Robolectric.buildActivity(RegisterActivity.class, intent.setClass(app, RegisterActivity.class)).setup().get();
    }

    /** Runs the main looper until the screen shows the dialog of this action (work runs on a worker thread). */
    private static DialogFragment dialog(RegisterActivity screen, String action) throws InterruptedException {
        Fragment dialog = null;
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = screen.getSupportFragmentManager().findFragmentByTag("ProvisioningActivity");
            if (dialog != null && action.equals(dialog.requireArguments().getString("action"))) {
                return (DialogFragment) dialog;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + action + " dialog; shown: " + (dialog == null ? null : dialog.getArguments()));
    }

    private static void answer(DialogFragment dialog, int field, String text, int... more) {
        ((EditText) dialog.requireDialog().findViewById(field)).setText(text);
        for (int id : more) {
            ((EditText) dialog.requireDialog().findViewById(id)).setText(text);
        }
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedCodeRegistersWithThePasswordThePolicyAsksAndOffersARename() throws Exception {
        server.seedUser("user-1", "code-1234");
        RegisterActivity screen = start(new Intent().putExtra("provisioningAction", "qrCode")
                .putExtra("qrCode", activation("user-1", "code-1234")));
        // A confirmation that differs, then a password the policy refuses, are asked again with their message.
        DialogFragment prompt = dialog(screen, "setPassword");
        ((EditText) prompt.requireDialog().findViewById(R.id.edtConfirm)).setText("Secret2!");
        answer(prompt, R.id.edtPassword, "Secret1!");
        prompt = dialog(screen, "setPassword");
        assertEquals(app.getString(R.string.Bad_Confirm_Password), prompt.requireArguments().getString("message"));
        // The policy's rules show under the new password while one is unmet, and go once all are met.
        EditText typed = prompt.requireDialog().findViewById(R.id.edtPassword);
        typed.setText("abc");
        PopupWindow rules = shadowOf(app).getLatestPopupWindow();
        assertTrue(rules.isShowing());
        assertEquals("Password length: 4 to 16 characters",
                ((TextView) rules.getContentView().findViewById(R.id.txtLong)).getText().toString());
        typed.setText("Secret1!");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(rules.isShowing());
        answer(prompt, R.id.edtPassword, "abc", R.id.edtConfirm);
        prompt = dialog(screen, "setPassword");
        assertEquals(app.getString(R.string.Alert_Password_Bad_Policy), prompt.requireArguments().getString("message"));
        answer(prompt, R.id.edtPassword, "Secret1!", R.id.edtConfirm);
        answer(dialog(screen, "rename"), R.id.edtRename, "My bank");
        Container[] stored = device.findContainers(null);
        assertEquals(1, stored.length);
        assertEquals("My bank", stored[0].getName());
        assertEquals("user-1", stored[0].getUserId());
        assertNotNull("home opens", shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void offlineSecretKeyRegistersWithNoServer() throws Exception {
        RegisterActivity screen = start(new Intent().putExtra("provisioningAction", "manuelInvitation")
                .putExtra("userId", "user-9").putExtra("invitationCode", "JBSWY3DPEHPK3PXP".toCharArray()));
        dialog(screen, "rename");
        Container[] stored = device.findContainers(null);
        assertEquals(1, stored.length);
        assertTrue(stored[0].getServerURL().startsWith("offline_"));
    }

    @Test
    public void deepLinkAsksToAddTheServiceItNames() throws Exception {
        server.seedUser("user-2", "code-2");
        Uri link = Uri.parse("https://links.example/add?label=Bank&qrcode=" + Uri.encode(activation("user-2", "code-2")));
        RegisterActivity screen = start(new Intent().putExtra("provisioningAction", "deepLinkQrcode").putExtra("deepLinkUri", link));
        DialogFragment confirm = dialog(screen, "deepLink");
        assertEquals("Add the service Bank to this device?", confirm.requireArguments().getString("message"));
        ((AlertDialog) confirm.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog(screen, "setPassword");
    }

    @Test
    public void serverRefusalShowsRegisteringFailed() throws Exception {
        server.seedUser("user-3", "code-3");
        RegisterActivity screen = start(new Intent().putExtra("provisioningAction", "qrCode")
                .putExtra("qrCode", activation("user-3", "wrong-code")));
        DialogFragment failed = dialog(screen, "default");
        assertEquals(app.getString(R.string.Failed_Registering_Title), failed.requireArguments().getString("mTitle"));
        assertEquals(0, device.findContainers(null).length);
    }

    @Test
    public void renewFromTheServiceScreenSetsThePasswordThePolicyAsksAndRenews() throws Exception {
        server.seedUser("user-4", "code-4");
        ContainerInitialization initialization = new ContainerInitialization();
        initialization.activationCode = activation("user-4", "code-4").toCharArray();
        Container container = device.createContainer(initialization, null, event -> {
            PasswordPromptResult result = new PasswordPromptResult();
            result.setPassword("Secret1!".toCharArray());
            result.setCode(EventResult.Code.Continue);
            return result;
        });
        // The service as Home's startup lists it.
        for (RegistryEntry entry : EntryRegistry.getAll()) {
            EntryRegistry.remove(entry);
        }
        ServiceContainer service = new ServiceContainer(app);
        ServiceContainer.dispatch(new Object[]{service, container}, 0, 6, 0);
        EntryRegistry.add(service);
        JSONObject registered = server.registration("user-4");

        RegisterActivity screen = start(new Intent().putExtra("provisioningAction", "renew").putExtra("containerId", container.getId()));
        answer(dialog(screen, "setPassword"), R.id.edtPassword, "Secret2!", R.id.edtConfirm);
        for (int i = 0; i < 1500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("renewed, the screen closes", screen.isFinishing());
        assertNotEquals(registered, server.registration("user-4"));
    }

    @Test
    public void turningDownThePlayServicesUpdateShowsRegisteringFailed() throws Exception {
        RegisterActivity screen = start(new Intent());
        OperationResult outdated = new OperationResult();
        outdated.setCode(OperationResult.Code.RESOLVABLE_ERROR);
        outdated.setErrorCode(2); // Play services out of date: the user can update it
        screen.onRenewResult(outdated);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment update = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog");
        update.requireDialog().cancel();
        DialogFragment failed = dialog(screen, "default");
        assertEquals(app.getString(R.string.Failed_Registering_Title), failed.requireArguments().getString("mTitle"));
    }
}
