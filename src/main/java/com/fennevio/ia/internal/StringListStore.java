package com.fennevio.ia.internal;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

/**
 * A list of strings kept in one preference under one key, each value followed by the separator;
 * StringListSaver writes it out under the list's own lock.
 */
public final class StringListStore {
    final ArrayDeque<String> values = new ArrayDeque<>();
    final SharedPreferences preferences;
    final String key;
    final String separator;

    StringListStore(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
