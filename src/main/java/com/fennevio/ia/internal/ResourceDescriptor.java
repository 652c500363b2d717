package com.fennevio.ia.internal;

import java.net.URI;

/** A resource's mechanism, jurisdiction, tries and location (see SimpleResourceDescriptor). */
public abstract class ResourceDescriptor {
    public final String mechanism;
    public final String jurisdiction;
    public final int tries;
    public final URI location;

    protected ResourceDescriptor(String mechanism, String jurisdiction, int tries, URI location) {
        this.mechanism = mechanism;
        this.jurisdiction = jurisdiction;
        this.tries = tries;
        this.location = location;
    }

    /** The form a name is kept in: the value as given, null staying null. */
    public static String convert(String value) {
        return value;
    }
}
