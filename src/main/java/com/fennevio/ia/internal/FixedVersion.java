/*
 * Supplies a version number fixed at construction and returns it unchanged from every getVersion
 * call.
 */
package com.fennevio.ia.internal;

final class FixedVersion implements VersionProvider {
    private final int version;

    public FixedVersion(int i) {
        this.version = i;
    }

    @Override
    public final int getVersion() {
        return this.version;
    }
}
