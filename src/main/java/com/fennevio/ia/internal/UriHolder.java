/*
 * Abstract base holding one URI, exposed both as a final field and through a getter.
 */
package com.fennevio.ia.internal;

import java.net.URI;

public abstract class UriHolder {

    public final URI uri;

    protected UriHolder(URI uri) {
        this.uri = uri;
    }

    public final URI getUri() {
        return this.uri;
    }
}
