package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.transaction.Container;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;

import org.robolectric.RuntimeEnvironment;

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
}
