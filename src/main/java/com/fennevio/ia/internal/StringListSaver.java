/*
 * When run, joins a StringListStore's values into one string and saves it under the store's key,
 * reading the store's fields directly.
 */
package com.fennevio.ia.internal;

import android.content.SharedPreferences;

import java.util.Iterator;

public final class StringListSaver implements Runnable {
    private StringListStore store;

    public StringListSaver(StringListStore stringListStore) {
        this.store = stringListStore;
    }

    @Override
    public final void run() {
        StringListStore stringListStore = this.store;
        // Holds the list's monitor through iteration and commit, so code synchronized on the same
        // list cannot change it mid-write.
        synchronized (stringListStore.values) {
            SharedPreferences.Editor edit = stringListStore.preferences.edit();
            String key = stringListStore.key;
            StringBuilder stringBuilder = new StringBuilder();
            Iterator it = stringListStore.values.iterator();
            while (it.hasNext()) {
                // A separator follows every item, the last included: [a, b] with "," saves "a,b,".
                stringBuilder.append((String) it.next());
                stringBuilder.append(stringListStore.separator);
            }
            edit.putString(key, stringBuilder.toString()).commit();
        }
    }
}
