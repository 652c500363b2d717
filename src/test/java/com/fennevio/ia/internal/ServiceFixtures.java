package com.fennevio.ia.internal;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fennevio.ia.trustops.R;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.stubs.IdentityServer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executors;

import javax.crypto.spec.SecretKeySpec;

import net.minidev.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Services made as the SDK device stores them (DeviceImpl) and registered as Home's startup does. */
final class ServiceFixtures {
    /** The RFC 6287 keys: 20, 32 and 64 bytes. */
    static final String SEED20 = "12345678901234567890";
    static final String SEED32 = SEED20 + "123456789012";
    static final String SEED64 = SEED20 + SEED20 + SEED20 + "1234";

    private ServiceFixtures() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The pin-refresh work queue, as the work library's start-up provider sets it up in the app. */
    static void workManager() {
        try {
            WorkManager.getInstance(context());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(context(), new Configuration.Builder()
                    .setExecutor(Executors.newSingleThreadExecutor()).build());
        }
    }

    /** The SDK device DeviceFactory.getDevice makes, with the trust manager DeviceProvider gives it (no bundled store here). */
    static DeviceImpl sdkDevice() {
        DeviceImpl device = new DeviceImpl(context());
        ConnectionConfiguration configuration = new ConnectionConfiguration();
        configuration.setTrustManager(new PinningTrustManager(DeviceProvider.hostCache, null));
        device.setConnectionConfiguration(configuration);
        return device;
    }

    /** The activation data a QR code or link carries for a user of the identity-server stand-in. */
    static String activation(IdentityServer server, String userId, String code) {
        JSONObject data = new JSONObject();
        data.put("url", server.serverUrl());
        data.put("uid", userId);
        data.put("code", code);
        return data.toJSONString();
    }

    static toArray container(String name) {
        return new DeviceImpl(context()).addContainer(name, "https://127.0.0.1/", "user-1");
    }

    /** Adds an OCRA key of the given usage and suite under a password policy (password FIRST). */
    static void addOcraKey(toArray container, char[] usage, String suite, String seed, Attribute... extra) {
        SecureStore store = container.openStore();
        Attribute[] attributes = {Attributes.create("KeyLabel", "ocra" + new String(usage)),
                Attributes.create("KeyUsage", usage), Attributes.create("KeyOTPAlgo", "ocra"),
                Attributes.create("OCRASuiteServer", suite.toCharArray())};
        for (Attribute attribute : extra) {
            attributes = Attributes.put(attributes, attribute);
        }
        store.addKeyItem("ocra" + new String(usage), attributes,
                new SecretKeySpec(seed.getBytes(StandardCharsets.US_ASCII), "HmacSHA1"),
                ProtectionContexts.forPolicy(context(), store.storeId, null,
                        store.createPolicy("PASSWORD", new NoLockPolicy(), PasswordPolicyJobTest.rules()),
                        PasswordPolicyJobTest.FIRST));
    }

    /** Binds a service entry to the container and keeps it in the app's registry, as the startup task does. */
    static ServiceContainer register(Container container) {
        ServiceContainer service = new ServiceContainer(context());
        ServiceContainer.dispatch(new Object[]{service, container}, 0, 6, 0);
        EntryRegistry.add(service);
        return service;
    }

    /** Opens the service screen of the container as the navigator does; its page of the type, past the tap debounce. */
    static <T extends Fragment> T openPage(int containerId, Class<T> type) {
        SecureCodeActivity activity = Robolectric.buildActivity(SecureCodeActivity.class,
                new Intent(context(), SecureCodeActivity.class).putExtra("containerId", containerId)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /** Types the password FIRST in the shown password dialog and confirms it. */
    static void answerPassword(Fragment page) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) ((DialogFragment) page.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("com.fennevio.ia.trustops.passwordDialog")).requireDialog();
        ((EditText) shown.findViewById(R.id.edtPassword)).setText(new String(PasswordPolicyJobTest.FIRST));
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The text the page's code view shows once its task has finished. */
    static String shownCode(Fragment page) throws InterruptedException {
        TextView otp = page.requireView().findViewById(R.id.txtOTP);
        for (int i = 0; i < 300 && otp.getText().length() == 0 && latestMessage() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return otp.getText().toString();
    }

    /** The message of the last alert shown, null when none is. */
    static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()) {
            TextView message = dialog.findViewById(android.R.id.message);
            return message == null ? null : message.getText().toString();
        }
        return null;
    }
}
