package com.fennevio.ia.internal;

/** A holder of secret values that can wipe them (SecretValue). */
public interface Clearable {
    void clearSecret();
}
