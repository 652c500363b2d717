package com.fennevio.ia.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.InvalidPasswordException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordNotYetUpdatableException;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.stubs.AndroidKeyStoreProvider;

import java.lang.reflect.Field;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A container's password policy as the app reads it, its rules, and its lock policies. */
@RunWith(RobolectricTestRunner.class)
public class PasswordPolicyJobTest {
    static final char[] FIRST = "Secret1!".toCharArray();
    private final Context context = RuntimeEnvironment.getApplication();
    private SecureStore store;
    private ProtectionPolicy stored;

    @Before
    public void newProcess() throws Exception {
        freshStores();
    }

    /** Clears the stores kept from an earlier test, as a new process would have none. */
    static void freshStores() throws Exception {
        AndroidKeyStoreProvider.install();
        for (Class<?> type : new Class<?>[]{MonotonicCurveFit.class, ProtectionContexts.class}) {
            Field cache = type.getDeclaredField("CACHE");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** 6 to 12 characters, one of each class, the last 2 passwords kept, no sequences; plus extra rules. */
    static Attribute[] rules(Attribute... extra) {
        Attribute[] rules = {Attributes.create("minLength", 6), Attributes.create("maxLength", 12),
                Attributes.create("minUpperCase", 1), Attributes.create("minLowerCase", 1),
                Attributes.create("minNumeric", 1), Attributes.create("minNonAlpha", 1), Attributes.create("minAlpha", 2),
                Attributes.create("maxHistory", 3)};
        for (Attribute attribute : extra) {
            rules = Attributes.put(rules, attribute);
        }
        return rules;
    }

    /** A container whose key is kept under a password policy, as provisioning stores it; its policy as the app reads it. */
    private PasswordPolicy containerPolicy(LockPolicy lock, Attribute[] rules) {
        ContainerImpl container = new DeviceImpl(context).addContainer("Bank", "https://127.0.0.1/", "user-1");
        store = container.openStore();
        stored = passwordKey(context, store, lock, rules);
        return (PasswordPolicy) container.getProtectionPolicy();
    }

    /** Adds the key "otp" under a new password policy (password FIRST) to a container's store; the policy. */
    static ProtectionPolicy passwordKey(Context context, SecureStore store, LockPolicy lock, Attribute[] rules) {
        ProtectionPolicy policy = store.createPolicy("PASSWORD", lock, rules);
        store.addKeyItem("otp", new Attribute[]{Attributes.create("KeyLabel", "otp")},
                new SecretKeySpec(new byte[20], "HmacSHA1"),
                ProtectionContexts.forPolicy(context, store.storeId, null, policy, FIRST));
        return policy;
    }

    private static int remainingTries(PasswordPolicy policy, String oldPassword) {
        return assertThrows(AuthenticationException.class,
                () -> policy.changePassword(oldPassword.toCharArray(), "Other9#x".toCharArray())).getRemainingTries();
    }

    @Test
    public void containerPasswordIsChangedVerifiedAndWrongTriesLockIt() throws Exception {
        ContainerImpl container = ServiceFixtures.registered(Map.of("policy", Map.of("minLength", 6, "isCacheEnabled", true,
                "lock", Map.of("type", "LOCK", "maxCounter", 3))));
        store = container.openStore();
        PasswordPolicy policy = (PasswordPolicy) container.getProtectionPolicy();
        assertEquals("PASSWORD", policy.getType());
        assertEquals(6, policy.getMinLength());
        assertEquals(3, ((com.fennevio.ia.service.protectionpolicy.CounterLockPolicy) policy.getLockPolicy())
                .getMaxCounterValue());

        assertTrue(policy.changePassword(FIRST, "Better2#".toCharArray()));
        policy.verifyPassword("Better2#".toCharArray());
        // a verified password is kept in the volatile store under the policy id
        SecureStore cache = MonotonicCurveFit.getInstance("volatile", context, store.storeId, null);
        assertArrayEquals("Better2#".getBytes(),
                cache.readDataItems(new String[]{policy.getId().getId()}, cache.systemContext)[0].data);
        // the old password is wrong now: each wrong try counts down and the last one locks
        assertEquals(2, assertThrows(AuthenticationException.class, () -> policy.verifyPassword(FIRST))
                .getRemainingTries());
        assertEquals(1, remainingTries(policy, "Secret1!"));
        assertEquals(0, remainingTries(policy, "Secret1!"));
        assertEquals(0, remainingTries(policy, "Better2#"));
    }

    @Test
    public void storeOpenedAgainInANewProcessTakesANewPasswordPolicy() throws Exception {
        ContainerImpl container = new DeviceImpl(context).addContainer("Bank", "https://127.0.0.1/", "user-1");
        passwordKey(context, container.openStore(), new NoLockPolicy(), rules());
        freshStores();
        // renewing the service adds its new policy to the store opened again
        assertEquals("PASSWORD", container.openStore().createPolicy("PASSWORD", new NoLockPolicy(), rules()).getType());
    }

    private static void refused(PasswordPolicy policy, String oldPassword, String newPassword) {
        assertThrows(newPassword, InvalidPasswordException.class,
                () -> policy.changePassword(oldPassword.toCharArray(), newPassword.toCharArray()));
    }

    @Test
    public void eachCharacterClassLengthAndSequenceIsChecked() {
        PasswordPolicy policy = containerPolicy(new NoLockPolicy(),
                rules(Attributes.create("minAlpha", 3), Attributes.create("maxNumeric", 3)));
        refused(policy, "Secret1!", "Ab1!x");          // 5 characters
        refused(policy, "Secret1!", "Abcdefgh12!xy");  // 13 characters
        refused(policy, "Secret1!", "secret1!");       // no upper case letter
        refused(policy, "Secret1!", "SECRET1!");       // no lower case letter
        refused(policy, "Secret1!", "Secret!!");       // no digit
        refused(policy, "Secret1!", "Secret12");       // no special character
        refused(policy, "Secret1!", "Ab1!23");         // 2 letters
        refused(policy, "Secret1!", "Secr1234!");      // 4 digits
        refused(policy, "Secret1!", "!2CTev");         // every step between characters is 17
        assertThrows(InvalidParameterException.class, () -> policy.changePassword(FIRST, new char[0]));
        // nothing was changed by the refused passwords
        assertTrue(policy.changePassword(FIRST, "!2CTew".toCharArray()));

        PasswordPolicy sequences = containerPolicy(new NoLockPolicy(),
                rules(Attributes.create("SequenceAllowed", "true")));
        assertTrue(sequences.isSequenceAllowed());
        assertTrue(sequences.changePassword(FIRST, "!2CTev".toCharArray()));
    }

    @Test
    public void historyRefusesTheCurrentAndTheLastTwoPasswords() {
        PasswordPolicy policy = containerPolicy(new NoLockPolicy(), rules());
        assertEquals(3, policy.getMaxHistory());
        assertTrue(policy.changePassword(FIRST, "Second2@".toCharArray()));
        assertTrue(policy.changePassword("Second2@".toCharArray(), "Third3#x".toCharArray()));
        refused(policy, "Third3#x", "Third3#x");
        refused(policy, "Third3#x", "Second2@");
        refused(policy, "Third3#x", "Secret1!");
        assertTrue(policy.changePassword("Third3#x".toCharArray(), "Fourth4$".toCharArray()));
        // the first password has left the history
        assertTrue(policy.changePassword("Fourth4$".toCharArray(), FIRST));
    }

    @Test
    public void minimumAgeDelaysTheNextChangeAndMaximumAgeExpiresThePassword() throws Exception {
        PasswordPolicy young = containerPolicy(new NoLockPolicy(), rules(Attributes.create("minAge", 1)));
        assertTrue(young.changePassword(FIRST, "Second2@".toCharArray()));
        assertThrows(PasswordNotYetUpdatableException.class,
                () -> young.changePassword("Second2@".toCharArray(), "Third3#x".toCharArray()));

        PasswordPolicy old = containerPolicy(new NoLockPolicy(), rules(Attributes.create("maxAge", 30)));
        stored.setAttribute(Attributes.create("curAge", System.currentTimeMillis() - 31 * 86400000L));
        store.updatePolicy(stored.id, stored.getAttributes(), stored.lockPolicy.getAttributes());
        KeyItem.Id key = store.findKeyItems(new Attribute[]{Attributes.create("KeyLabel", "otp")})[0];
        Throwable expired = assertThrows(Exception.class, () -> readKey(key, FIRST));
        while (!(expired instanceof PasswordExpiredException) && expired.getCause() != null) {
            expired = expired.getCause();
        }
        assertTrue(expired instanceof PasswordExpiredException);
        // a change is still allowed and starts the age again
        assertTrue(old.changePassword(FIRST, "Second2@".toCharArray()));
        assertEquals("otp", readKey(key, "Second2@".toCharArray()).getAlias());
    }

    private KeyItem readKey(KeyItem.Id key, char[] password) {
        return store.readKeyItem(key, ProtectionContexts.forPolicy(context, store.storeId, null,
                store.readPolicy(stored.id), password), true);
    }

    @Test
    public void delayLockMakesTheNextTryWaitAndSilentLockReportsNothing() {
        PasswordPolicy delayed = containerPolicy(new DelayLockPolicy(3, 1), rules());
        long start = System.nanoTime();
        assertEquals(-1, remainingTries(delayed, "Wrong1!x"));
        assertTrue((System.nanoTime() - start) / 1_000_000L >= 1000L);
        // it never locks: the right password still changes it
        assertTrue(delayed.changePassword(FIRST, "Second2@".toCharArray()));

        PasswordPolicy silent = containerPolicy(new SilentLockPolicy(), rules());
        assertTrue(silent.getLockPolicy() instanceof com.fennevio.ia.service.protectionpolicy.SilentLockPolicy);
        // wrong tries are not counted down and never lock
        for (int i = 0; i < 5; i++) {
            try {
                silent.changePassword("Wrong1!x".toCharArray(), "Second2@".toCharArray());
            } catch (Exception e) {
                assertEquals(-1, ((AuthenticationException) e).getRemainingTries());
            }
        }
    }
}
