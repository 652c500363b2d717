package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Key;
import com.fennevio.ia.trustops.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** The service screen's secure-code page shows the code of the service's HOTP key on a tap. */
@RunWith(RobolectricTestRunner.class)
public class SecureCodePageTest {

    /** The RFC 4226 key at counter 0, stored under a device policy (no password). */
    private static final class DeviceKey implements OtpKeySource {
        Attribute[] attributes = {Attributes.create("Counter", 0L), Attributes.create("CodeDigits", 6L),
                Attributes.create("TrucationOffset", -1L)};

        @Override
        public Attribute[] getAttributes() {
            return attributes;
        }

        @Override
        public CredentialsSource open(char[] password) {
            byte[] secret = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
            return new CredentialsSource(new SecretKeySpec(secret, "RAW"), attributes);
        }

        @Override
        public void save(CredentialsSource credentials) {
            attributes = credentials.getAttributes();
        }

        @Override
        public long getTimeOffset() {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T answer(Class<T> type, java.util.function.Function<String, Object> values) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> values.apply(method.getName()));
    }

    @Test
    public void tapShowsTheCodeOfTheServiceKey() throws Exception {
        HotpAlgorithm hotp = new HotpAlgorithm(null, "service", new DeviceKey());
        Key key = answer(Key.class, m -> m.equals("getDefaultOTPGenerator") ? hotp : null);
        ProtectionPolicy policy = answer(ProtectionPolicy.class,
                m -> m.equals("getType") ? ProtectionPolicy.PolicyType.DEVICE.name() : null);
        Container container = answer(Container.class, m -> {
            switch (m) {
                case "getId": return 7;
                case "getName": return "Bank";
                case "getServerURL": return "https://127.0.0.1/";
                case "getProtectionPolicy": return policy;
                case "findKeys": return new Key[]{key};
                default: return null;
            }
        });
        ServiceContainer service = new ServiceContainer(RuntimeEnvironment.getApplication());
        ServiceContainer.dispatch(new Object[]{service, container}, 0, 6, 0);
        EntryRegistry.add(service);

        assertEquals("755224", shownCode(tapPage(7)));
    }

    /** A service screen that was closed is let go once nothing else holds it, its presenter with it. */
    @Test
    public void closedScreenIsReleased() throws Exception {
        Container container = answer(Container.class, m -> {
            switch (m) {
                case "getId": return 7;
                case "getName": return "Bank";
                case "getServerURL": return "https://127.0.0.1/";
                case "getProtectionPolicy": return answer(ProtectionPolicy.class,
                        p -> p.equals("getType") ? ProtectionPolicy.PolicyType.DEVICE.name() : null);
                default: return null;
            }
        });
        ServiceFixtures.register(container);
        ActivityController<SecureCodeActivity> controller = Robolectric.buildActivity(SecureCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecureCodeActivity.class).putExtra("containerId", 7)).setup();
        assertNotNull(AlertPresenter.Provider.get(controller.get()));
        WeakReference<SecureCodeActivity> screen = new WeakReference<>(controller.get());
        controller.pause().stop().destroy();
        controller = null;
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 50 && screen.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(screen.get());
    }

    /** Starts the service screen of the container and taps its secure-code page. */
    private static SecureCodeFragment tapPage(int containerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecureCodeActivity.class)
                .putExtra("containerId", containerId);
        ActivityController<SecureCodeActivity> controller = Robolectric.buildActivity(SecureCodeActivity.class, intent).setup();
        SecureCodeFragment page = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SecureCodeFragment) {
                page = (SecureCodeFragment) fragment;
            }
        }
        // Taps within 500 ms of start are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.requireView().performClick();
        return page;
    }

    private static String shownCode(SecureCodeFragment page) throws InterruptedException {
        TextView otp = page.requireView().findViewById(R.id.txtOTP);
        for (int i = 0; i < 200 && otp.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return otp.getText().toString();
    }

    /** On the page: a tap on a bio-password service with biometrics on asks for the fingerprint, then shows the code. */
    @Test
    public void fingerprintUnlocksTheCodeOfAPasswordProtectedService() throws Exception {
        ContainerImpl container = BioPasswordPolicyJobTest.bioPasswordContainer(RuntimeEnvironment.getApplication());
        ((BioPasswordPolicy) container.getProtectionPolicy()).enableBioAuthentication(BioPasswordPolicyJobTest.PASSWORD.clone());
        ServiceContainer service = new ServiceContainer(RuntimeEnvironment.getApplication());
        ServiceContainer.dispatch(new Object[]{service, container}, 0, 6, 0);
        EntryRegistry.add(service);

        SecureCodeFragment page = tapPage(container.getId());
        for (int i = 0; i < 500 && ShadowBiometricPrompt.getCurrentPrompt() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the prompt shows", ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals("755224", shownCode(page));
    }

    /** Under a password policy: a tap asks the service's password in the dialog, OK shows the code. */
    @Test
    public void tapAsksThePasswordThenShowsTheCode() throws Exception {
        PasswordPolicyJobTest.freshStores();
        ContainerImpl container = new DeviceImpl(RuntimeEnvironment.getApplication()).addContainer("Bank", "https://127.0.0.1/", "user-1");
        SecureStore store = container.openStore();
        store.addKeyItem("otp", new Attribute[]{Attributes.create("KeyLabel", "otp"),
                Attributes.create("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_OTP), Attributes.create("KeyOTPAlgo", "hotp"),
                Attributes.create("Counter", 0L), Attributes.create("CodeDigits", 6L), Attributes.create("TrucationOffset", -1L)},
                new SecretKeySpec("12345678901234567890".getBytes(StandardCharsets.US_ASCII), "HmacSHA1"),
                ProtectionContexts.forPolicy(RuntimeEnvironment.getApplication(), store.storeId, null,
                        store.createPolicy("PASSWORD", new NoLockPolicy(), PasswordPolicyJobTest.rules()), PasswordPolicyJobTest.FIRST));
        ServiceContainer service = new ServiceContainer(RuntimeEnvironment.getApplication());
        ServiceContainer.dispatch(new Object[]{service, container}, 0, 6, 0);
        EntryRegistry.add(service);

        SecureCodeFragment page = tapPage(container.getId());
        assertEquals(page.getString(R.string.Enter_Password_Message), answerPassword(page));
        assertEquals("755224", shownCode(page));
        // the next tap, once the code is gone, asks again and gives the next code
        page.refreshUi();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.requireView().performClick();
        answerPassword(page);
        assertEquals("287082", shownCode(page));
    }

    /** A service screen restored after the process restarted, when its service is not loaded yet, opens the list. */
    @Test
    public void screenOfAServiceNotLoadedOpensTheList() {
        EntryRegistry.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecureCodeActivity.class).putExtra("containerId", 7);
        ActivityController<SecureCodeActivity> controller = Robolectric.buildActivity(SecureCodeActivity.class, intent).setup();
        assertEquals(ContainerListActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** Types the password in the shown password dialog and confirms; the dialog's message. */
    private static String answerPassword(SecureCodeFragment page) {
        AlertDialog shown = ServiceFixtures.answerPassword(page.requireActivity(), PasswordPolicyJobTest.FIRST);
        return ((TextView) shown.findViewById(R.id.txtDialogMessage)).getText().toString();
    }
}
