package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.Key;

/**
 * One key of a container as the key list shows it: the key, its label and usage, and its expiry
 * and creation dates (empty when not asked for).
 */
final class KeyDetails {
    public final Key key;
    public final String label;
    public final String usage;
    public final String expiryDate;
    public final String creationDate;

    KeyDetails(Key key, String label, String usage, String expiryDate, String creationDate) {
        this.key = key;
        this.label = label;
        this.usage = usage;
        this.expiryDate = expiryDate;
        this.creationDate = creationDate;
    }
}
