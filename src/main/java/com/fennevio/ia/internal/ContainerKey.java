package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.Key;

/**
 * One key of a service as the diagnostic report lists it: the SDK key and its id.
 */
public class ContainerKey {
    public final Key key;
    public final String keyId;

    public ContainerKey(Key key) {
        this.key = key;
        this.keyId = key.getId().getId();
    }
}
