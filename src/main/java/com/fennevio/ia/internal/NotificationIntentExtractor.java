/*
 * A single shared value mapper that reads the intent stored under "notification_data" in a held
 * Bundle and wraps it in NotificationData.
 */
package com.fennevio.ia.internal;

import android.content.Intent;
import android.os.Bundle;

public final class NotificationIntentExtractor implements ValueMapper{
    private NotificationIntentExtractor(){}

    static {
        NotificationIntentExtractor extractor;
        extractor = new NotificationIntentExtractor();
        INSTANCE = extractor;
    }

    public static final NotificationIntentExtractor INSTANCE;

    // Wraps the "notification_data" intent of the held bundle, or returns null when it is absent
    @Override
    public final Object map(ValueHolder holder) {
        NotificationData data;
        Bundle bundle;
        Intent intent;
        // The held value must be a Bundle; any other type throws ClassCastException, and a null
        // bundle fails on the lookup.
        bundle = (Bundle)holder.getValue();
        intent = (Intent)bundle.getParcelable("notification_data");

        if(intent != null) {
            data = new NotificationData(intent);
        } else {
            data = null;
        }
        return data;
    }
}
