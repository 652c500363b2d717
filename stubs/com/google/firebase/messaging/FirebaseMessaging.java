package com.google.firebase.messaging;

import com.fennevio.ia.internal.TokenSource;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Messaging (not served). The token comes from this stand-in
 * ({@link #setToken}); no message is ever received from a server: a test delivers one by its own call.
 * Only the members the app touches are here (the app reads two internals by their obfuscated names).
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static volatile String token = "stand-in-push-token";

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
}
