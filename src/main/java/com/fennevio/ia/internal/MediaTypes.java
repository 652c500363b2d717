package com.fennevio.ia.internal;

/**
 * Content types the server client sends.
 */
public final class MediaTypes {
    public static final String FORM_URL_ENCODED = "application/x-www-form-urlencoded; charset=UTF-8";

    private MediaTypes() {
    }
}
