/*
 * Abstract UriHolder subtype that passes its URI to the parent and leaves its media-contract field
 * null.
 */
package com.fennevio.ia.internal;

import androidx.activity.result.contract.ActivityResultContracts;

import java.net.URI;

public abstract class SpecificUriHolder extends UriHolder {
    private final ActivityResultContracts.PickVisualMedia.ImageAndVideo mediaContract;

    public SpecificUriHolder(URI uri) {
        super(uri);
        this.mediaContract = null;
    }
}
