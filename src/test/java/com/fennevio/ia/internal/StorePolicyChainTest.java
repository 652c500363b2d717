package com.fennevio.ia.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.fennevio.ia.service.exception.AuthenticationException;

import java.util.ArrayList;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StorePolicyChainTest {
    private static byte[] encode(String text) {
        return (byte[]) getKeyFramePosition.invoke(new Object[]{text.toCharArray()}, 2029638406, -2029638406, 0);
    }

    @Test
    public void storedPolicyComesBackWithItsLockAfterReopen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KeyProvider handle = (ctx, name) -> "db-key".getBytes();
        SystemInternalPolicy internal = new SystemInternalPolicy(new Attribute[]{
                new Attribute("PolicyAlias", "SystemInternalPolicy".toCharArray())});
        ProtectionContext plain = new InternalProtectionContext(internal, internal.getSecret());
        CounterLockPolicy lock = new CounterLockPolicy(3);

        SecurityDatabase db = new SecurityDatabase(context, "chain", handle);
        db.addPolicy(SystemInternalPolicy.ID, encode(internal.getType()), internal.getAttributes(),
                encode(internal.lockPolicy.getType()), internal.lockPolicy.getAttributes());
        SystemDefaultPolicy device = new SystemDefaultPolicy(null);
        db.addPolicy(SystemDefaultPolicy.ID, encode(device.getType()), device.getAttributes(),
                encode(device.lockPolicy.getType()), device.lockPolicy.getAttributes());
        ProtectionPolicy.Id id = db.addPolicy(null, encode("DEVICE"), new Attribute[]{Attributes.create("minLength", 6)},
                encode(lock.getType()), lock.getAttributes());
        db.close(true);

        SecurityDatabase reopened = new SecurityDatabase(context, "chain", handle);
        ProtectionPolicy policy = reopened.readPolicy(id).toPolicy(context, "chain", plain, handle);
        assertEquals("DEVICE", policy.getType());
        assertEquals(6, Attributes.valueOf(policy.attribute("minLength")));
        assertTrue(policy.lockPolicy instanceof CounterLockPolicy);
        assertEquals(3, ((CounterLockPolicy) policy.lockPolicy).getMaxCounter());
        SystemInternalPolicy internalAgain = (SystemInternalPolicy) reopened.readPolicy(SystemInternalPolicy.ID)
                .toPolicy(context, "chain", null, handle);
        assertArrayEquals(internal.getSecret(), internalAgain.getSecret());
        try {
            ProtectionPolicies.updateLockState(policy.lockPolicy, 3, true);
            fail("the third failed try locks");
        } catch (AuthenticationException e) {
            assertEquals(0, e.getRemainingTries());
        }
        try {
            reopened.readPolicy(new ProtectionPolicy.Id(99L));
            fail("an unknown policy id is reported");
        } catch (Exception e) {
            assertTrue(e instanceof PolicyNotFoundException);
        }
        reopened.close(true);
    }

    @Test
    public void passwordContextOpensOnlyWithItsPassword() throws Exception {
        ProtectionPolicy policy = new ProtectionPolicy(new ProtectionPolicy.Id(5L), "PASSWORD", null, new NoLockPolicy());
        byte[] salt = new byte[64];
        salt[0] = 7;
        PasswordCryptoProvider right = new PasswordCryptoProvider(policy, salt, "Secret1!".toCharArray());
        ArrayList<byte[]> items = new ArrayList<>();
        items.add("hello".getBytes());
        items.add(null);
        ArrayList<byte[]> sealed = right.encryptAll(items);
        assertFalse(new String(sealed.get(0)).contains("hello"));
        assertEquals(null, sealed.get(1));
        java.security.Key wrapped = right.wrapKey(new SecretKeySpec(new byte[32], "AES"));

        PasswordCryptoProvider again = new PasswordCryptoProvider(policy, salt, "Secret1!".toCharArray());
        assertArrayEquals("hello".getBytes(), again.decryptAll(sealed).get(0));
        assertArrayEquals(new byte[32], again.unwrapKey(wrapped).getEncoded());
        try {
            new PasswordCryptoProvider(policy, salt, "Secret2!".toCharArray()).decrypt(sealed.get(0));
            fail("a wrong password does not open the data");
        } catch (AuthenticationException expected) {
        }
    }
}
