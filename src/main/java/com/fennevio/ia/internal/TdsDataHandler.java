package com.fennevio.ia.internal;

import java.util.Map;

/**
 * Hands a push message that carries a request ("tds") to the approval notifier.
 */
final class TdsDataHandler {
    private final MessageReceiver service;

    TdsDataHandler(MessageReceiver service) {
        this.service = service;
    }

    void handle(Map<String, String> data) {
        new ApprovalNotifier(service).onMessage(data);
    }
}
