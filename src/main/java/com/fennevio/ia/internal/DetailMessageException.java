/*
 * Checked exception whose message-taking constructor rejects a null or empty message with
 * IllegalArgumentException.
 */
package com.fennevio.ia.internal;

import android.text.TextUtils;

public class DetailMessageException extends Exception {
    @Deprecated
    public DetailMessageException() {
    }

    public DetailMessageException(final String s) {
        super(s);
        if (!TextUtils.isEmpty(s)) {
            return;
        }
        throw new IllegalArgumentException("Detail message must not be empty");
    }
}
