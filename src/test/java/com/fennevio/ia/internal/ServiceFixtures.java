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
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fennevio.ia.trustops.R;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.EventResult;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerInitialization;
import com.fennevio.ia.stubs.IdentityServer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.Executors;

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

    static ContainerImpl container(String name) {
        return new DeviceImpl(context()).addContainer(name, "https://127.0.0.1/", "user-1");
    }

    /** The identity-server stand-in of the last registration, stopped: what it seeded and what the device sent. */
    static IdentityServer server;

    /** The same as the next, against a stand-in started for it and stopped after. */
    static ContainerImpl registered(Map<String, ?> options) throws Exception {
        try {
            return registered(IdentityServer.start("tenant"), options);
        } finally {
            server.stop();
        }
    }

    /**
     * A service registered through the app's provisioning on the SDK device, against the started
     * stand-in, for "user-1" seeded with the options (see IdentityServer.seedUser); password FIRST.
     */
    static ContainerImpl registered(IdentityServer started, Map<String, ?> options) throws Exception {
        server = started;
        server.trustInJvm();
        server.seedUser("user-1", "code-1", options);
        ContainerInitialization activation = new ContainerInitialization();
        activation.activationCode = activation(server, "user-1", "code-1").toCharArray();
        return (ContainerImpl) sdkDevice().createContainer(activation, null, event -> {
            PasswordPromptResult result = new PasswordPromptResult();
            result.setPassword(PasswordPolicyJobTest.FIRST.clone());
            result.setCode(EventResult.Code.Continue);
            return result;
        });
    }

    /** An OCRA key of the usage and suite with the seed, as a user's options give it; more attributes as name, value pairs. */
    static JSONObject ocra(char[] usage, String suite, String seed, Object... attributes) {
        JSONObject key = new JSONObject(Map.of("usage", new String(usage), "suite", suite,
                "secret", Base64.getEncoder().encodeToString(seed.getBytes(StandardCharsets.US_ASCII))));
        JSONObject extra = new JSONObject();
        for (int i = 0; i < attributes.length; i += 2) {
            extra.put((String) attributes[i], attributes[i + 1]);
        }
        key.put("attributes", extra);
        return key;
    }

    /** Binds a service entry to the container and keeps it in the app's registry, as the startup task does. */
    static ServiceContainer register(Container container) {
        ServiceContainer service = new ServiceContainer(context());
        ServiceContainer.dispatch(new Object[]{service, container}, 0, 6, 0);
        EntryRegistry.add(service);
        return service;
    }

    /** Opens the service screen of the container as the navigator does; swiped to its page of the type, past the tap debounce. */
    static <T extends Fragment> T openPage(int containerId, Class<T> type) {
        SecureCodeActivity activity = Robolectric.buildActivity(SecureCodeActivity.class,
                new Intent(context(), SecureCodeActivity.class).putExtra("containerId", containerId)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    return type.cast(fragment);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /** Types the password FIRST in the shown password dialog and confirms it. */
    static void answerPassword(Fragment page) {
        answerPassword(page.requireActivity(), PasswordPolicyJobTest.FIRST);
    }

    /** Types the password in the activity's shown password dialog and confirms it; the dialog. */
    static AlertDialog answerPassword(FragmentActivity activity, char[] password) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("com.fennevio.ia.trustops.passwordDialog")).requireDialog();
        ((EditText) shown.findViewById(R.id.edtPassword)).setText(new String(password));
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return shown;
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
