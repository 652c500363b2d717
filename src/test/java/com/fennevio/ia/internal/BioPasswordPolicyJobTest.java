package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.otp.SyncOTPGenerator;
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState;
import com.fennevio.ia.stubs.AndroidKeyStoreProvider;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** Biometric unlock of a container's bio-password policy, prompted through androidx.biometric on Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
public class BioPasswordPolicyJobTest {
    static final char[] PASSWORD = "Secret1!".toCharArray();
    private final Context context = RuntimeEnvironment.getApplication();
    /** The container's policy as the app reads it. */
    private com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy policy;
    /** The RFC 4226 HOTP key of the container, kept under the bio-password policy. */
    private SyncOTPGenerator hotp;
    private String keyAlias;

    /** A registered service under a bio-password policy (password PASSWORD) holding the RFC 4226 HOTP key at counter 0. */
    static ContainerImpl bioPasswordContainer(Context context) throws Exception {
        AndroidKeyStoreProvider.install();
        enrol(true, 0);
        return ServiceFixtures.registered(Map.of("policy", Map.of("type", "BIOPASSWORD"), "otp", Map.of("otp", "hotp",
                "digits", 6, "secret", Base64.getEncoder().encodeToString(ServiceFixtures.SEED20.getBytes(StandardCharsets.US_ASCII)))));
    }

    @Before
    public void serviceWithBioPasswordPolicy() throws Exception {
        ContainerImpl container = bioPasswordContainer(context);
        String storeName = ContainerImpl.storeName(container.getId());
        policy = (com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy) container.getProtectionPolicy();
        hotp = (SyncOTPGenerator) container.findKeys(new Parameter[]{
                new Parameter("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_OTP)})[0].getDefaultOTPGenerator();
        keyAlias = "token.policy.biopassword." + storeName;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        policy.setBiometricPrompt(activity, new BiometricPrompt.AuthenticationCallback() {
        }, new BiometricPrompt.PromptInfo.Builder().setTitle("Unlock").setNegativeButtonText("Cancel").build());
    }

    /**
     * What canAuthenticate answers: the shadow gives success for an enrolled device, 12 (no hardware)
     * when the service is down, and any other status set as its authenticator type.
     */
    private static void enrol(boolean hardware, int status) {
        ShadowBiometricManager shadow = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class));
        shadow.setCanAuthenticate(hardware);
        shadow.setAuthenticatorType(status);
    }

    private boolean biometricKeyExists() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore.containsAlias(keyAlias);
    }

    /**
     * Runs the call off the main thread, as a key use does (it waits for the prompt), shows the
     * prompt on the main thread and answers it; gives the call's result or what it threw.
     */
    private Object unlock(Callable<Object> call, Runnable answer) throws Exception {
        FutureTask<Object> task = new FutureTask<>(() -> {
            try {
                return call.call();
            } catch (Throwable e) {
                return e;
            }
        });
        new Thread(task).start();
        for (int i = 0; i < 500 && ShadowBiometricPrompt.getCurrentPrompt() == null && !task.isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the prompt shows", ShadowBiometricPrompt.getCurrentPrompt());
        answer.run();
        for (int i = 0; i < 500 && !task.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return task.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void enablingCreatesTheKeyAndASuccessfulPromptGivesTheCode() throws Exception {
        assertFalse(biometricKeyExists());
        policy.enableBioAuthentication(PASSWORD.clone());
        assertTrue(biometricKeyExists());
        assertEquals(BioAuthenticationState.ENABLED, policy.getBioAuthenticationState());

        Object code = unlock(() -> new String(hotp.getOTP(null)), ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully);
        assertEquals("755224", code);
    }

    @Test
    public void cancelledOrFailedPromptGivesNoCode() throws Exception {
        policy.enableBioAuthentication(PASSWORD.clone());
        Callable<Object> keyUse = () -> new String(hotp.getOTP(null));
        assertTrue(unlock(keyUse, () -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled"))
                instanceof FingerprintAuthenticationRequiredException);
        assertTrue(unlock(keyUse, ShadowBiometricPrompt::failCurrentSessionOnce)
                instanceof FingerprintAuthenticationRequiredException);
        // biometrics stay on, no code was used up and the typed password still opens the key
        assertTrue(biometricKeyExists());
        assertEquals(BioAuthenticationState.ENABLED, policy.getBioAuthenticationState());
        assertEquals("755224", new String(hotp.getOTP(PASSWORD)));
    }

    @Test
    public void noEnrolledBiometricRefusesToEnable() throws Exception {
        enrol(true, androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        assertThrows(FingerprintNotEnrolledException.class, () -> policy.enableBioAuthentication(PASSWORD.clone()));
        assertFalse(biometricKeyExists());
    }

    @Test
    public void stateFollowsTheDeviceAndThePolicy() throws Exception {
        assertEquals(BioAuthenticationState.NOT_ENABLED, policy.getBioAuthenticationState());
        policy.enableBioAuthentication(PASSWORD.clone());
        assertEquals(BioAuthenticationState.ENABLED, policy.getBioAuthenticationState());
        enrol(true, androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        assertEquals(BioAuthenticationState.NOT_ENROLLED, policy.getBioAuthenticationState());
        // losing the enrolment drops the stored password and its key: enrolling again does not re-enable
        assertFalse(biometricKeyExists());
        enrol(true, 0);
        assertEquals(BioAuthenticationState.NOT_ENABLED, policy.getBioAuthenticationState());
        enrol(false, 0);
        assertEquals(BioAuthenticationState.NOT_CAPABLE, policy.getBioAuthenticationState());
    }

    /** The service screen turns biometrics on through BioEnabler: its result tells why it failed, and the password is wiped. */
    @Test
    public void turningOnForTheServiceReportsWhyItFailed() throws Exception {
        char[] tooLong = new char[129];
        Arrays.fill(tooLong, 'a');
        FingerprintResult result = new BioEnabler().enableBio(policy, tooLong);
        assertFalse(result.isSuccess());
        assertEquals(TransitionBase.Status.ERROR_INVALID_FORMAT_PASSWORD, result.getStatus());
        assertEquals(0, tooLong[0]);

        result = new BioEnabler().enableBio(policy, "Wrong1!!".toCharArray());
        assertEquals(TransitionBase.Status.ERROR_AUTHENTICATION_INCORRECT_PASSWORD, result.getStatus());

        enrol(true, androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        result = new BioEnabler().enableBio(policy, PASSWORD.clone());
        assertEquals(TransitionBase.Status.ERROR_FINGERPRINT_NOT_ENROLLED, result.getStatus());
        assertFalse(biometricKeyExists());
    }
}
