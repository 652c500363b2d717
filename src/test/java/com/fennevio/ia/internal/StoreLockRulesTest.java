package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fennevio.ia.stubs.AndroidKeyStoreProvider;

import java.security.KeyPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoreLockRulesTest {
    @Test
    public void counterLockCountsDownAndLocksAtZero() {
        CounterLockPolicy lock = new CounterLockPolicy(3);
        assertEquals(2, remaining(lock, 1));
        assertEquals(1, remaining(lock, 2));
        assertFalse(lock.isLocked(2));
        assertTrue(lock.isLocked(3));
        assertEquals(0, remaining(lock, 3));
        try {
            new CounterLockPolicy(0);
            fail("a counter of 0 is refused");
        } catch (IllegalArgumentException expected) {
        }
        assertFalse(new NoLockPolicy().isLocked(Integer.MAX_VALUE));
    }

    @Test
    public void delayLockNeverLocksButMakesTheNextTryWait() throws Exception {
        DelayLockPolicy lock = new DelayLockPolicy(3, 1);
        assertFalse(lock.isLocked(100));
        long start = System.nanoTime();
        try {
            lock.enforce(1, true);
            fail("a wrong password is reported after the wait");
        } catch (PasswordPolicyException expected) {
        }
        assertTrue((System.nanoTime() - start) / 1_000_000L >= 1000L);
        start = System.nanoTime();
        lock.enforce(0, false);
        assertTrue((System.nanoTime() - start) / 1_000_000L < 1000L);
    }

    @Test
    public void deviceKeyOutlivesTheProcessUntilDeleted() throws Exception {
        AndroidKeyStoreProvider.install();
        KeyPair created = KeyStoreHelper.generateDeviceKey("store-test.device");
        KeyPair read = KeyStoreHelper.getDeviceKey("store-test.device");
        assertEquals(created.getPublic(), read.getPublic());
        KeyStoreHelper.deleteDeviceKey("store-test.device");
        try {
            KeyStoreHelper.getDeviceKey("store-test.device");
            fail("a deleted device key cannot be read");
        } catch (DeviceKeyException expected) {
        }
    }

    private static int remaining(CounterLockPolicy lock, int attempts) {
        try {
            lock.enforce(attempts, true);
            throw new AssertionError("a failed try must throw");
        } catch (PasswordPolicyException e) {
            return e.getRemainingTries();
        }
    }
}
