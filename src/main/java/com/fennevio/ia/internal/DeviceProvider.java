/*
 * Builds and caches a Device that pins server certificates, works out a readable device name, and
 * keeps a static map from host name to pin list. The public entry points call dispatch, which
 * folds its three integer keys into one value and runs createDevice, readBluetoothName or
 * resolveDeviceName. registerHost turns a host config's pin JSON into PinEntry records and stores
 * them in hostCache under the URL's host, and unregisterHost removes that host. Calls share
 * hostCache, the lazily created cachedDevice and two counters that most steps update modulo 128.
 */
package com.fennevio.ia.internal;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.manager.DeviceFactory;
import com.fennevio.ia.service.transaction.Device;

import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceProvider {
    /**
     * Maps host names to pin lists; registerHost adds to it, unregisterHost removes from it, and
     * callers can pass it to getDevice as the pin store.
     */
    public static PinStore hostCache;
    // Control-flow counters; their parity selects the branches below.
    private static int flowState;
    /**
     * One Device is shared by all callers; createDevice sets it on first use and nothing here
     * resets it.
     */
    private static Device cachedDevice;
    private static int flowSeed;

    static {
        flowSeed = 1;
        ClassRegistry.register(DeviceProvider.class);
        hostCache = new PinStore();
        int seed = flowSeed;
        // The expression equals seed + 0x23, so seed 1 gives 36; next below is 36 + 0x37 = 91,
        // which sets flowSeed to 91 and, being odd, skips the even branch.
        int step = ((seed | 0x23) << 1) - (seed ^ 0x23);
        int state = step % 128;
        flowState = state;
        cachedDevice = null;
        int next = (state & 0x37) + (state | 0x37);
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 45 / 0;
        }
    }

    // Routes to the implementation selected by the key arguments.
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        // Combines selector, offset and salt into one integer: 1 runs createDevice, 2 runs
        // readBluetoothName, and any other value runs resolveDeviceName.
        int target = selector * 306 + 610 + offset * 306 + (~(selector | offset) | ~(selector | salt)) * 305
                + (~(selector | ~salt) | ~offset) * 305;
        return target != 1 ? target != 2 ? resolveDeviceName(args) : readBluetoothName(args) : createDevice(args);
    }

    private static Object createDevice(Object[] args) {
        // args[0] must be a Context and args[1] a PinStore; other types fail with
        // ClassCastException.
        Context context = (Context) args[0];
        PinStore pinStore = (PinStore) args[1];
        ConnectionConfiguration configuration = new ConnectionConfiguration();
        KeyStoreLoader keyStoreProvider = new KeyStoreLoader(context);
        // The trust manager checks against the given pin store and the key store that
        // KeyStoreLoader's dispatch returns for this loader.
        PinningTrustManager trustManager = new PinningTrustManager(pinStore,
                (KeyStore) KeyStoreLoader.dispatch(new Object[]{keyStoreProvider}, 309432194, -309432194,
                        System.identityHashCode(keyStoreProvider)));
        int next = flowSeed + 83;
        flowState = next % 128;
        configuration.setTrustManager(trustManager);
        // Only the first call creates the Device; later calls reuse it but still install the new
        // configuration, so the latest pin store replaces the earlier trust manager on the shared
        // instance.
        if (cachedDevice == null) {
            int before = flowSeed + 101;
            flowState = before % 128;
            cachedDevice = DeviceFactory.getDevice(context, null);
            int after = flowState + 73;
            flowSeed = after % 128;
        }
        cachedDevice.setConnectionConfiguration(configuration);
        Device device = cachedDevice;
        int seed = flowSeed;
        // Equivalent to seed + 15.
        int step = (seed ^ 0xf) + ((seed & 0xf) << 1);
        flowState = step % 128;
        if (step % 2 != 0) {
            int trap = 2 / 0;
        }
        return device;
    }

    /**
     * Tries three sources in order: the Bluetooth adapter name, the secure-settings name fetched
     * through dispatch, and Build.MODEL when both are null.
     */
    private static Object resolveDeviceName(Object[] args) {
        Context context = (Context) args[0];
        int next = flowState + 31;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            getBluetoothName();
            throw null;
        }
        String bluetoothName = getBluetoothName();
        if (bluetoothName != null) {
            int seed = flowSeed;
            int step = (seed ^ 0x47) + ((seed & 0x47) << 1);
            int state = flowState = step % 128;
            int after = state + 107;
            flowSeed = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return bluetoothName;
        }
        // Passes the current time, truncated to int, as the salt.
        String settingsName = (String) dispatch(new Object[]{context}, 2039819329, -2039819327,
                (int) System.currentTimeMillis());
        if (settingsName != null) {
            int seed = flowSeed;
            int step = (seed & 0x65) + (seed | 0x65);
            flowState = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            seed += 77;
            flowState = seed % 128;
            return settingsName;
        }
        return Build.MODEL;
    }

    /**
     * Returns null instead of throwing: a device without Bluetooth makes getDefaultAdapter return
     * null, and the resulting exception lands in the catch, as does a permission failure.
     */
    private static String getBluetoothName() {
        int state = flowState;
        int step = (state & 0x47) + (state | 0x47);
        flowSeed = step % 128;
        String name;
        try {
            name = BluetoothAdapter.getDefaultAdapter().getName();
        } catch (Throwable e) {
            e.getMessage();
            return null;
        }
        int next = flowSeed + 73;
        flowState = next % 128;
        return name;
    }

    private static Object readBluetoothName(Object[] args) {
        Context context = (Context) args[0];
        int next = flowState + 43;
        flowSeed = next % 128;
        String name;
        try {
            // Reads the "bluetooth_name" entry of Settings.Secure; it is null when unset, and any
            // exception also gives null.
            name = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        } catch (Throwable e) {
            e.getMessage();
            return null;
        }
        if (next % 2 == 0) {
            int trap = 72 / 0;
        }
        int state = flowState;
        int step = (state ^ 0x1b) + ((state & 0x1b) << 1);
        flowSeed = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return name;
    }

    public static void registerHost(HostConfig hostConfig) {
        int seed = flowSeed;
        int step = ((seed | 0x29) << 1) - (seed ^ 0x29);
        flowState = step % 128;
        JSONArray array;
        PinList pins;
        int index;
        try {
            Object[] parseArgs = new Object[]{hostConfig.pins};
            // Parses hostConfig.pins into a JSON array; a null array or an exception here returns
            // early and leaves hostCache unchanged.
            array = (JSONArray) AppCustomization.dispatch(parseArgs, -2018148232, 2018148239,
                    System.identityHashCode(parseArgs[0]));
            if (array == null) {
                return;
            }
            // Entries collect here, and the list is stored only after every array element has been
            // visited.
            pins = new PinList();
            index = 0;
        } catch (Exception e) {
            return;
        }
        while (true) {
            if (index >= array.length()) {
                try {
                    String host = hostConfig.getUrl().getHost();
                    // If getUrl or getHost throws, the collected pins are dropped and nothing is
                    // stored.
                    hostCache.put(host, pins);
                } catch (Exception e) {
                    return;
                }
                int done = flowSeed + 77;
                flowState = done % 128;
                return;
            }
            int next = flowSeed + 87;
            flowState = next % 128;
            try {
                JSONObject jsonObject = array.getJSONObject(index);
                // Each element needs a string "alg" and a Base64 "pin" (flag 0 is Base64.DEFAULT);
                // a missing key or bad Base64 throws, and only that element is dropped.
                String alg = jsonObject.getString("alg");
                byte[] pin = Base64.decode(jsonObject.getString("pin"), 0);
                PinEntry entry = new PinEntry();
                int state = flowState;
                int stateStep = ((state | 0x13) << 1) - (state ^ 0x13);
                flowSeed = stateStep % 128;
                // The algorithm name is stored as UTF-8 bytes, so both fields of an entry are byte
                // arrays.
                entry.put("alg", alg.getBytes(StandardCharsets.UTF_8));
                int afterAlg = flowSeed + 5;
                flowState = afterAlg % 128;
                entry.put("pin", pin);
                int afterPin = flowState + 11;
                flowSeed = afterPin % 128;
                pins.add(entry);
                int last = flowState;
                int lastStep = (last ^ 0x3b) + ((last & 0x3b) << 1);
                flowSeed = lastStep % 128;
            } catch (Exception e) {
                // A malformed pin entry is skipped.
            }
            // Together these two lines add one: shifted is index + 0xfffffff0, which is index -
            // 16, and the next line adds 0x11, so 0 becomes -16 and then 1.
            int shifted = (index & ~0xf) + (index | 0xfffffff0);
            index = ((shifted | 0x11) << 1) - (shifted ^ 0x11);
            int after = flowSeed + 93;
            flowState = after % 128;
        }
    }

    /**
     * Removes the host's pins. Nothing is removed if the config's URL cannot be read.
     */
    public static void unregisterHost(HostConfig hostConfig) {
        int next = flowSeed + 121;
        flowState = next % 128;
        try {
            // Only MalformedURLException is caught here; other runtime exceptions, such as one
            // from a null config, reach the caller.
            String host = hostConfig.getUrl().getHost();
            hostCache.remove(host);
        } catch (MalformedURLException e) {
            return;
        }
        if (next % 2 != 0) {
            throw null;
        }
        int seed = flowSeed;
        int step = (seed ^ 0x1f) + ((seed & 0x1f) << 1);
        flowState = step % 128;
        int after = flowSeed + 59;
        flowState = after % 128;
        if (after % 2 != 0) {
            int trap = 13 / 0;
        }
    }

    private static String getSecureBluetoothName(Context context) {
        // Makes the same dispatch call that resolveDeviceName uses to read the secure-settings
        // name.
        return (String) dispatch(new Object[]{context}, 2039819329, -2039819327, (int) System.currentTimeMillis());
    }

    public static String getDeviceName(Context context) {
        // Returns what dispatch produces for these keys, cast to String.
        return (String) dispatch(new Object[]{context}, -859116026, 859116026, (int) System.currentTimeMillis());
    }

    public static Device getDevice(Context context, PinStore pinStore) {
        // Sends the context and the pin store the trust manager will check against; the result is
        // cast to Device.
        return (Device) dispatch(new Object[]{context, pinStore}, 98694799, -98694798, (int) System.currentTimeMillis());
    }
}
