package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.otp.SyncOTPGenerator;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Key;
import com.fennevio.ia.service.transaction.KeySpec;
import com.fennevio.ia.stubs.AndroidKeyStoreProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Keys of a container's secure store, found through the container and opened per their policy. */
@RunWith(RobolectricTestRunner.class)
public class StoredKeyJobTest {
    private static final char[] PASSWORD = "Secret1!".toCharArray();
    private static final byte[] RFC4226_SECRET = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
    private final Context context = RuntimeEnvironment.getApplication();
    private ProtectionPolicy passwordPolicy;

    @Before
    public void newProcess() throws Exception {
        AndroidKeyStoreProvider.install();
        dropCaches();
    }

    /** What a new process starts without: the opened stores and the protectors built from them. */
    private static void dropCaches() throws Exception {
        for (Class<?> type : new Class<?>[]{MonotonicCurveFit.class, ProtectionContexts.class}) {
            Field cache = type.getDeclaredField("CACHE");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** A container holding the RFC 4226 HOTP key under a password policy, as provisioning stores it. */
    private ContainerImpl containerWithOtpKey(LockPolicy lock, java.security.Key secret, Attribute... more) {
        ContainerImpl container = new DeviceImpl(context).addContainer("Bank", "https://127.0.0.1/", "user-1");
        SecureStore store = container.openStore();
        passwordPolicy = store.createPolicy("PASSWORD", lock, null);
        Attribute[] attributes = {Attributes.create("KeyLabel", "otp"), Attributes.create("KeyId", "otp-1"),
                Attributes.create("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_OTP), Attributes.create("KeyOTPAlgo", "hotp"),
                Attributes.create("Counter", 0L), Attributes.create("CodeDigits", 6L), Attributes.create("TrucationOffset", -1L)};
        for (Attribute attribute : more) {
            attributes = Attributes.put(attributes, attribute);
        }
        store.addKeyItem("otp", attributes, secret, ProtectionContexts.forPolicy(context,
                ContainerImpl.storeName(container.getId()), null, passwordPolicy, PASSWORD));
        return container;
    }

    private ContainerImpl containerWithOtpKey() {
        return containerWithOtpKey(new NoLockPolicy(), new SecretKeySpec(RFC4226_SECRET, "HmacSHA1"));
    }

    private static Key[] byUsage(Container container, char[] usage) throws Exception {
        return container.findKeys(new Parameter[]{new Parameter("KeyUsage", usage)});
    }

    @Test
    public void keyIsFoundByIdAndUsageAndOpensOnlyWithItsPassword() throws Exception {
        ContainerImpl container = containerWithOtpKey();
        KeySpec spec = new KeySpec(new byte[32], "RAW");
        spec.setLabel("signing");
        spec.setUsage("SIGN");
        spec.setAlgorithm("AES");
        ProtectionPolicyId policyId = new ProtectionPolicyId(passwordPolicy.id.value);
        Key added = container.addKey(spec, (com.fennevio.ia.service.protectionpolicy.ProtectionPolicy) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.fennevio.ia.service.protectionpolicy.ProtectionPolicy.class},
                (proxy, method, args) -> method.getName().equals("getId") ? policyId : null), PASSWORD);

        Key[] signing = byUsage(container, SDKConstants.KEY_PROPERTY_USAGE_SIGN);
        assertEquals(1, signing.length);
        assertEquals(added.getId().getId(), signing[0].getId().getId());
        assertEquals("signing", new String(signing[0].getProperty("KeyLabel")));
        assertEquals("AES", signing[0].getAlgorithm());
        Key[] byId = container.findKeys(new Parameter[]{new Parameter("KeyId", "otp-1".toCharArray())});
        assertEquals(1, byId.length);
        assertEquals("OTP", new String(byId[0].getProperty("KeyUsage")));

        SyncOTPGenerator hotp = (SyncOTPGenerator) byUsage(container, SDKConstants.KEY_PROPERTY_USAGE_OTP)[0]
                .getDefaultOTPGenerator();
        assertThrows(AuthenticationException.class, () -> hotp.getOTP("Wrong1!".toCharArray()));
        assertThrows(PasswordRequiredException.class, () -> hotp.getOTP(new char[0]));
        assertEquals("755224", new String(hotp.getOTP(PASSWORD)));
        assertEquals("287082", new String(hotp.getOTP(PASSWORD)));
    }

    @Test
    public void keyIsReadBackFromTheFilesInANewProcess() throws Exception {
        ContainerImpl container = containerWithOtpKey();
        int id = container.getId();
        assertEquals("755224", new String(((SyncOTPGenerator) byUsage(container, SDKConstants.KEY_PROPERTY_USAGE_OTP)[0]
                .getDefaultOTPGenerator()).getOTP(PASSWORD)));

        dropCaches();
        Container reopened = new DeviceImpl(context).findContainers(null)[0];
        assertEquals(id, reopened.getId());
        SyncOTPGenerator hotp = (SyncOTPGenerator) byUsage(reopened, SDKConstants.KEY_PROPERTY_USAGE_OTP)[0]
                .getDefaultOTPGenerator();
        assertThrows(AuthenticationException.class, () -> hotp.getOTP("Wrong1!".toCharArray()));
        // the counter the first code moved on was stored with the key
        assertEquals("287082", new String(hotp.getOTP(PASSWORD)));
    }

    @Test
    public void silentLockGivesAnotherCodeForAWrongPassword() throws Exception {
        // kept as a 32-byte AES key cut back to the secret's 20 bytes when read
        ContainerImpl container = containerWithOtpKey(new SilentLockPolicy(), new SecretKeySpec(Arrays.copyOf(RFC4226_SECRET, 32),
                "AES"), Attributes.create("KeyLength", 20));
        SyncOTPGenerator hotp = (SyncOTPGenerator) byUsage(container, SDKConstants.KEY_PROPERTY_USAGE_OTP)[0]
                .getDefaultOTPGenerator();
        assertNotEquals("755224", new String(hotp.getOTP("Wrong1!".toCharArray())));
        assertEquals("287082", new String(hotp.getOTP(PASSWORD)));
    }

    @Test
    public void onlyAnExtractableKeyIsExportedAndOnlyWithItsPassword() throws Exception {
        ContainerImpl container = containerWithOtpKey();
        SecureStore store = container.openStore();
        store.addKeyItem("export", new Attribute[]{Attributes.create("KeyLabel", "export"),
                Attributes.create("KeyId", "exp-1"), Attributes.create("KeyAlgorithm", "A256KW"),
                Attributes.create("KeyUsage", "ENCRYPT"), Attributes.create("KeyExtractable", 1)},
                new SecretKeySpec(new byte[]{(byte) 0xfb, (byte) 0xff, 1}, "AES"), ProtectionContexts.forPolicy(context,
                ContainerImpl.storeName(container.getId()), null, passwordPolicy, PASSWORD));
        Key key = container.findKeys(new Parameter[]{new Parameter("KeyId", "exp-1".toCharArray())})[0];

        assertEquals("jwk", key.getFormat());
        JSONObject jwk = (JSONObject) JSONValue.parse(new String(key.getEncoded(PASSWORD), StandardCharsets.UTF_8));
        assertEquals("oct", jwk.get("kty"));
        assertEquals("exp-1", jwk.get("kid"));
        assertEquals("A256KW", jwk.get("alg"));
        assertEquals("[\"encrypt\",\"decrypt\"]", jwk.get("key_ops").toString());
        assertEquals("-_8B", jwk.get("k"));
        assertThrows(AuthenticationException.class, () -> key.getEncoded("Wrong1!".toCharArray()));
        Key otp = byUsage(container, SDKConstants.KEY_PROPERTY_USAGE_OTP)[0];
        assertThrows(UnsupportedOperationException.class, () -> otp.getEncoded(PASSWORD));
        assertThrows(InvalidParameterException.class, () -> otp.getProperty("KeyOTPAlgo"));
    }
}
