package com.fennevio.ia.internal;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A server the app talks to: its configuration URL and the customization that lists the host's
 * known public-key pins ("known-pins").
 */
public final class HostConfig {
    public final AppCustomization pins;
    private final String url;

    public HostConfig(String url, AppCustomization pins) {
        this.url = url;
        this.pins = pins;
    }

    public URL getUrl() throws MalformedURLException {
        return new URL(url);
    }
}
