package com.fennevio.ia.internal;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for Firebase's remote message (not served): the bundle the push service delivered and
 * its data map, which the receiver builds once from the bundle.
 */
public final class IncomingMessage {
    public final Bundle bundle;
    public Map<String, String> data;

    public IncomingMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
