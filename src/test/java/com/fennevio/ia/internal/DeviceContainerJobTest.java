package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.EventResult;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.beans.PasswordPromptEvent;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.otp.SyncOTPGenerator;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerInitialization;
import com.fennevio.ia.service.transaction.ContainerRenewal;
import com.fennevio.ia.service.transaction.Device;
import com.fennevio.ia.stubs.AndroidKeyStoreProvider;
import com.fennevio.ia.stubs.IdentityServer;

import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK device creates, lists, finds, renews and deletes containers, offline and against the identity server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceContainerJobTest {
    private static final char[] PASSWORD = "Secret1!".toCharArray();
    private IdentityServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private Device device;
    private int prompts;

    /** The device DeviceFactory.getDevice makes, with the trust manager DeviceProvider gives it (no bundled store here). */
    @Before
    public void device() throws Exception {
        server = IdentityServer.start("tenant");
        server.trustInJvm();
        PasswordPolicyJobTest.freshStores();
        device = ServiceFixtures.sdkDevice();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ContainerInitialization activation(String userId, String code) {
        ContainerInitialization initialization = new ContainerInitialization();
        initialization.activationCode = ServiceFixtures.activation(server, userId, code).toCharArray();
        initialization.deviceFriendlyName = "Pixel";
        return initialization;
    }

    /** Sets the password the policy asks for, as the registration screen does. */
    private final EventListener setsPassword = event -> {
        PasswordPromptResult result = new PasswordPromptResult();
        if (event instanceof PasswordPromptEvent && ((PasswordPromptEvent) event).isPasswordInitialization()) {
            prompts++;
            result.setPassword(PASSWORD.clone());
            result.setCode(EventResult.Code.Continue);
        }
        return result;
    };

    private static String otp(Container container, char[] password) throws Exception {
        return new String(((SyncOTPGenerator) container.findKeys(new Parameter[]{
                new Parameter("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_OTP)})[0].getDefaultOTPGenerator()).getOTP(password));
    }

    /** The RFC 6238 (SHA-1, 30 s, 6 digits) code of the key for the time step now (plus the given steps). */
    private static String totp(byte[] key, int steps) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000 + steps).array());
        int offset = hash[hash.length - 1] & 0xf;
        return String.format("%06d", (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff) % 1000000);
    }

    /** The OTP secret in the provisioning script the server holds for the user. */
    private byte[] seededOtpSecret(String userId) {
        for (JSONObject provision : server.provisions.values()) {
            if (userId.equals(((Map<?, ?>) provision.get("owner")).get("display"))) {
                Map<?, ?> script = (Map<?, ?>) JSONValue.parse((String) ((Map<?, ?>) ((List<?>) provision.get("attributes")).get(0)).get("value"));
                return Base64.getDecoder().decode((String) ((Map<?, ?>) ((List<?>) script.get("keys")).get(0)).get("secret"));
            }
        }
        throw new AssertionError("no provision for " + userId);
    }

    @Test
    public void containersAreCreatedOfflineAndOnlineFoundRenewedAndDeleted() throws Exception {
        int before = device.findContainers(null).length;
        ContainerInitialization offline = new ContainerInitialization();
        offline.activationCode = "otpauth://totp/Bank:alice?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&issuer=Bank".toCharArray();
        Container bank = device.createContainer(offline, null, null);
        assertEquals("offline_Bank", bank.getServerURL());
        String code = otp(bank, null);
        byte[] rfcKey = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
        assertTrue(code, code.equals(totp(rfcKey, -1)) || code.equals(totp(rfcKey, 0)));
        ContainerInitialization secretKey = new ContainerInitialization();
        secretKey.userId = "bob";
        secretKey.inviteCode = "gezdgnbvgy3tqojqgezdgnbvgy3tqojq".toCharArray();
        assertEquals("offline_bob", device.createContainer(secretKey, null, null).getServerURL());

        server.seedUser("user-1", "code-1234");
        byte[] secret = seededOtpSecret("user-1");
        Container online = device.createContainer(activation("user-1", "code-1234"), null, setsPassword);
        assertEquals(1, prompts);
        assertEquals("tenant", online.getName());
        assertEquals("user-1", online.getUserId());
        assertNotNull(online.getExpiryDate());
        assertTrue(online.isRenewable(null));
        code = otp(online, PASSWORD);
        assertTrue(code, code.equals(totp(secret, -1)) || code.equals(totp(secret, 0)));
        JSONObject registered = server.registration("user-1");
        assertEquals(3, ((List<?>) registered.get("keys")).size());
        assertEquals(0, server.sessions.size());

        assertEquals(before + 3, device.findContainers(null).length);
        Container found = device.findContainers(new Parameter[]{new Parameter(ContainerImpl.NAME, "tenant".toCharArray())})[0];
        assertEquals(online.getId(), found.getId());

        ContainerRenewal renewal = new ContainerRenewal();
        renewal.password = PASSWORD.clone();
        found.renew(renewal, null, setsPassword);
        assertEquals(1, prompts);
        assertNotNull(found.getRenewalDate());
        assertNotEquals(registered, server.registration("user-1"));
        assertEquals(6, otp(found, PASSWORD).length());
        assertEquals(1, found.findKeys(new Parameter[]{new Parameter("KeyLabel", "otp".toCharArray())}).length);

        device.deleteContainer(online.getId(), null);
        assertEquals(before + 2, device.findContainers(null).length);
        assertEquals(0, device.findContainers(new Parameter[]{new Parameter(ContainerImpl.NAME, "tenant".toCharArray())}).length);
    }

    @Test
    public void refusedOrFailedProvisioningLeavesNoContainer() throws Exception {
        server.seedUser("user-2", "code-5678");
        int before = device.findContainers(null).length;
        assertThrows(ServerAuthenticationException.class,
                () -> device.createContainer(activation("user-2", "wrong"), null, setsPassword));
        assertThrows(ServerAuthenticationException.class,
                () -> device.createContainer(activation("nobody", "code-5678"), null, setsPassword));
        ContainerInitialization badKey = new ContainerInitialization();
        badKey.userId = "bob";
        badKey.inviteCode = "not base32!".toCharArray();
        assertThrows(InvalidParameterException.class, () -> device.createContainer(badKey, null, null));
        assertThrows(PasswordCancelledException.class,
                () -> device.createContainer(activation("user-2", "code-5678"), null, event -> new EventResult()));

        String transaction = "/idp/tenant/authn/transaction";
        IdentityServer.Handler original = server.routes.get(transaction);
        server.routes.put(transaction, request -> IdentityServer.Reply.json(500, new JSONObject()));
        try {
            assertThrows(ServerOperationFailedException.class,
                    () -> device.createContainer(activation("user-2", "code-5678"), null, setsPassword));
        } finally {
            server.routes.put(transaction, original);
        }
        assertEquals(before, device.findContainers(null).length);
    }

    /** One server identity used again with another server takes that server's key together with its name. */
    @Test
    public void serverIdentityTakesTheKeyOfTheServerAnsweringNow() throws Exception {
        IdentityServer other = IdentityServer.start("tenant");
        try {
            X509TrustManager anyServer = new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, new TrustManager[]{anyServer}, null);
            HostnamePolicy identity = new HostnamePolicy(null);
            for (IdentityServer answering : List.of(server, other)) {
                new HttpRequest(HttpRequest.Method.GET, new URL(answering.baseUrl() + "/")).send(identity, tls.getSocketFactory());
            }
            assertEquals(other.pins().get(0), Base64.getEncoder().encodeToString(identity.subjectKeyIds));
        } finally {
            other.stop();
        }
    }
}
