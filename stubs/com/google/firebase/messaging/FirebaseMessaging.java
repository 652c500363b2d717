package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.fennevio.ia.internal.MessagingServiceBase;
import com.fennevio.ia.internal.TokenSource;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Messaging (not served). The token is made here, once per process,
 * as the push service would hand one out; {@link #setToken} replaces it (null makes the fetch
 * fail). {@link #deliver} hands a message to the app's declared messaging service, as the push
 * service does when a server sends one. Only the members the app touches are here (the app reads
 * two internals by their obfuscated names).
 */
public class FirebaseMessaging {
    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static FirebaseMessaging instance;
    private static volatile String token = newToken();

    /** Instance-id token source; null, so the token is fetched on {@link #createOnBackEvent}. */
    public TokenSource touchX;
    /** Background executor for token fetches. */
    public final Executor createOnBackEvent = Executors.newSingleThreadExecutor();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Sets the token the stand-in hands out; null makes the fetch fail. */
    public static void setToken(String value) {
        token = value;
    }

    /** Blocking token fetch. */
    public String progress() throws IOException {
        String value = token;
        if (value == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return value;
    }

    /**
     * Delivers a data message from the given sender to the service the app declares for
     * MESSAGING_EVENT, on the calling thread.
     */
    public static void deliver(Context context, String from, Map<String, String> data) throws ReflectiveOperationException {
        Intent event = new Intent(MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(event, 0);
        if (services.isEmpty()) {
            throw new IllegalStateException("No messaging service declared");
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("google.message_id", Long.toHexString(new SecureRandom().nextLong()));
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        MessagingServiceBase service = (MessagingServiceBase) Class.forName(services.get(0).serviceInfo.name)
                .getDeclaredConstructor().newInstance();
        MessagingServiceBase.deliver(service, context.getApplicationContext(), bundle);
    }

    private static String newToken() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        StringBuilder value = new StringBuilder();
        for (byte b : bytes) {
            value.append(String.format("%02x", b));
        }
        return value.toString();
    }
}
