package com.fennevio.ia.internal;

import android.content.Context;

/**
 * Gives the key that opens a store's database file (null opens it without a key).
 */
public interface KeyProvider {
    byte[] getKey(Context context, String databaseName);
}
