package com.fennevio.ia.internal;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

/** Class to handle message operations */
public class MessageReceiver extends MessagingServiceBase {

    /**
     * Both counters are shared across all instances and are rewritten on each message.
     */
    private static int branchState = 0;
    private static int counter = 1;

    static {
        // Registration runs once, when the class is first loaded.
        ClassRegistry.register(MessageReceiver.class);
        int i = counter + 109;
        branchState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Called when a remote message is received by this device.
     * @param remoteMessage The remote message received by this device.
     */
    @Override
    public final void onMessageReceived(final IncomingMessage remoteMessage) {
        int i2 = counter;
        int i3 = i2 & 57;
        int i4 = i2 | 57;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        branchState = i5 % 128;
        if (i5 % 2 != 0) {
            remoteMessage.bundle.getString("from");
            Map<String, String> data = remoteMessage.data;
            ((Object) null).hashCode();
            throw null;
        }
        // The sender value is read from the bundle but not used.
        remoteMessage.bundle.getString("from");
        // The data map is built only once and cached on the message. Later calls reuse it.
        if (remoteMessage.data == null) {
            Bundle bundle = remoteMessage.bundle;
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            int i7 = counter;
            int i8 = i7 | 113;
            int i9 = (i7 & 113) + i8;
            branchState = i9 % 128;
            int i10 = i9 % 2;
            // Only String values are copied. Other value types are dropped.
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                int i11 = counter + 111;
                branchState = i11 % 128;
                int i12 = i11 % 2;
                String next = it.next();
                Object obj = bundle.get(next);
                if (obj instanceof String) {
                    int i13 = branchState;
                    int i14 = i13 | 101;
                    int i15 = i13 & 101;
                    int i16 = i14 + i15;
                    counter = i16 % 128;
                    int i17 = i16 % 2;
                    String str = (String) obj;
                    int i18 = counter;
                    int i19 = i18 & 11;
                    int i20 = i18 | 11;
                    int i21 = i19 + i20;
                    branchState = i21 % 128;
                    int i22 = i21 % 2;
                    // Keys with the "google." or "gcm." prefix are left out. The "from",
                    // "message_type" and "collapse_key" keys are also left out, so only the app's
                    // own payload keys remain.
                    if (!next.startsWith("google.") && !next.startsWith("gcm.")) {
                        int i23 = branchState + 125;
                        counter = i23 % 128;
                        if (i23 % 2 == 0) {
                            next.equals("from");
                            throw null;
                        } else if (!next.equals("from")) {
                            int i24 = branchState;
                            int i25 = i24 ^ 37;
                            int i26 = (i24 | 37) << 1;
                            int i27 = i26 - i25;
                            counter = i27 % 128;
                            int i28 = i27 % 2;
                            if (!next.equals("message_type")) {
                                int i29 = counter;
                                int i30 = i29 & 5;
                                int i31 = i29 | 5;
                                int i32 = (i30 & i31) + (i31 | i30);
                                branchState = i32 % 128;
                                if (i32 % 2 != 0) {
                                    next.equals("collapse_key");
                                    throw null;
                                } else if (!next.equals("collapse_key")) {
                                    arrayMap.put(next, str);
                                }
                            }
                        }
                    }
                }
            }
            // An empty bundle still stores an empty map, so map2 below is never null.
            remoteMessage.data = arrayMap;
            int i34 = counter;
            int i35 = (i34 & 53) + (i34 | 53);
            branchState = i35 % 128;
            int i36 = i35 % 2;
        }
        Map<String, String> map2 = remoteMessage.data;
        // This must run before the stub dispatcher is invoked below.
        StubDispatcher.ensureLoaded();
        // The tds payload is handled before any action, so an action sees its effects.
        if (map2.containsKey("tds")) {
            new TdsDataHandler(this).handle(map2);
            StubDispatcher.invoke(new Object[0], -1285603405, 1285603405, (int) System.currentTimeMillis());
            int i37 = branchState;
            int i38 = i37 & 123;
            int i39 = i37 | 123;
            int i40 = i38 + i39;
            counter = i40 % 128;
            int i41 = i40 % 2;
        }
        if (map2.containsKey("action")) {
            // The handler receives only the action's string value, not the whole map.
            new ActionRouter(this).route(map2.get("action"));
        }
        int i42 = counter;
        int i43 = ((i42 | 25) << 1) - (i42 ^ 25);
        branchState = i43 % 128;
        int i44 = i43 % 2;
    }
}
