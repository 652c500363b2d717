/*
 * Finds or builds the service handle for a container id and prepares that container's connection.
 * updateDeviceName finds the matching container in the stored list, runs the connection setup
 * through invoke, then writes a device name into it. updateAndActivate chains that with activate,
 * which refreshes the handle's policy and registers its host. invoke is the single router: the
 * calls here pass selector and mask summing to 1 for connection setup and to 0 for the handle
 * lookup. The static seed and state fields are shared by every method and are rewritten on almost
 * every step.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.transaction.Container;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;

public class Cache {

    // Counters that only steer the control flow.
    private static int seed;
    private static int state;

    static {
        state = 1;
        ClassRegistry.register(Cache.class);
        int step = seed + 35;
        state = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    // The arithmetic reduces to selector + mask; a sum of 1 selects the connection setup,
    // any other value the handle lookup.
    public static Object invoke(Object[] args, int selector, int mask, int hash) {
        // Worked numbers: -1813428724 + 1813428725 = 1 routes to doConfigureConnection, and
        // -2052952313 + 2052952313 = 0 routes to doFindHandle.
        int inverted = ~mask;
        return selector * 1649 + mask * 825 + (selector | inverted) * -824 + (mask | selector) * -1648
                + (~selector | inverted) * 824 != 1 ? doFindHandle(args) : doConfigureConnection(args);
    }

    /**
     * Returns true after the first container with the given id gets its device name written. It
     * returns false when no container matches or every matching attempt throws.
     */
    public static boolean updateDeviceName(Context context, int containerId) {
        Object[] storeArgs = new Object[1];
        // The container list comes from TransitionsWithState.dispatch, fed with the object
        // ServiceContainer.dispatch returns for the context.
        ArrayList list = (ArrayList) TransitionsWithState.dispatch(storeArgs, -2051097239, 2051097239,
                System.identityHashCode(storeArgs[0] = ServiceContainer.dispatch(new Object[]{context}, 433982950,
                        -433982950, (int) System.currentTimeMillis())));
        int current = seed;
        int next = (current ^ 0x17) + ((current & 0x17) << 1);
        state = next % 128;
        int parity = next % 2;
        Iterator iterator = list.iterator();
        int step = seed + 109;
        state = step % 128;
        int stepParity = step % 2;
        while (iterator.hasNext()) {
            int loopCurrent = state;
            int loopNext = (loopCurrent & 0x15) + (loopCurrent | 0x15);
            seed = loopNext % 128;
            int loopParity = loopNext % 2;
            Container container = (Container) iterator.next();
            int id = container.getId();
            int idCurrent = seed;
            int idNext = (idCurrent ^ 0x3f) + ((idCurrent & 0x3f) << 1);
            int idState = idNext % 128;
            state = idState;
            int idParity = idNext % 2;
            // If several containers share the id, each later one is tried only after the earlier
            // ones failed.
            if (id == containerId) {
                idState += 83;
                seed = idState % 128;
                int matchParity = idState % 2;
                String deviceName;
                // Connection setup runs before the device name is read. If either throws, this
                // container is skipped and the loop moves on.
                try {
                    if (matchParity != 0) {
                        invoke(new Object[]{context, Integer.valueOf(containerId), container}, -1813428724,
                                1813428725, containerId);
                        deviceName = (String) DeviceProvider.dispatch(new Object[]{context}, -859116026, 859116026,
                                (int) System.currentTimeMillis());
                        int fault = 3 / 0;
                    } else {
                        invoke(new Object[]{context, Integer.valueOf(containerId), container}, -1813428724,
                                1813428725, containerId);
                        deviceName = (String) DeviceProvider.dispatch(new Object[]{context}, -859116026, 859116026,
                                (int) System.currentTimeMillis());
                    }
                } catch (Throwable ignored) {
                    continue;
                }
                int updateCurrent = state;
                int updateNext = (updateCurrent ^ 0x2d) + ((updateCurrent & 0x2d) << 1);
                seed = updateNext % 128;
                int updateParity = updateNext % 2;
                // Both branches write the same "devicename" entry. A successful write returns at
                // once, and a throw falls through to the next container.
                try {
                    if (updateParity != 0) {
                        container.updateDeviceInfo("devicename", deviceName.toCharArray(), null, null);
                        return true;
                    }
                    container.updateDeviceInfo("devicename", deviceName.toCharArray(), null, null);
                    return true;
                } catch (Throwable ignored) {
                }
            }
        }
        int endCurrent = state;
        int endNext = (endCurrent ^ 0x7d) + ((endCurrent & 0x7d) << 1);
        seed = endNext % 128;
        if (endNext % 2 != 0) {
            throw null;
        }
        // Reached when the list is exhausted without a successful write.
        return false;
    }

    /**
     * Takes the context, the boxed container id and the container, in that order. If no handle is
     * found, nothing is configured.
     */
    private static Object doConfigureConnection(Object[] args) {
        Context context = (Context) args[0];
        int containerId = ((Number) args[1]).intValue();
        Container container = (Container) args[2];
        int current = seed;
        int next = (current & 0xd) + (current | 0xd);
        state = next % 128;
        configure: {
            ServiceContainer handle;
            if (next % 2 == 0) {
                // A sum of 0 routes this lookup to doFindHandle.
                handle = (ServiceContainer) invoke(new Object[]{context, Integer.valueOf(containerId)}, -2052952313,
                        2052952313, containerId);
                int fault = 74 / 0;
                if (handle == null) {
                    break configure;
                }
            } else {
                handle = (ServiceContainer) invoke(new Object[]{context, Integer.valueOf(containerId)}, -2052952313,
                        2052952313, containerId);
                if (handle == null) {
                    break configure;
                }
            }
            // Activation comes before the trust manager is built, because the trust manager takes
            // DeviceProvider.hostCache.
            DeviceProvider.registerHost(hostOf(handle));
            ConnectionConfiguration configuration = new ConnectionConfiguration();
            KeyStoreLoader provider;
            // The trust manager is backed by the key store that KeyStoreLoader returns for this
            // context.
            PinningTrustManager trustManager = new PinningTrustManager(DeviceProvider.hostCache,
                    (KeyStore) KeyStoreLoader.dispatch(new Object[]{provider = new KeyStoreLoader(context)},
                            309432194, -309432194, System.identityHashCode(provider)));
            int trustCurrent = state;
            int trustNext = ((trustCurrent | 0x39) << 1) - (trustCurrent ^ 0x39);
            seed = trustNext % 128;
            int trustParity = trustNext % 2;
            // The trust manager is set on the configuration before the configuration is attached
            // to the container.
            configuration.setTrustManager(trustManager);
            container.setConnectionConfiguration(configuration);
        }
        int endCurrent = state;
        int endNext = ((endCurrent | 0x31) << 1) - (endCurrent ^ 0x31);
        seed = endNext % 128;
        int endParity = endNext % 2;
        // Every path that ends normally returns null; callers use this method only for its side
        // effects.
        return null;
    }

    /**
     * Typed wrapper that routes to doConfigureConnection through invoke with a sum of 1.
     */
    private static void configureConnection(Context context, int containerId, Container container) {
        invoke(new Object[]{context, Integer.valueOf(containerId), container}, -1813428724, 1813428725,
                containerId);
    }

    /**
     * Activation runs only after a device name was written. On failure it returns false and the
     * handle is left untouched.
     */
    public static boolean updateAndActivate(Context context, int containerId) {
        int current = seed;
        int next = (current & 0x45) + (current | 0x45);
        state = next % 128;
        int parity = next % 2;
        if (!updateDeviceName(context, containerId)) {
            int failStep = state + 7;
            seed = failStep % 128;
            int failParity = failStep % 2;
            return false;
        }
        int okCurrent = seed;
        int okNext = (okCurrent ^ 0x6f) + ((okCurrent & 0x6f) << 1);
        state = okNext % 128;
        int okParity = okNext % 2;
        activate(context, containerId);
        int endCurrent = seed;
        int endNext = (endCurrent & 0x35) + (endCurrent | 0x35);
        state = endNext % 128;
        if (endNext % 2 == 0) {
            int fault = 29 / 0;
        }
        return true;
    }

    /**
     * Does nothing while EntryRegistry is empty. That is the case in which doFindHandle builds a
     * fresh handle instead of finding a registered one.
     */
    public static void activate(Context context, int containerId) {
        int step = state + 87;
        seed = step % 128;
        activation: {
            if (step % 2 != 0) {
                boolean empty = EntryRegistry.isEmpty();
                int fault = 5 / 0;
                if (empty) {
                    break activation;
                }
            } else if (EntryRegistry.isEmpty()) {
                break activation;
            }
            int current = seed;
            int next = (current & 0x3f) + (current | 0x3f);
            state = next % 128;
            ServiceContainer handle;
            if (next % 2 == 0) {
                handle = (ServiceContainer) invoke(new Object[]{context, Integer.valueOf(containerId)}, -2052952313,
                        2052952313, containerId);
                int fault = 21 / 0;
                if (handle == null) {
                    break activation;
                }
            } else {
                handle = (ServiceContainer) invoke(new Object[]{context, Integer.valueOf(containerId)}, -2052952313,
                        2052952313, containerId);
                if (handle == null) {
                    break activation;
                }
            }
            int prepareCurrent = seed;
            int prepareNext = (prepareCurrent ^ 7) + ((prepareCurrent & 7) << 1);
            state = prepareNext % 128;
            int prepareParity = prepareNext % 2;
            // The handle's policy is refreshed before its host is registered with DeviceProvider.
            handle.refreshPolicy();
            DeviceProvider.registerHost(hostOf(handle));
            int doneStep = state + 19;
            seed = doneStep % 128;
            int doneParity = doneStep % 2;
        }
        int endCurrent = state;
        int endNext = ((endCurrent | 0x4f) << 1) - (endCurrent ^ 0x4f);
        seed = endNext % 128;
        if (endNext % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns null when no container or handle matches the id.
     */
    public static ServiceContainer getHandle(Context context, int containerId) {
        return (ServiceContainer) invoke(new Object[]{context, Integer.valueOf(containerId)}, -2052952313,
                2052952313, containerId);
    }

    // The server the handle's container talks to, with the pins its branding lists.
    private static HostConfig hostOf(ServiceContainer handle) {
        // doFindHandle reads a handle's container through the same dispatch pair, so both places
        // take the id and the server URL from the same container.
        Container container = (Container) ServiceContainer.dispatch(new Object[]{handle}, 680983283, -680983273,
                System.identityHashCode(handle));
        return new HostConfig(container.getServerURL(), handle.branding);
    }

    /**
     * Takes the context and the boxed container id. It has two modes, chosen by whether
     * EntryRegistry holds any entries.
     */
    private static Object doFindHandle(Object[] args) {
        Context context = (Context) args[0];
        int containerId = ((Number) args[1]).intValue();
        int step = seed + 101;
        state = step % 128;
        int parity = step % 2;
        // Empty registry: a new ServiceContainer is built for the first container in the stored
        // list whose id matches, then bound to that container through dispatch.
        if (EntryRegistry.isEmpty()) {
            Object[] storeArgs = new Object[1];
            ArrayList list = (ArrayList) TransitionsWithState.dispatch(storeArgs, -2051097239, 2051097239,
                    System.identityHashCode(storeArgs[0] = ServiceContainer.dispatch(new Object[]{context}, 433982950,
                        -433982950, (int) System.currentTimeMillis())));
            list.size();
            Iterator iterator = list.iterator();
            int current = seed;
            int next = ((current | 0x3f) << 1) - (current ^ 0x3f);
            state = next % 128;
            if (next % 2 == 0) {
                int fault = 65 / 0;
            }
            while (iterator.hasNext()) {
                int loopStep = state + 31;
                seed = loopStep % 128;
                int loopParity = loopStep % 2;
                Container container = (Container) iterator.next();
                if (container.getId() == containerId) {
                    ServiceContainer handle;
                    try {
                        handle = new ServiceContainer(context);
                    } catch (Throwable ignored) {
                        // If building the handle fails, the search continues with the next
                        // container in the list.
                        continue;
                    }
                    int bindCurrent = state;
                    int bindNext = (bindCurrent ^ 0x63) + ((bindCurrent & 0x63) << 1);
                    seed = bindNext % 128;
                    int bindParity = bindNext % 2;
                    try {
                        if (bindParity == 0) {
                            ServiceContainer.dispatch(new Object[]{handle, container}, -174410693, 174410699,
                                    System.identityHashCode(handle));
                            return handle;
                        }
                        ServiceContainer.dispatch(new Object[]{handle, container}, -174410693, 174410699,
                                System.identityHashCode(handle));
                    } catch (Throwable ignored) {
                        continue;
                    }
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        } else {
            // Non-empty registry: the registered handles are scanned, and the first one whose
            // container has the id is returned.
            Iterator iterator = ((ArrayList) EntryRegistry.dispatch(new Object[0], 135823658, -135823655,
                    (int) System.currentTimeMillis())).iterator();
            int cacheStep = state + 5;
            seed = cacheStep % 128;
            int cacheParity = cacheStep % 2;
            while (iterator.hasNext()) {
                int loopCurrent = seed;
                int loopNext = (loopCurrent & 0x4d) + (loopCurrent | 0x4d);
                state = loopNext % 128;
                if (loopNext % 2 == 0) {
                    Object[] handleArgs = new Object[1];
                    ((Container) ServiceContainer.dispatch(handleArgs, 680983283, -680983273,
                            System.identityHashCode(handleArgs[0] = (ServiceContainer) iterator.next()))).getId();
                    throw null;
                }
                Object[] handleArgs = new Object[1];
                ServiceContainer handle = (ServiceContainer) iterator.next();
                handleArgs[0] = handle;
                if (((Container) ServiceContainer.dispatch(handleArgs, 680983283, -680983273,
                        System.identityHashCode(handle))).getId() == containerId) {
                    int foundStep = state + 75;
                    int foundSeed = seed = foundStep % 128;
                    int foundParity = foundStep % 2;
                    int returnStep = foundSeed + 99;
                    state = returnStep % 128;
                    if (returnStep % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return handle;
                }
            }
        }
        // Reached when no container or handle matches, or when every candidate failed to build or
        // bind.
        return null;
    }

}
