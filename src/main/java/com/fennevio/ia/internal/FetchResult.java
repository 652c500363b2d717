package com.fennevio.ia.internal;

/**
 * Result of a fetch, holding a status, a string value and a timestamp; instances are created
 * through Builder.
 */
public abstract class FetchResult {

    public enum Status {
        OK,
        BAD_CONFIG,
        AUTH_ERROR
    }

    public abstract Status getStatus();

    public abstract String getValue();

    public abstract long getTimestamp();

    public static abstract class Builder {
        public abstract Builder setValue(String value);

        public abstract Builder setStatus(Status status);

        public abstract FetchResult build();

        public abstract Builder setTimestamp(long timestamp);
    }
}
