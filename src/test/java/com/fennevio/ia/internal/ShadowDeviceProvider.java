package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.transaction.Device;

import java.security.KeyStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands the screens the SDK device that {@code new DeviceImpl(context)} makes where the app holds
 * its shared device: DeviceProvider can't build its pinning trust manager here, as the trust store
 * it reads is not shipped. Tests using it instrument DeviceProvider ({@link #CONFIG}).
 */
@Implements(DeviceProvider.class)
public class ShadowDeviceProvider {
    static final String CONFIG = "com.fennevio.ia.internal.DeviceProvider";
    static Device device;

    @Implementation
    protected static Device getDevice(Context context, PinStore pinStore) {
        return device;
    }

    /**
     * The bundled trust store that a renewal reads directly: not shipped, so there is none and the
     * pinning trust manager asks the platform only (instrument {@link #STORE}).
     */
    @Implements(KeyStoreLoader.class)
    public static class NoTrustStore {
        static final String STORE = "com.fennevio.ia.internal.KeyStoreLoader";

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected KeyStore getKeyStore() {
            return null;
        }
    }
}
