package com.fennevio.ia.internal;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.fennevio.ia.service.transaction.ServerActionInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class RefreshService extends IntentService {
    private static int sequence;
    private static final Object lock;
    private static int sequenceBucket;

    static {
        // sequence is still 0 here, so next is 0 + 33 and sequenceBucket becomes 33.
        sequenceBucket = 1;
        ClassRegistry.register(RefreshService.class);
        lock = new Object();
        int current = RefreshService.sequence;
        // XOR plus twice the AND is plain addition, so this is current + 0x21.
        int next = (current ^ 0x21) + ((current & 0x21) << 1);
        sequenceBucket = next % 128;
        int parity = next % 2;
    }

    public RefreshService() {
        super(null);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // One shared lock serializes every intent this class handles.
            synchronized (lock) {
                Object[] stateArgs = new Object[1];
                Object[] registryArgs = new Object[1];
                SecureApplication application = (SecureApplication) getApplicationContext();
                registryArgs[0] = application;
                stateArgs[0] = application;
                TransactionStore registry = (TransactionStore) SecureApplication.dispatch(registryArgs,
                        1782554689, -1782554689, System.identityHashCode(application));
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                int index = 0;
                if ((Class) SecureApplication.dispatch(stateArgs, 2065173669, -2065173667,
                        ((Context) activityThread.getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                        .getResources().getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular)
                        .substring(0, 2).codePointAt(0) - 1587468396) != TransactionActivity.class
                        && CommonUtils.isNetworkConnected(getApplicationContext())) {
                    try {
                        if (((Integer) EntryRegistry.dispatch(new Object[0], -2106564660, 2106564661,
                                (int) System.currentTimeMillis())).intValue() > 0) {
                            TransactionStore.dispatch(new Object[]{registry}, 1292706526, -1292706526,
                                    System.identityHashCode(registry));
                            ArrayList list = new ArrayList<>();
                            Iterator iterator = ((ArrayList) EntryRegistry.dispatch(new Object[0], 135823658, -135823655,
                                    (int) System.currentTimeMillis())).iterator();
                            // Only the first source that returns values has its first value stored
                            // via storeFirst.
                            int first = 1;
                            while (iterator.hasNext()) {
                                Object[] sourceArgs = new Object[2];
                                ServiceContainer source = (ServiceContainer) iterator.next();
                                sourceArgs[0] = source;
                                sourceArgs[1] = "".toCharArray();
                                ArrayList values = (ArrayList) ServiceContainer.dispatch(sourceArgs, -747293006, 747293029,
                                        System.identityHashCode(source));
                                // A source returning null or no values is discarded and adds
                                // nothing to the list.
                                if (values != null && values.size() > 0) {
                                    if (first != 0) {
                                        registry.openTransactionScreen((char[]) values.get(0));
                                        first = 0;
                                    }
                                    list.addAll(values);
                                    registry.put(source, values);
                                    continue;
                                }
                                source.setActive(false);
                            }
                            if (list.size() > 0) {
                                // The count is the total across all kept sources, set before any
                                // entry is registered.
                                application.setCounter(list.size());
                                // the step expression advances the index by one
                                for (; index < list.size(); index = (index ^ 0x40) + ((index & 0x40) << 1) - 63) {
                                    TransactionStore.dispatch(new Object[]{registry,
                                            ((ServerActionInfo) ServiceContainer.dispatch(new Object[]{application,
                                            (char[]) list.get(index)}, -721274827, 721274834,
                                            (int) System.currentTimeMillis())).getUniqueIdentifier(),
                                            (char[]) list.get(index)}, -1731592497, 1731592498,
                                            System.identityHashCode(registry));
                                }
                            }
                            // Reached only when the count check passed and nothing threw; an
                            // exception in this block returns silently.
                            stopSelf();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        return;
                    }
                }
                return;
            }
        } catch (Throwable thrown) {
            // Anything thrown outside the inner handler leaves unchecked and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective calls without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
