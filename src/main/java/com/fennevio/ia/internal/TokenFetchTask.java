/*
 * Fetches a token on whichever thread runs it and settles the callback's pending result. It
 * completes with the token, or fails with any thrown Exception.
 */
package com.fennevio.ia.internal;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * 取得權杖並將結果或例外交給請求物件
 */
public final class TokenFetchTask implements Runnable {
    private FirebaseMessaging messaging;
    private ResultSource<String> callback;

    public TokenFetchTask(FirebaseMessaging messaging, ResultSource<String> callback) {
        this.messaging = messaging;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FirebaseMessaging messaging = this.messaging;
        ResultSource<String> callback = this.callback;

        // Throwables that are not Exceptions are not caught and propagate out of run.
        try {
            String token = messaging.progress();
            callback.pending.complete(token);
        } catch (Exception e) {
            callback.pending.fail(e);
        }
    }
}
